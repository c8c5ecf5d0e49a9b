/*
 * Callback contract through which a crop fragment reports its loading state and its crop result.
 */
package vip.jpark.app.baseui.ucrop;

public interface CropResultListener {
    void loadingProgress(boolean showLoader);

    void onCropResult(UCropFragment.CropResult result);
}
