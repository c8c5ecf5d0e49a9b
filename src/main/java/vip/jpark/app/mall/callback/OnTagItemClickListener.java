/*
 * Callback for a tap on one tag view inside a FlowLayout, giving its position.
 */
package vip.jpark.app.mall.callback;

import android.view.View;

import vip.jpark.app.common.widget.search.FlowLayout;

public interface OnTagItemClickListener {
    void onTagClick(FlowLayout parent, View view, int position);
}
