/*
 * Backs a ViewPager2 with a fixed list of Fragment instances that were built in advance.
 * createFragment returns the instance at the index rather than creating a new one. The page count
 * is the size of the list, which must be non-null.
 */
package vip.jpark.app.mall.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentPagerStateAdapter extends FragmentStateAdapter{
    private List<Fragment> fragments;
    public FragmentPagerStateAdapter(@NonNull FragmentActivity fragment, List<Fragment> fragmentList) {
        super(fragment);
        this.fragments = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
