/*
 * Shows a full-screen dialog that loads a URL into a WebView, with an acknowledge button that
 * stays disabled during a ten-second countdown. The back key and outside touches are blocked, so
 * the button is the way the dialog closes from the user's side. The button first cancels the
 * timer, then calls the optional listener, then dismisses. showDialog must run before
 * startCountDown because it sets tv_iknow, which the timer writes to.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.lib_common_ui.R;

public class AnnouncementDialog {
    private Context mContext;
    private AlertDialog dialog;

    public AnnouncementDialog(Context context) {
        mContext = context;
    }

    AppCompatTextView tv_iknow;
    /**
     * Passing false hides the acknowledge button with GONE, so it takes no space in the layout.
     */
    public void showDialog(String url, boolean visibility) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_announcement, null);
        WebView webView = view.findViewById(R.id.webview);
        tv_iknow = view.findViewById(R.id.tv_iknow);
        if(visibility){
                tv_iknow.setVisibility(View.VISIBLE);
        }else{
                tv_iknow.setVisibility(View.GONE);
        }
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops a pending tick from rewriting the label after the dialog
                // is closed.
                cancelTime();
                if (listener != null) {
                    listener.onClickCanel();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // A new AlertDialog is made on every call, while mTimer is shared across calls.
        dialog = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_DARK).create();
        WebSettings ws = webView.getSettings();
        // Caching is turned off and the cache cleared, so every showing fetches the page again
        // rather than reusing an earlier copy.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAllowUniversalAccessFromFileURLs(false);//不允许file页面中的js跨域访问
        ws.setAllowFileAccess(true);//允许webview获取本地资源
        ws.setAllowFileAccessFromFileURLs(false);//不允许file页面中的js读取其他本地文件
        ws.setJavaScriptEnabled(true); //设置是否允许JS代码
        ws.setDefaultTextEncodingName("utf-8"); //设置打开页面的编码

        webView.clearCache(true);
        webView.loadUrl(url);
        dialog.setOnKeyListener(keylistener);
        // The constructor's context must be an Activity for this cast to succeed.
        if (!((Activity) mContext).isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Pads the decor view 24 px on left and right; with width and height set to MATCH_PARENT
        // the dialog fills the screen apart from that margin.
        window.getDecorView().setPadding(24, 0, 24, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // The countdown starts only after the view is in place, so the button begins disabled.
        startCountDown();
    }

    // Swallows the back key so the dialog cannot be closed with it
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true marks the event handled, so the default cancel on back never runs;
            // any other key returns false and gets normal handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * Returns false until showDialog has created the dialog.
     */
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        } else {
            return dialog.isShowing();
        }
    }

    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClickCanel();
    }


    /**
     * Created once and kept. Later calls to startCountDown restart the same timer from ten
     * seconds.
     */
    CountDownTimer mTimer = null;

    /**
     * Disables the button and clears its selected state, then counts down 10,000 ms in 1,000 ms
     * ticks, showing the label followed by the whole seconds left.
     */
    public void startCountDown(){
        tv_iknow.setClickable(false);
        tv_iknow.setSelected(false);
        if (mTimer == null) {
            mTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds are found by integer division; for example 9,600 ms left shows 9s.
                    tv_iknow.setText(mContext.getResources().getString(R.string.iknow) + " " + millisUntilFinished / 1000 + "s");
                    // A tick with under 1,000 ms left, such as 800 ms, gives 0, so the button is
                    // enabled here even before onFinish runs.
                    if (millisUntilFinished / 1000 == 0) {
                        tv_iknow.setClickable(true);
                        tv_iknow.setSelected(true);
                        tv_iknow.setText(R.string.iknow);
                    }
                }
                @Override
                public void onFinish() {
                    tv_iknow.setClickable(true);
                    tv_iknow.setSelected(true);
                    tv_iknow.setText(R.string.iknow);
                }
            }.start();
        } else {
            mTimer.start();
        }
    }

    /**
     * Does nothing when no countdown was ever started.
     */
    private void cancelTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

}
