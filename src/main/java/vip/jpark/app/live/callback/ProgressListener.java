/*
 * Reports progress to the implementer as an int percentage.
 */
package vip.jpark.app.live.callback;

public interface ProgressListener {
    void onProgress(int percent);
}
