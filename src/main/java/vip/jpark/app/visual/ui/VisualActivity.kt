/*
 * Hosts a VisualFragment screen: it reads an "id" and a "pageName" from the launching intent,
 * shows the name as the title, and adds the fragment to the container tagged with its class name.
 * Any fragment already added under that tag is removed first, in its own earlier transaction, so
 * the old copy does not stay beside the new one. The back button finishes the activity, and
 * setRootBackgroundColor recolors the root layout.
 */
package vip.jpark.app.visual.ui

import android.graphics.Color
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.ui.visual.VisualFragment

class VisualActivity : BaseActivity<Any>() {
    override fun getLayoutId(): Int {
        return vip.jpark.app.visual.LayoutRes.activity_visual
    }

    override fun initView() {
        ScreenUtils.applyStatusBarMargin(mContext, findViewById<RelativeLayout>(vip.jpark.app.visual.IdRes.rlTitleBar))
        // A missing "id" extra gives 0.
        val id = this.intent.getIntExtra("id", 0)
        val pageName = this.intent.getStringExtra("pageName")
        val tvTitle=findViewById<TextView>(vip.jpark.app.visual.IdRes.tvTitle)
        // A missing "pageName" extra gives null, which leaves the title empty.
        tvTitle.text=pageName

        val manager: FragmentManager = supportFragmentManager

        val visualFragment = VisualFragment.newInstance(id, true)
        // Drop an instance left over under the same tag before adding the new one
        val oldFragment: Fragment? = manager.findFragmentByTag(visualFragment.javaClass.name)
        if (oldFragment != null && oldFragment.isAdded) {
            val ft = manager.beginTransaction()
            ft.remove(oldFragment)
            ft.commit()
        }
        val ft = manager.beginTransaction()
        ft.add(vip.jpark.app.visual.IdRes.fl_container, visualFragment, visualFragment.javaClass.name)
        ft.commit()
    }

    override fun initEvent() {
        findViewById<RelativeLayout>(vip.jpark.app.visual.IdRes.rlBack).setOnClickListener {
            this.finish()
        }
    }

    fun setRootBackgroundColor(color: String?) {
        // Null or empty input falls back to the default color resource.
        if(TextUtils.isEmpty(color)){
            findViewById<LinearLayout>(vip.jpark.app.visual.IdRes.llRoot).setBackgroundColor(ScreenUtils3.getColor(vip.jpark.app.visual.ColorResources.t_F2F2F2))
        }else{
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse.
            findViewById<LinearLayout>(vip.jpark.app.visual.IdRes.llRoot).setBackgroundColor(Color.parseColor(color))
        }
    }
}
