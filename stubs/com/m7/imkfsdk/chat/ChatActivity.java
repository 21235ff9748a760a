// Stand-in for the 7moor customer-service SDK: its chat screen, plain here (no chat service is reached): it shows whom it was opened for and the text to send first.
package com.m7.imkfsdk.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatActivity extends Activity {
    public static final String ACCESS_ID = "accessId";
    public static final String USER_NAME = "userName";
    public static final String USER_ID = "userId";
    public static final String LEFT_TEXT = "leftText";
    public static final String FIRST_SEND_TEXT = "firstSendText";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the SDK's chat screen, this one has no message list or input box: it shows only a
        // back text ("<" when the left text is blank), whom the chat is for, and the first text.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        String left = getIntent().getStringExtra(LEFT_TEXT);
        back.setText(TextUtils.isEmpty(left) || left.trim().isEmpty() ? "<" : left);
        back.setOnClickListener(v -> finish());
        root.addView(back);
        TextView who = new TextView(this);
        who.setText("Online service chat for " + getIntent().getStringExtra(USER_NAME)
                + " (user " + getIntent().getStringExtra(USER_ID) + ")");
        root.addView(who);
        String first = getIntent().getStringExtra(FIRST_SEND_TEXT);
        if (!TextUtils.isEmpty(first)) {
            TextView sent = new TextView(this);
            sent.setText(first);
            root.addView(sent);
        }
        setContentView(root);
    }
}
