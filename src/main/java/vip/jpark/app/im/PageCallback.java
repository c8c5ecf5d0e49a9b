/*
 * Declares a fragment factory plus calls for clearing notifications and for setting and deleting
 * an alias.
 */
package vip.jpark.app.im;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface PageCallback {

    Fragment createFragment(FragmentManager fm);

    void clearAllNotifications();

    void deleteAlias();

    void setAlias(String alias);
}
