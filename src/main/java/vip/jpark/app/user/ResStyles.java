package vip.jpark.app.user;

import vip.jpark.app.R;

/**
 * Style resource ids used by this module, taken from the generated R.
 */
public final class ResStyles {
    public static final int Animation_Bottom_Dialog = R.style.Animation_Bottom_Dialog;
    public static final int BottomDialog = R.style.BottomDialog;
    public static final int CommonDialogStyle = R.style.CommonDialogStyle;
    public static final int picture_default_style = R.style.picture_default_style;
}
