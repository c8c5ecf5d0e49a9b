/*
 * WebView on the Tencent X5 engine that reports each scroll to one registered listener, calling
 * onScrollTop near the top and onScrollDown otherwise.
 */
package vip.jpark.app.visual.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * 滚动回调：在顶部附近或向下滚动时
     */
    public interface ScrollListener {
        void onScrollTop(int x, int y, int oldX, int oldY);

        void onScrollDown(int x, int y, int oldX, int oldY);
    }

    public void setOnScrollChangeLister(ScrollListener scrollLister) {
        this.scrollListener = scrollLister;
    }

    /**
     * This listener is invoked directly on every scroll, so it must be set through
     * setOnScrollChangeLister before the content can scroll.
     */
    ScrollListener scrollListener;

    /**
     * 当webview内容滚动时
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // After the base handling, y below 500 with a scroll offset of zero counts as top, for
        // example y 0, while y 600 or any nonzero offset goes to onScrollDown, even when scrolling
        // upward.
        super.onScrollChanged(x, y, oldX, oldY);
        // 得到当前网页内容高度
        int webviewHeight = getContentHeight();
        // 得到当前内容缩放比例
        float scale = getScale();
        // 得到webview的高度
        int webviewClientHeight = getHeight();
        // 得到网页内容应该的总高度（这个值有一定的误差）
        float webcotentHeight = (webviewHeight - 0.2f) * scale;
        // 得到滚动区域大小
        float scrollY = getScrollY();
        // 判断是否在最顶部
        if (y < 500 && getScrollY() == 0) {
            // 回调滚动监听接口
            scrollListener.onScrollTop(x, y, oldX, oldY);
        }else {
            // 回调滚动监听接口
            scrollListener.onScrollDown(x, y, oldX, oldY);
        }
    }
}
