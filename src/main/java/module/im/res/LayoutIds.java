package module.im.res;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class LayoutIds {
    public static final int msg_design_custom = R.layout.msg_design_custom;
}
