package vip.jpark.app.mall.callback;

import java.util.List;

import vip.jpark.app.common.widget.search.FlowLayout;

/**
 * Receives the selected positions together as one list, not as one index.
 */
public interface OnTagSelectedListener {
    /**
     * @param parent the flow layout.
     * @param selectedPositionList 被选中的列表
     */
    void onTagsSelected(FlowLayout parent, List<Integer> selectedPositionList);
}
