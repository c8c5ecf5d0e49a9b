/*
 * Immutable wrapper that carries one TabType.
 */
package vip.jpark.app.home.tab;

import vip.jpark.app.common.bean.type.TabType;

public class TabTypeHolder {
    private TabType tabType;

    public TabTypeHolder(TabType tabType) {
        this.tabType = tabType;
    }

    public TabType getTabType() {
        return tabType;
    }
}
