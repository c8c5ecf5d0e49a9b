package vip.jpark.app.common.widget.dialog.callback;

/**
 * Subclasses put the work to run in execute(); it takes no arguments and returns nothing.
 */
public abstract class ActionCallback {

    public ActionCallback() {
    }

    /**
     * Implement this to execute code
     */
    public abstract void execute();

}
