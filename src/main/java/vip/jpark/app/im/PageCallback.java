package vip.jpark.app.im;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment creation combined with visibility and message hooks.
 */
public interface PageCallback {

    Fragment createFragment(FragmentManager fm);

    void onShow();

    void onHide();

    void onMessage(String msg);
}
