/*
 * Serves a fixed list of fragments as ViewPager pages, looked up directly by position, and gives
 * page 0 one title and every later page another.
 */
package vip.jpark.app.user.ui.helpcenter.rewrite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FeedbackPagerAdapter(fm: FragmentManager, mFragmentList: List<Fragment>)
    : FragmentStatePagerAdapter(fm) {
    private var fragments: List<Fragment> = mFragmentList

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Any position other than 0 gets the second title, so a third fragment would repeat it.
        return if (position == 0) "问题求助" else "意见反馈"
    }
}
