/*
 * Adds a strongly held Context, fixed at construction, to CallbackBase. tag is never assigned in
 * this class, so getTag returns null.
 */
package vip.jpark.app.net;

import android.content.Context;

public abstract class ContextCallback<T> extends CallbackBase<T> {
    private Context context;
    private String tag;

    public ContextCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getTag() {
        return tag;
    }
}
