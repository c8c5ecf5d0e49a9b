// Stand-in for yzq zxinglibrary's scanner screen (com.yzq.zxinglibrary.android.CaptureActivity). The real
// screen reads a QR/bar code with the camera; with no camera here, the code is typed in instead. Confirming
// returns RESULT_OK with the code in the "codedContent" extra; leaving returns RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (!text.isEmpty()) {
                setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
                finish();
            }
        });
        root.addView(code);
        root.addView(confirm);
        setContentView(root);
    }
}
