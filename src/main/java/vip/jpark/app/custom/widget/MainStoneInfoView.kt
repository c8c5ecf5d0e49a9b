/*
 * Builds the main-stone section of a customization form, where the user supplies the stone either
 * by picking platform gems or by uploading their own gem images, and a radio group chooses which.
 * Picked gems live in the shared SelectedGems store; this view copies them into selectGemModels,
 * which backs rvGemAdapter, while the uploaded images are handled by rvBringGemManager. Switching
 * modes shows one view group and hides the other, and StoneTouchListener asks for confirmation
 * first when the other mode already holds data. The host forwards activity results here, calls
 * refreshGems after gem picking, then calls validate before applyStyle writes the checked mode's
 * data into a request.
 */
package vip.jpark.app.custom.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import java.io.File
import vip.jpark.app.baseui.custom.CustomizeBringGemDtoNode
import vip.jpark.app.baseui.custom.CustomizeStyleReq
import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration
import vip.jpark.app.common.bean.custom.CustomizeLinkDto
import vip.jpark.app.common.bean.custom.GemSelectModel
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.widget.CommonDialog
import vip.jpark.app.custom.ColorResourceIds
import vip.jpark.app.custom.DimenIds
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.adapter.GemLineDelAdapter
import vip.jpark.app.custom.gem.GemImageSelector
import vip.jpark.app.custom.gem.SelectedGems
import vip.jpark.app.custom.ui.GemListActivity

class MainStoneInfoView : ConstraintLayout {

