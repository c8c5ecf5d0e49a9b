package vip.jpark.app.mall.callback;

import android.view.View;

/**
 * Called with the layout, the tapped child view and that child's position.
 */
public interface OnTagItemClickListener {
    void onTagClick(FlowTagLayout parent, View view, int position);
}
