/*
 * Gives each view id a field of the same name, in alphabetical order; the values are set once when
 * the class loads, so views can be found by id through this class.
 */
package module.im.res;

import vip.jpark.app.R;

/**
 * View resource ids used by this module, taken from the generated R.
 */
public final class ViewIds {
    public static final int decideContainer = R.id.decideContainer;
    public static final int tvDesignerCost = R.id.tvDesignerCost;
    public static final int tvDesignerDays = R.id.tvDesignerDays;
    public static final int tvDesignerName = R.id.tvDesignerName;
    public static final int tvInfo = R.id.tvInfo;
    public static final int tvNo = R.id.tvNo;
    public static final int tvRemark = R.id.tvRemark;
    public static final int tvState = R.id.tvState;
    public static final int tvYes = R.id.tvYes;
    public static final int unDecideContainer = R.id.unDecideContainer;
}
