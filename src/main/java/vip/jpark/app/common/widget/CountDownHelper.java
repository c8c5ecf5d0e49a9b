package vip.jpark.app.common.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60-second count down on a "get code" button: while it runs the button is disabled and shows the
 * format with the seconds left (e.g. "%ss后, 重新获取"); at the end or on cancel the button gets
 * back its text and is enabled again.
 */
public class CountDownHelper {

    private static final long TOTAL_MILLIS = 60 * 1000L;

    private CountDownTimer timer;
    private TextView view;
    private CharSequence originalText;

    public void start(TextView textView, String format) {
        cancel();
        view = textView;
        originalText = textView.getText();
        textView.setEnabled(false);
        timer = new CountDownTimer(TOTAL_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(String.format(format, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                restore();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            restore();
        }
    }

    private void restore() {
        if (view != null) {
            view.setText(originalText);
            view.setEnabled(true);
            view = null;
        }
    }
}
