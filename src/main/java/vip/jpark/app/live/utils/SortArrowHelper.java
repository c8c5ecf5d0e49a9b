/*
 * Styles a sort toggle: the arrow icon and text color follow the selection, and the arrow can
 * rotate 180 degrees over 500 ms with deceleration. The three-argument overload always animates.
 */
package vip.jpark.app.live.utils;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.res.ColorResources;
import vip.jpark.app.res.DrawableIds;

public class SortArrowHelper {

    public static void setSelectedState(TextView tvText, ImageView sortArrow, boolean isSelected){
       setSelectedState(tvText, sortArrow,isSelected,true);
    }

    /**
     * 设置按钮选中状态
     */
    public static void setSelectedState(TextView tvText, ImageView sortArrow, boolean isSelected, boolean animate) {
        if (isSelected){
            sortArrow.setImageResource(DrawableIds.search_hot_up); //排序图标
           int textColor = tvText.getContext().getResources().getColor(ColorResources.primary);//选中色调
            tvText.setTextColor(textColor);
        }else{
            sortArrow.setImageResource(DrawableIds.tri_up_black);
            int textColor = tvText.getContext().getResources().getColor(ColorResources.primary_text_color_black);
            tvText.setTextColor(textColor);
        }
        if (animate){
            LogUtils.info("select:"+isSelected);
            // Selecting animates rotation from 0 to 180 and deselecting from 180 to 0. Each run
            // starts from that fixed value rather than the current rotation, so two calls with the
            // same state replay the same turn.
            ObjectAnimator animator = ObjectAnimator.ofFloat(sortArrow, "rotation", isSelected?0:180,isSelected?180:0);
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }
}
