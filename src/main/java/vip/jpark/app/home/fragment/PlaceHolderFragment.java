/*
 * Empty fragment shown from the fragment_place_holder layout. It can be looked up by its
 * class-name tag.
 */
package vip.jpark.app.home.fragment;

import androidx.fragment.app.FragmentManager;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.home.LayoutRes;

public class PlaceHolderFragment extends BaseFragment {

    public static final String TAG = PlaceHolderFragment.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_place_holder;
    }

    /**
     * Returns the fragment already registered under TAG, or a new one if none is found. A new
     * instance is not added to the manager here.
     */
    public static PlaceHolderFragment obtain(FragmentManager fragmentManager) {
        PlaceHolderFragment fragment = (PlaceHolderFragment) fragmentManager.findFragmentByTag(TAG);
        if(fragment == null) {
            fragment = new PlaceHolderFragment();
        }
        return fragment;
    }
}
