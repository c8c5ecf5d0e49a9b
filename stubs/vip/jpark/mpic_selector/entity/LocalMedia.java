// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library): LocalMedia,
// one picked picture or video with its paths (path, the resolved realPath, the Android Q copy androidQToPath),
// mime type, duration in ms, size and, for a video already on the server, its cover picture.
package vip.jpark.mpic_selector.entity;

public class LocalMedia {
    private String path;
    private String realPath;
    private String androidQToPath;
    private String mimeType;
    private long duration;
    private int width;
    private int height;
    private String videoCoverImg;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        this.videoCoverImg = videoCoverImg;
    }
}
