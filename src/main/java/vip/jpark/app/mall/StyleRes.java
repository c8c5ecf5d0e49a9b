package vip.jpark.app.mall;

import vip.jpark.app.R;

/**
 * Style resource ids used by this module, taken from the generated R.
 */
public final class StyleRes {
    public static final int AppDialogStyle = R.style.AppDialogStyle;
    public static final int BottomDialog = R.style.BottomDialog;
    public static final int CommonDialogStyle1 = R.style.CommonDialogStyle1;
    public static final int GoodDialog = R.style.GoodDialog;
}
