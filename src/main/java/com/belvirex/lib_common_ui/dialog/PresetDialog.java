/*
 * Reuses the function dialog layout with the message hidden and a single-line EditText inserted,
 * prefilled with the current name. Cancel always dismisses. OK passes the trimmed input to the
 * listener and leaves the dialog open, so the listener has to dismiss it, for example after
 * checking the name.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Name of a preset position (add or rename). onClickOk gets the entered text; the listener decides
 * whether to dismiss.
 */
public class PresetDialog extends Dialog {

    public interface OnClickListener {
        void onClickOk(String text);
    }

    private final EditText mInput;
    private OnClickListener mListener;

    public PresetDialog(Context context, String title, String name) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_function, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.tv_content).setVisibility(View.GONE);
        mInput = new EditText(context);
        mInput.setSingleLine(true);
        // A name containing a slash is not prefilled, so the field starts empty; a null name is
        // skipped as well.
        if (name != null && !name.contains("/")) {
            mInput.setText(name);
        }
        ((android.view.ViewGroup) view).addView(mInput, 1);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setText(R.string.dialog_cancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView ok = view.findViewById(R.id.tv_ok);
        ok.setText(R.string.dialog_confirm);
        ok.setOnClickListener(v -> {
            if (mListener != null) {
                // trim drops surrounding spaces, so an input of only spaces arrives as an empty
                // string, and a tap with no listener does nothing.
                mListener.onClickOk(mInput.getText().toString().trim());
            }
        });
        setContentView(view);
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }
}
