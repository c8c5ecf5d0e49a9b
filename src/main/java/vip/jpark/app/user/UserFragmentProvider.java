package vip.jpark.app.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import vip.jpark.app.im.FragmentSupplier;
import vip.jpark.app.user.home.PersonalFragment;

/**
 * Supplies the user module's personal screen wherever a FragmentSupplier is expected.
 */
public class UserFragmentProvider implements FragmentSupplier {
    @Override
    public Fragment createFragment(FragmentManager manager) {
        // The manager is passed through unchanged. Whether a new fragment is built is left to
        // PersonalFragment.findOrCreate.
        return PersonalFragment.Companion.findOrCreate(manager);
    }
}
