package vip.jpark.app.mall.callback;

import java.util.List;

/**
 * Receives the selected positions together as one list, not as one index.
 */
public interface OnTagSelectedListener {
    /**
     * @param parent FlowTagLayout.
     * @param selectedPositionList 被选中的列表
     */
    void onTagsSelected(FlowTagLayout parent, List<Integer> selectedPositionList);
}
