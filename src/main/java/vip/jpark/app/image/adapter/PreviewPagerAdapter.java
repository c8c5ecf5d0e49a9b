/*
 * Pages a caller-supplied list of UCropFragment instances in a ViewPager. Before each page is
 * created it removes any fragment already registered under that page's switcher tag and runs the
 * removal at once. That forces the base FragmentPagerAdapter to find no existing fragment and take
 * the instance from the list through getItem. getItemPosition returning POSITION_NONE makes every
 * page be rebuilt on notifyDataSetChanged, so list changes show up.
 */
package vip.jpark.app.image.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import vip.jpark.app.baseui.ucrop.UCropFragment;

public class PreviewPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;

    /**
     * Not copied: the adapter reads the caller's list directly, so the page count follows its
     * current size.
     */
    List<UCropFragment> items;

    public PreviewPagerAdapter(FragmentManager fm, List<UCropFragment> ucropFragments) {
        super(fm);
        this.fragmentManager = fm;
        items = ucropFragments;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses any fragment it finds by tag. Removing it first means the
        // current list entry is always the one shown, even after the list has changed.
        detachFragment(container, position);
        return super.instantiateItem(container, position);
    }

    @Override
    public UCropFragment getItem(int position) {
        return items.get(position);
    }

    private void detachFragment(ViewGroup container, int index) {
        String tag = makeFragmentName(container.getId(), index);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            return;
        }
        FragmentTransaction transition = fragmentManager.beginTransaction();
        transition.remove(fragment);
        transition.commit();
        // Runs the removal immediately. Without it the fragment would still be findable by tag
        // when super.instantiateItem looks it up.
        fragmentManager.executePendingTransactions();
    }

    /**
     * 拼出 ViewPager 中页面 fragment 的 tag
     */
    private String makeFragmentName(int viewId, long index) {
        // Matches FragmentPagerAdapter's default tag, whose item id is the position because
        // getItemId is not overridden; a different format would find nothing to remove.
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public int getItemPosition(Object object) {
        //解决 notifyDataSetChanged() 不刷新的问题
        return PagerAdapter.POSITION_NONE;
    }
}
