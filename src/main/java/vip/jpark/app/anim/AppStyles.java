package vip.jpark.app.anim;

import vip.jpark.app.R;

/**
 * Style resource ids used by this module, taken from the generated R.
 */
public final class AppStyles {
    public static final int AppDialogStyle = R.style.AppDialogStyle;
    public static final int CommonDialogStyle1 = R.style.CommonDialogStyle1;
    public static final int DownloadDialog = R.style.DownloadDialog;
    public static final int ThroughDialog = R.style.ThroughDialog;
    public static final int style_dialog = R.style.style_dialog;
}
