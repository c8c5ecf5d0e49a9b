/*
 * Opens the custom module either by starting its entrance activity or by handing back its index
 * fragment, gating the activity behind a login check.
 */
package vip.jpark.app.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.im.ModuleEntry;
import vip.jpark.app.custom.ui.CustomEntranceActivity;
import vip.jpark.app.custom.ui.CustomIndexFragment;

public class CustomModuleEntry implements ModuleEntry {

    @Override
    public void open(Context context, Bundle bundle) {
        // Without a logged-in user it sends the user to login and returns, so the entrance
        // activity is not started at all.
        if (!UserCache.getInstance().isLoggedIn()) {
            Navigator.openLogin();
            return;
        }

        Intent intent = new Intent(context, CustomEntranceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment(FragmentManager fragmentManager) {
        return CustomIndexFragment.Factory.getInstance(fragmentManager);
    }
}
