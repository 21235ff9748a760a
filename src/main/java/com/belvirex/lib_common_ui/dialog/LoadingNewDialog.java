/*
 * Shows a loading dialog with an animated GIF, loaded through Glide, above a line of text.
 * Everything is built in the constructor, so the caller only has to call show() and later
 * dismiss().
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.R;

public class LoadingNewDialog extends Dialog {
    private Context context;
    private String loadingTxt;
    public LoadingNewDialog(Context context, String loadingTxt) {
        // Uses the library's DialogTheme; the three-argument constructor lets callers supply
        // another theme.
        this(context, loadingTxt, R.style.DialogTheme);
    }

    public LoadingNewDialog(Context context, String loadingTxt, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.loadingTxt = loadingTxt;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_new, null);
        setContentView(view);
        ImageView loading_iv = view.findViewById(R.id.loading_iv);
        TextView loading_tv = view.findViewById(R.id.loading_tv);
        
        // Loaded as a GIF so the image plays its frames instead of showing a still picture.
        Glide.with(context).asGif().load(R.drawable.loading_new_icon).into(loading_iv);
        loading_tv.setText(loadingTxt);


    }
}
