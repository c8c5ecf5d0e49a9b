// Stand-in for ellecity06's NotifyBar (com.ellecity06.notify.NotifyBar, a Kotlin library): an in-app notification bar
// with a title and a message that drops in at the top of the activity, calls the click callback when tapped and
// hides itself after three seconds.
package com.ellecity06.notify;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NotifyBar {
    public static final Companion Companion = new Companion();
    private static final long SHOW_DURATION = 3000;

    private final Context context;
    private final String title;
    private final String content;
    private final Function1<? super NotifyBar, Unit> onClick;
    private View barView;

    private NotifyBar(Context context, String title, String content, Function1<? super NotifyBar, Unit> onClick) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.onClick = onClick;
    }

    public static final class Companion {
        private Companion() {
        }

        public NotifyBar with(Context context, String title, String content, Function1<? super NotifyBar, Unit> onClick) {
            return new NotifyBar(context, title, content, onClick);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private View createView() {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setPadding(dp(16), dp(12), dp(16), dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        bar.setBackground(background);
        bar.setElevation(dp(4));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(0xFF1A1A1A);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(0xFF666666);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        bar.addView(titleView);
        bar.addView(contentView);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (onClick != null) {
                    onClick.invoke(NotifyBar.this);
                }
            }
        });
        return bar;
    }

    public void show() {
        if (!(context instanceof Activity) || barView != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        barView = createView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        int statusBar = 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBar = context.getResources().getDimensionPixelSize(id);
        }
        lp.setMargins(dp(10), statusBar + dp(6), dp(10), 0);
        decor.addView(barView, lp);
        barView.setTranslationY(-dp(120));
        barView.animate().translationY(0).setDuration(250).start();
        barView.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, SHOW_DURATION);
    }

    public void hide() {
        final View view = barView;
        if (view == null) {
            return;
        }
        barView = null;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
