/*
 * Builds a one-button notice with a given title and content in its constructor, ready for the
 * caller to show(). The confirm view dismisses the dialog first and then calls clickKnow on the
 * optional listener. Width is set to 85% of the display, which needs the context to be an
 * Activity.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class CommonDialog1 extends Dialog {
    private Context context;
    private String title,content;
    private KnowListener knowListener;
    /**
     * Strings are shown as given; knowListener may be null, in which case confirm only dismisses.
     */
    public CommonDialog1(Context context, String title, String content, KnowListener knowListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.content = content;
        this.knowListener = knowListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_one, null);
        setContentView(view);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        View confirm = view.findViewById(R.id.confirm);

        dialog_title.setText(title);
        dialog_content.setText(content);

        confirm.setOnClickListener(v -> {
            dismiss();
            if (knowListener != null){
                knowListener.clickKnow();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // For example a 1080 px wide display gives 918 px.
        attributes.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.85);//定义宽度
        window.setAttributes(attributes);

    }

    public interface KnowListener {
        void clickKnow();
    }
}
