/*
 * Static helpers for live-room screens: a countdown shown in a TextView until a scheduled start,
 * and per-user caching of the create-room form. The countdown runs as an RxJava interval, updates
 * the text on the main thread, and when it ends shows a fixed message and posts a ReservedBeanZ
 * event on EventBus. The form data is stored as Gson JSON under the current user's id, so each
 * user gets a separate saved draft.
 */
package vip.jpark.app.live.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.bean.ReservedBeanZ;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.live.bean.CreateLiveRoomInfoSaveData;
import vip.jpark.app.res.StringRes;

public class LiveRoomHelper {

    /**
     * 启动倒计时
     *
     * @param seconds 倒计时，单位 ms
     * @return 可以在onPuase和onDestroy中调用 dispose 方法取消
     */
    public static Disposable startCountdown(final TextView textView,
                                            long seconds) {

        // A one-element array lets the anonymous observer hand its Disposable out to the enclosing
        // method.
        final Disposable[] dispose = {null};
        // Despite the name, the argument is in milliseconds and is reduced to whole seconds here;
        // for example 5500 becomes 5.
        seconds = seconds / 1000;
        final long finalSeconds = seconds;
        // The interval fires at once and then each second; take(n) with the map yields n, n-1, ...
        // 1, so 5 seconds shows 5,4,3,2,1 and then completes. An input below 1000 ms gives
        // take(0), which completes immediately.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(seconds)
                .map(aLong -> finalSeconds - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dispose[0] = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // The remaining seconds are turned back into milliseconds for the
                        // formatter.
                        String s = TimeFormatter.formatDuration(value * 1000);
                        textView.setText("距离开播时间：" + s);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(StringRes.live_over_spe_live_time);
                        // 倒计时结束，发送事件
                        EventBus.getDefault().post(new ReservedBeanZ());
                    }
                });
        // onSubscribe is called during subscribe, so the array already holds the Disposable when
        // this returns.
        return dispose[0];
    }

    /**
     * 缓存输入的相关信息
     */
    public static void saveCreateInfo(CreateLiveRoomInfoSaveData data) {
        // A null argument clears the saved draft for the current user instead of storing anything.
        if (data == null) {
            AppPrefs.getInstance().remove(UserCache.getInstance().getUserId());
            return;
        }
        String json = new Gson().toJson(data);
        AppPrefs.getInstance().putString(UserCache.getInstance().getUserId(), json)
                .commit();
    }

    /**
     * 获取缓存的输入相关信息
     */
    public static CreateLiveRoomInfoSaveData loadCreateInfo() {
        // Returns null when nothing is stored or the stored string is empty.
        String string = AppPrefs.getInstance().getString(UserCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(string)) {
            return new Gson().fromJson(string, CreateLiveRoomInfoSaveData.class);

        }
        return null;
    }
}
