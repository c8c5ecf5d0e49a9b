/*
 * Hosts the help center as two ViewPager tabs, ask-help and then feedback, linked to a TabLayout.
 * An intent extra can open the feedback tab directly. onActivityResult passes image picker results
 * with request code 188 to whichever tab is showing, as long as that tab implements
 * IntentResultListener.
 */
package vip.jpark.app.user.ui.helpcenter.rewrite

import android.content.Intent
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.activity_help_center.*
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.widget.ImeObserver
import vip.jpark.app.user.R

class HelpCenterActivty : BaseActivity<Any>() {

    private val fragments: MutableList<Fragment> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_help_center
    }

    override fun initView() {
        ImeObserver.install(this)
        ScreenUtils.applyStatusBarMargin(mContext, titleFl)
        mBar.transparentStatusBar().init()
        // Tab order matters: index 0 is ask-help and index 1 is feedback, which HELP_TYPE_KEY 2
        // opens.
        fragments.add(AskHelpFragment())
        fragments.add(FeedbackFragment())
        val fragmentAdapter = FeedbackPagerAdapter(supportFragmentManager, fragments)
        viewPager.adapter = fragmentAdapter
        tabLayout.setupWithViewPager(viewPager)
        val extras = intent.extras
        // getInt returns 0 when the key is missing, so only an explicit 2 switches to index 1; any
        // other value stays on ask-help.
        if (extras != null && extras.getInt(Constants.HELP_TYPE_KEY) == 2) {
            viewPager.currentItem = 1
        }
    }

    override fun initEvent() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (188 == requestCode && resultCode == RESULT_OK) {
            // Only the currently shown tab receives the result. If it is the ask-help tab, the
            // result is dropped.
            val fragment = fragments[viewPager.currentItem]
            if (fragment is IntentResultListener) {
                fragment.onResult(data)
            }
        }
    }

}
