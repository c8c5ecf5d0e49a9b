/*
 * Moves a shared LiveView into a target container and decides whether playback must restart; all
 * the work happens in the constructor. A restart is needed when there is no cached room data, when
 * nothing is playing, or when the playing source differs from the new params. The view is then
 * detached from its old parent, added at full size, and given the new data, and a delayed restart
 * follows if one is needed.
 */
package vip.jpark.app.live.utils;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.live.widget.LiveView;
import vip.jpark.app.live.widget.livewindow.LiveWindowParams;

public class LiveViewAttacher {

    public LiveViewAttacher(LifecycleOwner lifecycleOwner, LiveView currentLiveView, LiveWindowParams params, ViewGroup attachTargetView) {
        currentLiveView.bindLifecycle(lifecycleOwner);
        LiveWindowParams cacheParams = currentLiveView.getRoomData();
        boolean restart = false;
        if (cacheParams == null) {
            restart = true;
            LogUtils.info("----------第一次进来");
        }

        // A view with no cached data normally is not playing either, so both checks can set the
        // flag.
        if (!currentLiveView.isPlaying()) {
            LogUtils.info("----------我没开播");
            restart = true;
        }

        if (currentLiveView.isPlaying()) {
            if (params.isLive) {
                // While playing, cached room data must exist and params.pullUrl must be non-null,
                // or this throws NullPointerException.
                if (!params.pullUrl.equals(currentLiveView.getRoomData().pullUrl)) {
                    restart = true;
                    LogUtils.info("----------拉流链接不一样");
                }
            } else {
                // With no recorded URLs the constructor returns before the view is moved or given
                // data.
                if (params.videoUrlList == null || params.videoUrlList.isEmpty()) {
                    ToastUtil.show("当前无播放链接");
                    return;
                }
                // List.equals compares element by element in order, so the same URLs in a
                // different order count as a new source.
                if (!params.videoUrlList.equals(currentLiveView.getRoomData().videoUrlList)) {
                    restart = true;
                    LogUtils.info("----------"+new Gson().toJson(params.videoUrlList));
                    LogUtils.info("----------"+new Gson().toJson(currentLiveView.getRoomData().videoUrlList));
                    LogUtils.info("----------播放链接不一样");
                }
            }
        }

        if (currentLiveView.getParent() != null) {
            LogUtils.info("----------1:" + currentLiveView.getParent());
            if (currentLiveView.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) currentLiveView.getParent();
                LogUtils.info("----------2:" + viewGroup);
                viewGroup.removeView(currentLiveView);
            } else {
                LogUtils.info("----------3:");
                // Any parent that is not a ViewGroup is removed through FloatWindowManager instead
                // of removeView.
                FloatWindowManager.getInstance().forceRemove();
            }
        }
        attachTargetView.addView(currentLiveView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs whether or not a restart follows, so a view that keeps playing still receives the
        // new params.
        currentLiveView.setLiveData(params);
        if (restart) {
            currentLiveView.restartPlayAfterDelay();
            LogUtils.info("----------我开始了");
            currentLiveView.getViewInState();
        }
    }
}