    private lateinit var rvGemAdapter: GemLineDelAdapter
    /**
     * Local copy of SelectedGems.selectedGems and the same list instance given to rvGemAdapter, so
     * refilling it and notifying the adapter updates the list shown.
     */
    private lateinit var selectGemModels: ArrayList<GemSelectModel>
    private lateinit var rvBringGemManager: GemImageSelector

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * initViews must run before bindListeners, because StoneTouchListener reads rvGemAdapter and
     * rvBringGemManager, which are lateinit and would throw if unset.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(LayoutRes.main_stone_info_view, this, true)
        initViews()
        bindListeners()
    }

    private fun bindListeners() {
        findViewById<RoundTextView>(ViewIds.goSelect).setOnClickListener {
            // GemListActivity's picks reach this view only through SelectedGems and appear once
            // the host calls refreshGems.
            context.startActivity(Intent(context, GemListActivity::class.java))
        }

        // The checked button decides which of groupLeft and groupRight is visible, and it gets the
        // primary colour while the other gets the plain text colour; any id other than rbStoneLeft
        // counts as the right mode.
        findViewById<InterceptRadioGroup>(ViewIds.rgMainStoneStyle).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == ViewIds.rbStoneLeft) {
                findViewById<Group>(ViewIds.groupLeft).visibility = View.VISIBLE
                findViewById<Group>(ViewIds.groupRight).visibility = View.GONE

                findViewById<RadioButton>(ViewIds.rbStoneRight).setTextColor(resources.getColor(ColorResourceIds.text_333333))

                findViewById<RadioButton>(ViewIds.rbStoneLeft).setTextColor(resources.getColor(ColorResourceIds.primary))
            } else {
                findViewById<Group>(ViewIds.groupLeft).visibility = View.GONE
                findViewById<Group>(ViewIds.groupRight).visibility = View.VISIBLE

                findViewById<RadioButton>(ViewIds.rbStoneLeft).setTextColor(resources.getColor(ColorResourceIds.text_333333))
                findViewById<RadioButton>(ViewIds.rbStoneRight).setTextColor(resources.getColor(ColorResourceIds.primary))
            }
        }
        // Installed after the change listener, so a tap that this interceptor lets through still
        // reaches the visibility switch above.
        findViewById<InterceptRadioGroup>(ViewIds.rgMainStoneStyle).setExternalListener(StoneTouchListener())
    }

    private fun initViews() {

        rvBringGemManager = GemImageSelector(findViewById<RecyclerView>(ViewIds.rvBringGem))

        selectGemModels = arrayListOf()
        rvGemAdapter = GemLineDelAdapter(selectGemModels)

        findViewById<RecyclerView>(ViewIds.rvGemMall).let {
            it.layoutManager = LinearLayoutManager(context)
            val decoration = SpaceItemDecoration(ScreenUtils3.getResources().getDimensionPixelSize(DimenIds.app_dp_5))
            it.addItemDecoration(decoration)
            it.adapter = rvGemAdapter

            rvGemAdapter.setListener(object : GemLineDelAdapter.DeleteListener {
                override fun onGemDeleted(model: GemSelectModel?, position: Int) {
                    // Removes the gem from the shared store first, then rebuilds the local list
                    // from it, so both stay in step; position is not used.
                    SelectedGems.selectedGems.remove(model)
                    selectGemModels.clear()
                    selectGemModels.addAll(SelectedGems.selectedGems)
                    rvGemAdapter.notifyDataSetChanged()
                }
            })
        }

    }

    /**
     * The host must forward its activity results here, because rvBringGemManager receives them only
     * through this call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        rvBringGemManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Replaces the whole local list with the store's contents rather than merging, so duplicates
     * or removals made elsewhere carry over as they are.
     */
    fun refreshGems() {
        selectGemModels.clear()
        selectGemModels.addAll(SelectedGems.selectedGems)
        rvGemAdapter.notifyDataSetChanged()
    }

    /**
     * Checks only the mode that is checked; with neither button checked it returns true without
     * checking anything.
     */
    fun validate(): Boolean {
        if (findViewById<InterceptRadioGroup>(ViewIds.rgMainStoneStyle).checkedRadioButtonId == ViewIds.rbStoneLeft) {
            if (rvGemAdapter.data.isEmpty()) {
                ToastUtil.show("宝石信息不能为空")
                return false
            }
        } else if (findViewById<InterceptRadioGroup>(ViewIds.rgMainStoneStyle).checkedRadioButtonId == ViewIds.rbStoneRight) {
            if (rvBringGemManager.mAdapter.paths.isEmpty()) {
                ToastUtil.show("自带宝石图片不能为空")
                return false
            }
        }
        return true
    }

    /**
     * Changes the given request and returns that same object; with neither button checked the
     * request comes back untouched.
     */
    fun applyStyle(customStyle: CustomizeStyleReq): CustomizeStyleReq {

        if (findViewById<InterceptRadioGroup>(ViewIds.rgMainStoneStyle).checkedRadioButtonId == ViewIds.rbStoneLeft) {
            customStyle.customizeGemDtos = rvGemAdapter.data
        } else if (findViewById<InterceptRadioGroup>(ViewIds.rgMainStoneStyle).checkedRadioButtonId == ViewIds.rbStoneRight) {
            val customizeBringGemDtoNode = CustomizeBringGemDtoNode()
            val links = arrayListOf<CustomizeLinkDto>()

            // This indexes selectedMedia with paths' indices, so selectedMedia needs at least as
            // many entries as paths.
            for (i in rvBringGemManager.mAdapter.paths.indices) {
                // Each link takes its name from the file name of the matching selected media path
                // and its link from the adapter path at the same index.
                val name = File(rvBringGemManager.selectedMedia[i].path).name
                val link = rvBringGemManager.mAdapter.paths[i]
                links.add(CustomizeLinkDto(name, 0, 1, link))
            }
            customizeBringGemDtoNode.customizeLinkDtos = links
            customStyle.customizeGemDtos = customizeBringGemDtoNode
        }

        return customStyle
    }

    // Asks for confirmation before switching away from a gem source that already holds data.
    inner class StoneTouchListener : InterceptRadioGroup.OnInterceptListener {
        /**
         * Returns true only when a confirmation dialog was shown; with both sources empty, a null
         * event, a tap off a radio button, or a tap on the already-checked button it returns
         * false. Example: with two platform gems picked, tapping the right button shows the
         * dialog, and only confirming calls check, which then fires the change listener.
         */
        override fun onIntercept(ev: MotionEvent?): Boolean {
            if (rvGemAdapter.data.isEmpty() && rvBringGemManager.mAdapter.paths.isEmpty()) {
                return false
            }
            return ev?.let { event ->
                findViewById<InterceptRadioGroup>(ViewIds.rgMainStoneStyle).findChildAt(event.x, event.y).let {

                    if (it is RadioButton) {
                        if (it.isChecked) {
                            return@let false
                        }

                        if (it.id == ViewIds.rbStoneLeft && rvBringGemManager.mAdapter.paths.isNotEmpty()) {
                            val confirm = CommonDialog.ConfirmDialog(context)
                            confirm.setTitle("提示")
                            confirm.setMessage("您已上传自带宝石, 确认使用平台宝石吗")
                            confirm.setNegativeButton("取消", null)
                            confirm.setPositiveButton("确定", View.OnClickListener { _ ->
                                findViewById<InterceptRadioGroup>(ViewIds.rgMainStoneStyle).check(it.id)
                            })
                            confirm.show()
                            return@let true
                        }

                        if (it.id == ViewIds.rbStoneRight && rvGemAdapter.data.isNotEmpty()) {
                            val confirm = CommonDialog.ConfirmDialog(context)
                            confirm.setTitle("提示")
                            confirm.setMessage("您已选择平台宝石, 确认上传自带宝石吗")
                            confirm.setNegativeButton("取消", null)
                            confirm.setPositiveButton("确定", View.OnClickListener { _ ->
                                findViewById<InterceptRadioGroup>(ViewIds.rgMainStoneStyle).check(it.id)
                            })
                            confirm.show()
                            return@let true
                        }

                    }
                    return@let false
                }
            } ?: false
        }
    }
}
