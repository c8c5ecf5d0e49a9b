/*
 * Horizontal list that resizes its visible items as they scroll and snaps to item edges when
 * scrolling stops. Every onScrolled call shrinks the first three visible items, hides their
 * quick-buy bar and pushes them down, then enlarges the next two and shows their bar. When idle,
 * the first visible item is scrolled either fully in or fully out. All sizes derive from a base
 * width of a quarter of the screen width minus 65dp.
 */
package vip.jpark.app.mall.ui.home.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.mall.MallViewIds;

public class SnatchRecyclerView extends RecyclerView {

    public SnatchRecyclerView(Context context) {
        super(context);
    }

    public SnatchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnatchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 缩小Item
     */
    private void shrinkItem(int position, int topMargin) {
        // Positions without a laid-out view are skipped, and each item layout must contain
        // ll_quick_buy. Example with a 1080px screen at 3px per dp: the base width is (1080-195)/4
        // = 221, so the item becomes 221-15 = 206 wide and 356-30 = 326 high.
        View view = getLayoutManager().findViewByPosition(position);
        if (view != null) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(MallViewIds.ll_quick_buy);
            linearLayout.setAlpha(0);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils3.dp2px(65)) / 4;
            //物品的宽高比
            layoutParams.width = width - ScreenUtils3.dp2px(5);
            layoutParams.height = width * 113 / 70 - ScreenUtils3.dp2px(10);
            layoutParams.topMargin = topMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 放大item
     */
    private void expandItem(int position, int topMargin) {
        // With the same example, the item grows to 221+45 = 266 wide and 356+75 = 431 high.
        View view = getLayoutManager().findViewByPosition(position);
        if (view != null) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(MallViewIds.ll_quick_buy);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils3.dp2px(65)) / 4;
            //物品的宽高比
            layoutParams.width = width + ScreenUtils3.dp2px(15);
            layoutParams.height = width * 113 / 70 + ScreenUtils3.dp2px(25);
            linearLayout.setAlpha(1);
            layoutParams.topMargin = topMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Applies the same size, margin and full bar opacity as expandItem; setScroll uses it for the
     * fifth visible item.
     */
    private void expandItemVisible(int position, int topMargin) {
        View view = getLayoutManager().findViewByPosition(position);
        if (view != null) {
            LinearLayout quickBuy = (LinearLayout) view.findViewById(MallViewIds.ll_quick_buy);
            quickBuy.setAlpha(1);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils3.dp2px(65)) / 4;
            //物品的宽高比
            layoutParams.width = width + ScreenUtils3.dp2px(15);
            layoutParams.height = width * 113 / 70 + ScreenUtils3.dp2px(25);
            layoutParams.topMargin = topMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    private void setScroll(int firstItemPos) {
        // Shrunk items get a 55dp top margin and enlarged ones 20dp, so the first three sit lower
        // than the next two.
        int shrinkMargin = ScreenUtils3.dp2px(55);
        int expandMargin = ScreenUtils3.dp2px(20);
        shrinkItem(firstItemPos, shrinkMargin);
        shrinkItem(firstItemPos + 1, shrinkMargin);
        shrinkItem(firstItemPos + 2, shrinkMargin);
        expandItem(firstItemPos + 3, expandMargin);
        expandItemVisible(firstItemPos + 4, expandMargin);

    }

    private LinearLayoutManager layoutManager;

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        layoutManager = (LinearLayoutManager) layout;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int firstItemPos = layoutManager.findFirstVisibleItemPosition();
        setScroll(firstItemPos);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // The snap uses the base width, not the item's current laid-out width.
                int width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils3.dp2px(65)) / 4;

                //获取可视的第一个view
                View topView = getLayoutManager().findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                if (topView != null) {
                    //获取与该view的左边的偏移量
                    int topLeft = topView.getLeft();
                    // A zero offset means the item is already aligned, so no further scroll is
                    // started.
                    if (topLeft == 0)
                        return;
                    // Example with a width of 221: a left of -80 gives -0.36, so the list scrolls
                    // by -80 and brings the item fully back. A left of -150 gives -0.68, so it
                    // scrolls by 221-150 = 71 toward the next item.
                    if (topView.getLeft() * 1.0f/width > -0.5) {//向左边滚动
                        //移动 topLeft个单位
                        smoothScrollBy(topLeft, 0);
                    } else {//向右边滚动
                        //移动item (width+topLeft)个单位
                        smoothScrollBy(width + topLeft, 0);
                    }
                }
                break;
        }
    }


}
