/*
 * Shows one title at a time from a list of CattleGoodsItem entries and flips between titles with a
 * 3D rotation about the horizontal axis. A NoticeHandler tick starts on attach and stops on
 * detach. Each tick advances currentIndex every interval ms and starts a ValueAnimator that sweeps
 * rotateAngle from 0 to 90. onDraw uses that angle to tilt an upper and a lower copy of the title
 * through a Camera, clipped to the padded area built in onLayout. Tapping the view opens a web
 * detail page for the current title.
 */
package vip.jpark.app.mall.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.StyleableRes;
import vip.jpark.app.mall.bean.CattleGoodsItem;
import vip.jpark.app.config.ApiUrls;

/**
 * 上下滑动循环公告栏
 */
public final class LoopNoticeView extends View {

    private List<CattleGoodsItem> items = new ArrayList<>();

    private int currentIndex;

    private float rotateAngle = 0;

    //属性相关
    private float textSize;
    private int textColor;
    private int interval;//轮播间隔
    private int duration;

    private Paint.FontMetrics fontMetrics;

    //文字
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    //裁剪区域
    private Path clipPath;

    private Camera camera;

    private ValueAnimator animator;

    private NoticeHandler handler;


    public LoopNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first tick is immediate, so the index advances on attach: with three items set
        // beforehand, item 1 flips in at once, then item 2, then item 0, each interval ms apart.
        handler.sendEmptyMessage(NoticeHandler.NOTICE_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing pending ticks keeps a later reattach from running two loops at once, and
        // cancelling the animator stops it from invalidating a detached view.
        handler.removeMessages(NoticeHandler.NOTICE_INTERVAL);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no items nothing is drawn, so items.get is never reached with an empty list.
        if (items.isEmpty()) return;
        int sc = canvas.save();

        //画上半部分
        camera.save();
        camera.rotateX(rotateAngle);
        final String textTop = items.get(currentIndex).title;
        // Translating by half the capped text width around applyToCanvas moves the rotation pivot
        // to that x on the top edge, and the cap keeps the pivot within the padded width for long
        // titles.
        float textWidthTop = Math.min(textPaint.measureText(textTop), getWidth() - getPaddingStart() - getPaddingEnd());
        canvas.translate(textWidthTop / 2, 0);
        camera.applyToCanvas(canvas);
        canvas.translate(-textWidthTop / 2, 0);
        camera.restore();
        float textX = getPaddingStart();
        // Centers the baseline vertically. Top is negative and bottom is positive, so with height
        // 40, top -14 and bottom 4 the baseline is at 20 - (-10)/2 = 25.
        float textY = getHeight() / 2f - (fontMetrics.bottom + fontMetrics.top) / 2;
        canvas.clipPath(clipPath);
        canvas.drawText(textTop, 0, textTop.length(), textX, textY, textPaint);
        canvas.restoreToCount(sc);

        //画下半部分
        sc = canvas.save();
        camera.save();
        // The lower copy pivots on the bottom edge and starts 90 degrees from flat, so it swings
        // up into place as the upper copy tilts away.
        camera.rotateX(-(90 - rotateAngle));
        final String textBottom = items.get(currentIndex).title;
        float textWidthBottom = Math.min(textPaint.measureText(textBottom), getWidth() - getPaddingStart() - getPaddingEnd());
        canvas.translate(textWidthBottom / 2, getHeight());
        camera.applyToCanvas(canvas);
        canvas.translate(-textWidthBottom / 2, -getHeight());
        camera.restore();
        canvas.clipPath(clipPath);
        String bottomText = textBottom;
        // Only the lower copy, which ends the animation flat, gets an ellipsis when it is wider
        // than the view; the upper copy is only clipped.
        if (this.getMeasuredWidth() < textPaint.measureText(textBottom)) {
            bottomText = TextUtils.ellipsize(textBottom, new TextPaint(textPaint), this.getMeasuredWidth(), TextUtils.TruncateAt.END).toString();
        }
        canvas.drawText(bottomText, 0, bottomText.length(), textX, textY, textPaint);
        canvas.restoreToCount(sc);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Resetting first means each layout replaces the clip rectangle instead of adding another
        // one to the path.
        clipPath.reset();
        clipPath.addRect(
                getPaddingStart(),
                0,
                getWidth() - getPaddingEnd(),
                getHeight(),
                Path.Direction.CW
        );
    }

    /**
     * Copies the entries into the view's own list, so later adds or removes on the caller's list
     * have no effect, and null just clears it.
     */
    public void setData(List<CattleGoodsItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        currentIndex = 0;
    }

    private void init(Context context, AttributeSet attrs) {
        initDefaults(context);

        TypedArray attrArray = context.obtainStyledAttributes(attrs, StyleableRes.LoopNoticeView);
        textSize = attrArray.getDimension(StyleableRes.LoopNoticeView_lnv_textSize, textSize);
        textColor = attrArray.getColor(StyleableRes.LoopNoticeView_lnv_textColor, textColor);
        interval = attrArray.getInt(StyleableRes.LoopNoticeView_lnv_interval, interval);
        duration = attrArray.getInt(StyleableRes.LoopNoticeView_lnv_duration, duration);
        attrArray.recycle();

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        fontMetrics = textPaint.getFontMetrics();
        clipPath = new Path();
        camera = new Camera();
        handler = new NoticeHandler(this);

        // Opens a web detail page for the current item, with the user's token and the item id as
        // query parameters.
        setOnClickListener(v -> {
            if (items.isEmpty() || currentIndex < 0 || currentIndex > items.size()) {
                return;
            }
            CattleGoodsItem item = items.get(currentIndex);
            WebAPPActivity.startWithTitle(getContext(), "详情", ApiUrls.getWebUrl() + "jpark-webapp/#/headlineDeta?token=" + UserCache.getInstance().getToken() + "&id=" + item.id);
        });
    }

    /**
     * 开启动画
     */
    private void startAnimation() {
        // Runs 0 to 90 degrees over duration ms at a linear rate and redraws every frame. At 90 the upper
        // copy is edge-on and the lower one is flat.
        animator = ValueAnimator.ofFloat(0, 90).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            rotateAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void initDefaults(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //获取全面屏手机的真实尺寸
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, displayMetrics);
        textColor = Color.parseColor("#333333");
        interval = 3000;
        duration = 300;
    }

    static class NoticeHandler extends Handler {
        private static final int NOTICE_INTERVAL = 941226;
        /**
         * The view is held weakly so queued messages do not keep a detached view reachable, and
         * once the reference is cleared no further tick is posted.
         */
        WeakReference<LoopNoticeView> viewRef;

        NoticeHandler(LoopNoticeView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LoopNoticeView view = viewRef.get();
            if (view == null) return;
            switch (msg.what) {
                case NOTICE_INTERVAL:
                    // The next tick is posted before the empty check, so the loop keeps running
                    // with no items and starts flipping on the first tick after setData fills the
                    // list.
                    sendEmptyMessageDelayed(NOTICE_INTERVAL, view.interval);
                    if (view.items.isEmpty()) return;
                    view.currentIndex++;
                    if (view.currentIndex >= view.items.size()) {
                        view.currentIndex = 0;
                    }
                    view.startAnimation();
                    break;
            }
        }
    }


}
