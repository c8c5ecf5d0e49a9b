/*
 * Settings screen that routes each row tap to another screen, a dialog or a presenter call, and
 * reacts to the presenter's results through the SettingView callbacks. On start it asks the
 * presenter for static pages and for the version in silent mode; showStaticPages keeps the pages
 * for the about row. For logout and account cancellation, the confirm button shows a loading
 * dialog. The logout and onLogoutFinished callbacks then clear the local session stores and, two
 * seconds later, dismiss that dialog and leave the screen.
 */
package vip.jpark.app.user.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.caldremch.widget.round.RoundTextView
import vip.jpark.app.baseui.dialog.UpdateVersionDialog
import vip.jpark.app.baseui.ui.webview.WebActivity
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.bean.VersionUpdateInfo
import vip.jpark.app.common.bean.type.TabType
import vip.jpark.app.common.dialog.MainMenuDialog
import vip.jpark.app.common.uitls.AppPrefs
import vip.jpark.app.common.uitls.CacheCleaner
import vip.jpark.app.common.uitls.CustomerServiceUtils
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.PreferencesManager
import vip.jpark.app.common.uitls.ThreadUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.AppUtils2
import vip.jpark.app.common.widget.CommonDialog
import vip.jpark.app.common.widget.EasyTitleBar
import vip.jpark.app.common.widget.LoadDialog
import vip.jpark.app.bean.IntHolder
import vip.jpark.app.core.event.LogoutEvent
import vip.jpark.app.core.event.ClearNotificationsEvent
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.im.AccountService
import vip.jpark.app.im.PageCallback
import vip.jpark.app.callback2.LoadListener
import vip.jpark.app.cache.DataCache
import vip.jpark.app.home.tab.TabTypeHolder
import vip.jpark.app.home.dialog.CustomerServiceDialogs
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds
import vip.jpark.app.user.bean.StaticPagePicItem
import vip.jpark.app.user.ui.address.AddressListActivity
import vip.jpark.app.user.ui.helpcenter.AboutJparkActivity
import vip.jpark.app.user.ui.invoice.view.InvoiceModelManageActivity
import vip.jpark.app.user.ui.profile.UserProfileActivity
import vip.jpark.app.user.ui.setting.mvp.SettingPresenterImpl
import vip.jpark.app.user.ui.setting.mvp.SettingView

