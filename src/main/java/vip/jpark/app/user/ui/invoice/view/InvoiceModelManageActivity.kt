/*
 * Lists the user's invoice header templates and either opens one for editing or, in select mode,
 * hands the tapped template back to the caller as the activity result. The presenter fills the
 * shared items list through showInvoiceList, and the adapter reads that same list object. Every
 * trip to the editor uses the request code from getRequestCode, so onActivityResult can tell its
 * replies apart. What happens on a reply depends on selectMode: in select mode the edited item is
 * passed back and the screen closes; otherwise the list is refreshed.
 */
package vip.jpark.app.user.ui.invoice.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.activity_invoice_model_manage.*

import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.bean.user.InvoiceModelItem
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.widget.CommonDialog
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.user.ColorResources
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds
import vip.jpark.app.user.adapter.InvoiceModelAdapter
import vip.jpark.app.user.widget.BottomSpaceItemDecoration

/**
 * 抬头管理。
 */
@Route(path = "/module_user/invoice_list")
class InvoiceModelManageActivity : BaseActivity<InvoicePresenterImpl>(), InvoiceView, View.OnClickListener {

    /**
     * True when the caller wants a template picked and returned, rather than a management screen.
     */
    private var selectMode: Boolean = false

    /**
     * This same list object is given to the adapter in initView, so it must be changed in place
     * and never reassigned.
     */
    private lateinit var items: MutableList<InvoiceModelItem>
    private lateinit var adapter: InvoiceModelAdapter

    override fun getLayoutId() = LayoutIds.activity_invoice_model_manage

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that start() writes, so initView restores the same mode after
        // the activity is recreated.
        outState.putBoolean("isSelectMode", selectMode)
    }

    override fun initEvent() {
        backIv.setOnClickListener(this)
        createModelTv.setOnClickListener(this)
        noModeTv.setOnClickListener(this)
    }

    override fun initView() {
        // The saved state is read before the launch extras, so a restored activity keeps the mode
        // it had; with neither present, selectMode stays false.
        val bundle = savedInstanceState ?: intent.extras
        bundle?.let { selectMode = it.getBoolean("isSelectMode") }

        ScreenUtils.applyStatusBarMargin(this, titleFl)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(BottomSpaceItemDecoration(this))

        items = mutableListOf()
        adapter = InvoiceModelAdapter(items)
        // A zero change duration makes notifyDataSetChanged redraw rows at once, with no
        // cross-fade.
        recyclerView.itemAnimator?.changeDuration = 0L
        adapter.setEmptyView(LayoutInflater.from(this).inflate(LayoutIds.listempty_invoice_model, recyclerView, false))
        recyclerView.adapter = adapter
        initAdapterListeners()

        // 加载数据
        mPresenter.loadInvoices()
        // A pull to refresh and autoRefresh from onActivityResult both reload through the same
        // presenter call.
        refreshLayout.setOnRefreshListener { mPresenter.loadInvoices() }
        refreshLayout.setEnableLoadMore(false)
    }

    private fun initAdapterListeners() {
        // 条目点击事件
        adapter.setOnItemClickListener { _, _, position ->
            if (selectMode) {
                val intent = Intent()
                val bundle = Bundle()
                // The caller reads the picked template under the key "invoiceModelItem".
                bundle.putParcelable("invoiceModelItem", items[position])
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                val bundle = Bundle()
                bundle.putParcelable("item", items[position])
                // The request code is sent so that the editor's reply reaches onActivityResult
                // below.
                Navigator.navigate(mContext, "/module_user/invoice", bundle, getRequestCode())
            }
        }
        // 设为默认、编辑、删除点击事件
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                ViewIds.defaultTv -> mPresenter.setDefaultInvoice(items[position].id)
                ViewIds.editIv -> {
                    val bundle = Bundle()
                    bundle.putParcelable("item", items[position])
                    Navigator.navigate(mContext, "/module_user/invoice", bundle, getRequestCode())
                }
                ViewIds.deleteIv -> {
                    val dialog = CommonDialog.ConfirmDialog(mContext)
                    dialog.setCancelable(false)
                    dialog.setMessage("确定删除？")
                    dialog.setNegativeButton("取消", null)
                    dialog.setPositiveButton("确定", View.OnClickListener {
                        // The row is read when the button is pressed, using the position captured
                        // when the dialog opened.
                        mPresenter.deleteInvoice(items[position].id)
                    })
                    dialog.show()
                }
            }
        }
    }

    // 加载完成后调整状态栏、标题栏
    override fun showInvoiceList(list: MutableList<InvoiceModelItem>?) {
        refreshLayout.finishRefresh(0)
        // The list is cleared first, so a null or empty response leaves the empty view showing.
        items.clear()
        if (list != null && list.size > 0) {
            items.addAll(list)
            // When there are rows, the title bar is see-through and the status bar is transparent.
            titleFl.background = null
            mBar.transparentStatusBar().init()
        } else {
            // Opaque white, matching the white status bar set below.
            titleFl.setBackgroundColor(Color.WHITE)
            mBar.statusBarColor(ColorResources.white).init()
        }
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == getRequestCode() && resultCode == Activity.RESULT_OK) {
            if (selectMode) {
                val intent = Intent()
                // The editor returns its item under "result", and it is passed on under
                // "invoiceModelItem", the same key a row tap uses.
                data!!.extras?.let { intent.putExtra("invoiceModelItem", it.getParcelable<Parcelable>("result")) }
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // After an edit in manage mode, the list is reloaded by starting the refresh
                // layout's refresh.
                refreshLayout.autoRefresh()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.backIv -> finish()
            ViewIds.noModeTv -> {
                // The result is OK but the intent has no "invoiceModelItem" extra, so the caller
                // gets success with no template chosen.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            ViewIds.createModelTv -> {
                val bundle = Bundle()
                // Tells the editor whether this will be the first template, judged from the rows
                // loaded right now.
                bundle.putBoolean("IS_EMPTY_LIST", items.isEmpty())
                ARouter.getInstance().build("/module_user/invoice")
                    .with(bundle)
                    .navigation(this, getRequestCode())
            }
        }
    }

    companion object {
        /**
         * Starts the screen for a result; isSelectMode becomes the extra that initView reads, and
         * requestCode defaults to 0.
         */
        fun start(context: Activity, isSelectMode: Boolean = false, requestCode: Int = 0) {
            val intent = Intent(context, InvoiceModelManageActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isSelectMode", isSelectMode)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * One fixed code is shared by every editor launch and checked in onActivityResult.
         */
        fun getRequestCode(): Int {
            return 111
        }
    }
}
