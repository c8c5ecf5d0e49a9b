// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library):
// PictureMimeType, the kinds of media a pick asks for and the video test on a picked item's mime type.
package vip.jpark.mpic_selector.config;

public final class PictureMimeType {

    private static final int ALL = 0;
    private static final int IMAGE = 1;

    private PictureMimeType() {
    }

    /** Pictures and videos. */
    public static int ofAll() {
        return ALL;
    }

    /** Pictures only. */
    public static int ofImage() {
        return IMAGE;
    }

    /** The kind a review picture is picked or shot as: a picture. */
    public static int mediaType() {
        return IMAGE;
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