class SettingsActivity : BaseActivity<SettingPresenterImpl>(), SettingView, View.OnClickListener {
    companion object Launcher {
        /**
         * Starts the screen with a plain intent and no flags, so a non-Activity context would need
         * FLAG_ACTIVITY_NEW_TASK.
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Null until showStaticPages delivers the list; until then a tap on the about row does
     * nothing.
     */
    private var pageItems: List<StaticPagePicItem>? = null

    override fun getLayoutId(): Int {
        return LayoutIds.activity_settings
    }

    /**
     * All twelve rows share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    override fun initEvent() {
        findViewById<AppCompatTextView>(ViewIds.aboutJparkTv).setOnClickListener(this)
        findViewById<AppCompatTextView>(ViewIds.userInfoTv).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.ll_custom_service).setOnClickListener(this)
        findViewById<AppCompatTextView>(ViewIds.modifyPhoneTv).setOnClickListener(this)
        findViewById<AppCompatTextView>(ViewIds.addressTv).setOnClickListener(this)
        findViewById<AppCompatTextView>(ViewIds.invoiceModelTv).setOnClickListener(this)
        findViewById<AppCompatTextView>(ViewIds.clearCacheTv).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.versionFl).setOnClickListener(this)
        findViewById<AppCompatTextView>(ViewIds.logoutTv).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_xy).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_ys).setOnClickListener(this)
        findViewById<AppCompatTextView>(ViewIds.tv_clear_user).setOnClickListener(this)
    }

    override fun initView() {
        mPresenter!!.queryStaticPages()
        // Mode 0 is the silent check: showVersionUpdate can only reveal the new badge and never
        // shows a toast or dialog for it.
        mPresenter!!.queryVersion(0)
        // The installed version, which showVersionUpdate compares against.
        findViewById<AppCompatTextView>(ViewIds.versionTv).text =
            "版本号" + AppUtils2.installedVersion()
        findViewById<EasyTitleBar>(ViewIds.titleBar)
            .setRightImageClickListener(View.OnClickListener { MainMenuDialog.showDialog(mContext) })
    }

    /**
     * Logout teardown. Listeners hear IntHolder(0) and ClearNotificationsEvent before any store is
     * cleared. Then the mall token, the config prefs and the user cache are cleared, the IM
     * account is logged out and the page callback is hidden.
     */
    override fun logout() {
        EventBusUtils.post(IntHolder(0))
        EventBusUtils.post(ClearNotificationsEvent())
        AppPrefs.getInstance().putString("MALL_TOKEN", "").apply()
        // Clearing the whole config store with a synchronous commit also removes the mall token
        // that OrderPresenter stores under Constants.SP_TOKEN_KEY. The next order list load
        // therefore goes through mall login.
        PreferencesManager.peekInstance().editConfig().clear().commit()
        UserCache.getInstance().clear()
        // Each fetch hands an instance to its listener, which runs the IM logout or the alias
        // removal on it.
        DataCache.fetch(
            AccountService::class.java,
            LoadListener<AccountService> { obj: AccountService -> obj.logout() })
        DataCache.fetch(PageCallback::class.java,
            LoadListener { obj: PageCallback -> obj.deleteAlias() })
        // After 2000 ms the loading dialog from the confirm button is dismissed, and login is
        // opened before this screen finishes.
        ThreadUtils.runOnMainDelayed(object : Runnable {
            override fun run() {
                LoadDialog.dismiss(mContext)
                Navigator.openLogin()
                finish()
            }
        }, 2000)
        // Posted right away, so listeners hear LogoutEvent about two seconds before the screen
        // leaves.
        EventBusUtils.post(LogoutEvent())
    }

    /**
     * A single id chain handles every registered row; an id that matches nothing is ignored.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewIds.tv_xy) {
            val bundle = Bundle()
            bundle.putInt("flag_url", 2)
            Navigator.navigate("/app/protocol", bundle)
        } else if (id == ViewIds.tv_ys) {
            WebActivity.startWithTitle(
                this,
                "隐私协议",
                "https://www.mall.example/share/#/privacy"
            )
        } else if (id == ViewIds.userInfoTv) {
            startActivity(Intent(this, UserProfileActivity::class.java))
        } else if (id == ViewIds.ll_custom_service) {
            CustomerServiceDialogs.showCustomerServiceDialog(mContext)
        } else if (id == ViewIds.modifyPhoneTv) {
            startActivity(Intent(this, ChangePhoneActivity::class.java))
        } else if (id == ViewIds.addressTv) {
            AddressListActivity.start(mContext)
        } else if (id == ViewIds.invoiceModelTv) {
            InvoiceModelManageActivity.start(this)
        } else if (id == ViewIds.aboutJparkTv) {
            // Collects each item's pageUrl in list order. An empty list still opens the about
            // screen, with no images.
            val images = ArrayList<String>()
            if (pageItems != null) {
                for (item in pageItems!!) {
                    images.add(item.pageUrl)
                }
                val intent = Intent(mContext, AboutJparkActivity::class.java)
                intent.putStringArrayListExtra("images", images)
                startActivity(intent)
            }
        } else if (id == ViewIds.clearCacheTv) {
            val dialog = CommonDialog.Builder(this)
            dialog.setCancelable(false)
            dialog.setMessage("您确定要清空缓存么？")
            dialog.setNegativeButton("取消", null)
            // The cache is cleared and the success toast is shown straight after, with no check of
            // the result.
            dialog.setPositiveButton("确定", View.OnClickListener {
                CacheCleaner.clearCache(this@SettingsActivity)
                ToastUtil.show("清除缓存成功")
            })
            dialog.show()
        } else if (id == ViewIds.versionFl) {
            mPresenter!!.queryVersion(1)
        } else if (id == ViewIds.logoutTv) {
            val dialog = CommonDialog.Builder(this)
            dialog.setCancelable(false)
            dialog.setMessage("您确定要退出登录吗？")
            dialog.setNegativeButton("取消", null)
            // Shows the loading dialog, then starts the presenter logout and the customer service
            // logout together. The loading dialog is dismissed only by the delayed step in logout
            // or onLogoutFinished.
            dialog.setPositiveButton("确定", View.OnClickListener {
                LoadDialog.showLoading(mContext)
                mPresenter!!.logout()
                CustomerServiceUtils.logout()
            })
            dialog.show()
        } else if (id == ViewIds.tv_clear_user) {
            val dialog = CommonDialog.Builder(this)
            dialog.setCancelable(false)
            dialog.setMessage("账户一旦注销将无法进行恢复,您确定要注销吗？")
            dialog.setNegativeButton("取消", null)
            // Account cancellation uses the same loading flow but calls exitAccount on the
            // presenter.
            dialog.setPositiveButton("确定", View.OnClickListener {
                LoadDialog.showLoading(mContext)
                mPresenter!!.exitAccount()
                CustomerServiceUtils.logout()
            })
            dialog.show()
        }
    }

    override fun showStaticPages(items: List<StaticPagePicItem>) {
        pageItems = items
    }

    /**
     * An update is offered only when the installed version code is lower and info.enabled is 1.
     * Mode 0 just shows the badge, and any other mode opens the update dialog. For example, with a
     * lower installed code but enabled 0, mode 1 shows the already-latest toast.
     */
    override fun showVersionUpdate(info: VersionUpdateInfo?, mode: Int) {
        if (info != null) {
            if (AppUtils2.versionToCode(AppUtils2.installedVersion()) < AppUtils2.versionToCode(info.versionNo)
                && info.enabled == 1
            ) {
                if (mode == 0) {
                    findViewById<RoundTextView>(ViewIds.tv_new).setVisibility(View.VISIBLE)
                } else {
                    UpdateVersionDialog(this, info).show()
                }
            } else {
                if (mode != 0) ToastUtil.show("已是最新版本")
            }
        } else {
            // A null info counts as no update: mode 0 stays silent and a manual check shows the
            // toast.
            if (mode != 0) ToastUtil.show("已是最新版本")
        }
    }

    /**
     * Runs the same teardown as logout, plus AppPrefs.clearAll, which drops every AppPrefs key
     * including MALL_TOKEN. It posts no LogoutEvent. After 2000 ms it shows a non-cancelable
     * notice whose button opens the main screen.
     */
    override fun onLogoutFinished() {
        EventBusUtils.post(IntHolder(0))
        EventBusUtils.post(ClearNotificationsEvent())
        AppPrefs.getInstance().putString("MALL_TOKEN", "")
        PreferencesManager.peekInstance().editConfig().clear().commit()
        UserCache.getInstance().clear()
        AppPrefs.getInstance().clearAll()
        DataCache.fetch(
            AccountService::class.java,
            LoadListener<AccountService> { obj: AccountService -> obj.logout() })
        DataCache.fetch(PageCallback::class.java,
            LoadListener { obj: PageCallback -> obj.deleteAlias() })
        ThreadUtils.runOnMainDelayed(object : Runnable {
            override fun run() {
                LoadDialog.dismiss(mContext)
                val confirmDialog = CommonDialog.Builder(this@SettingsActivity)
                confirmDialog.setCancelable(false)
                confirmDialog.setMessage("您的账户已注销")
                confirmDialog.setPositiveButton("确定", View.OnClickListener {
                    Navigator.navigate("/app/main_act")
                    // Requests the home tab through the event bus once the main route has been
                    // opened, then closes this screen.
                    EventBusUtils.post(TabTypeHolder(TabType.HOME))
                    finish()
                })
                confirmDialog.show()
            }
        }, 2000)
    }
}
