package vip.jpark.app.core.event;

/**
 * A chat message that mentioned the current user, with the mention removed from its text.
 */
public class AtMessageEvent {
    public String content;

    public AtMessageEvent(String content) {
        this.content = content;
    }
}
