/*
 * Android Service that turns a start intent carrying live-room data into the floating mini window.
 * onStartCommand reads the room data and video ratio from the intent, configures the shared
 * FloatWindowManager and shows the overlay. A RoomClickListener built with the same ratio and data
 * handles a tap: it takes the overlay down and opens the matching full-screen room activity.
 * Without room data in the intent nothing is shown.
 */
package vip.jpark.app.live.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import java.io.Serializable;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.VideoRatio;
import vip.jpark.app.live.bean.ViewInState;
import vip.jpark.app.live.ui.AudienceActivity;
import vip.jpark.app.live.ui.PCLiveRoomActivity;

/**
 * 直播悬浮小屏
 */
public class LiveFloatService extends Service {

    private FloatWindowManager floatManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is a singleton, so this service and the rest of the app act on the same
        // overlay and LiveView.
        floatManager = FloatWindowManager.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service only works through startService and cannot be bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LiveRoomData data = null;
        if (intent != null) {
            // 直播间相关信息
            data = intent.getParcelableExtra("DATA_KEY");
        }
        if (data != null) {
            // MOBILE, PC, PC_LAND
            Serializable serializable = intent.getSerializableExtra("VIDEO_TYPE_KEY");
            // Falls back to MOBILE when the intent has no video type, which gives the
            // portrait-sized window.
            VideoRatio ratio = VideoRatio.MOBILE;
            if (serializable != null) {
                ratio = (VideoRatio) serializable;
            }
            LogUtils.info("类型-->" + ratio);
            // 显示悬浮窗
            floatManager.setViewState(ViewInState.WINDOW);
            floatManager.setRatio(ratio);
            // 点击后的行为
            floatManager.setClickListener(new RoomClickListener(ratio, data));
            floatManager.showWindow();
        }
        // If the system restarts the service with a null intent, the data check above fails and no
        // window is shown.
        return super.onStartCommand(intent, flags, startId);
    }

    private class RoomClickListener implements FloatWindowManager.FloatClickListener {

        private VideoRatio ratio;
        private LiveRoomData roomData;

        public RoomClickListener(VideoRatio ratio, LiveRoomData roomData) {
            this.ratio = ratio;
            this.roomData = roomData;
        }

        @Override
        public void onClick(View v) {
            // 移除悬浮窗
            floatManager.setViewState(ViewInState.NORMAL);
            floatManager.removeFromWindow();
            // Both PC ratios reopen the PC room screen; every other ratio reopens the audience
            // screen.
            if (ratio == VideoRatio.PC || ratio == VideoRatio.PC_LAND) {
                // 跳回全屏
                Intent intent = new Intent(AppUtils.getContext(), PCLiveRoomActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("LIVE_ROOM_DATA", roomData);
                intent.putExtras(bundle);
                // NEW_TASK is needed because the activity is started from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
            } else {
                // 跳回全屏
                Intent intent = new Intent(AppUtils.getContext(), AudienceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("LIVE_ROOM_DATA", roomData);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
            }
        }
    }

}
