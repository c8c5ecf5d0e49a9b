package vip.jpark.app.core.event;

/**
 * Follow state of a content number: status 1 is followed, anything else is not.
 */
public class AttentionEvent {
    private String contentNumberId;
    private int status;

    public AttentionEvent(String contentNumberId, int status) {
        this.contentNumberId = contentNumberId;
        this.status = status;
    }

    public String getContentNumberId() {
        return contentNumberId;
    }

    public String getContentId() {
        return contentNumberId;
    }

    public int getStatus() {
        return status;
    }
}
