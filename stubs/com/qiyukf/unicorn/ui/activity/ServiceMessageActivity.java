// Stand-in for qiyu's customer-service chat screen (com.qiyukf.unicorn.ui.activity.ServiceMessageActivity),
// started by Unicorn.openServiceActivity. There is no service agent to reach from here, so the screen only
// shows the title it was opened with.
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "com.qiyukf.unicorn.TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        TextView view = new TextView(this);
        view.setText(title);
        setContentView(view);
    }
}
