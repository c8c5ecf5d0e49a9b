package vip.jpark.app.colors;

import vip.jpark.app.R;

/**
 * Style resource ids used by this module, taken from the generated R.
 */
public final class StyleRes {
    public static final int ActionSheetDialogStyle = R.style.ActionSheetDialogStyle;
    public static final int AlertDialogStyle = R.style.AlertDialogStyle;
    public static final int BottomDialog = R.style.BottomDialog;
    public static final int CommonDialogStyle1 = R.style.CommonDialogStyle1;
}
