/*
 * Implements PageCallback by forwarding notification clearing and alias changes to JPush with the
 * application context, and by returning the message tab fragment for a given FragmentManager.
 */
package vip.jpark.app.message;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.jpush.android.api.JPushInterface;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.im.PageCallback;
import vip.jpark.app.message.ui.MessageTabFragment;

public class MessageServiceImpl implements PageCallback {

    @Override
    public void clearAllNotifications() {
        JPushInterface.clearAllNotifications(AppUtils.getContext());
    }

    @Override
    public void deleteAlias() {

        // Deleting and setting the alias both pass sequence number 1 to tag the JPush request.
        JPushInterface.deleteAlias(AppUtils.getContext().getApplicationContext(), 1);
    }

    @Override
    public void setAlias(String memberId) {
        Log.e("PushMessageReceiver", "设置别名为=" + memberId);
        JPushInterface.setAlias(AppUtils.getContext().getApplicationContext(), 1, memberId);
    }

    @Override
    public Fragment createFragment(FragmentManager fragmentManager) {
        return MessageTabFragment.getInstance(fragmentManager);
    }

}
