/*
 * Implements RoomNavigator by opening the live module's pages. Joining a room and starting the
 * floating window go through LiveRoomLauncher. The create-room and live-list pages are started for
 * a result, and my-live-list is started plainly. The result-based launches share launchForResult,
 * which needs an Activity context.
 */
package vip.jpark.app.live.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import vip.jpark.app.bean.LiveRoomParams;
import vip.jpark.app.im.RoomNavigator;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.live.ui.CreateLiveRoomActivity;
import vip.jpark.app.live.ui.LiveListActivity;
import vip.jpark.app.live.ui.MyLiveListActivity;
import vip.jpark.app.live.utils.LiveRoomLauncher;

public class LiveNavigatorImpl implements RoomNavigator {

    @Override
    public void openLiveRoom(Context context, LiveRoomData data) {
        Log.d("sdadasdasda14","去直播间");
        LiveRoomLauncher.joinLiveRoom(context,data);
    }

    @Override
    public void openCreateLiveRoom(Context context, Bundle extras, int requestCode) {
        launchForResult(CreateLiveRoomActivity.class,context,extras,requestCode);
    }

    @Override
    public void openLiveList(Context context, Bundle extras, int code) {
        launchForResult(LiveListActivity.class,context,extras,code);
    }

    /**
     * The third argument is Intent flags, not a request code; -1 leaves the Intent's flags
     * untouched, and the page is started without a result.
     */
    @Override
    public void openMyLiveList(Context context, Bundle extras, int flags) {
        Intent mIntent = new Intent(context, MyLiveListActivity.class);
        if (null != extras) {
            mIntent.putExtras(extras);
        }
        if (flags != -1) {
            mIntent.setFlags(flags);
        }
        context.startActivity(mIntent);
    }

    @Override
    public void startFloatService(Context context, LiveRoomParams params) {
        LiveRoomLauncher.startFloatService(context,params);
    }

    private void launchForResult(Class<?> pageToBe,Context context, Bundle extras, int requestCode) {
        // startActivityForResult exists only on Activity, so a non-Activity context starts nothing
        // and reports no error.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent mIntent = new Intent(activity, pageToBe);
            if (null != extras) {
                mIntent.putExtras(extras);
            }
            activity.startActivityForResult(mIntent, requestCode);
        }
    }
}
