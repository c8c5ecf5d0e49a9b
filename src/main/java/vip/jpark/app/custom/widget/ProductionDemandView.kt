/*
 * Inflates the custom-jewellery demand form and collects its inputs: a category and a material
 * picked from lazily built selection dialogs, plus free-text note and size fields. The host
 * supplies the option lists through setCategoryData and setMaterialData, and the measuring HTML
 * through setMeasureHtml. Until those are set, taps on the matching controls do nothing. Picked
 * values go into the public category and material fields and onto the tapped TextView. validate
 * checks them together with the size field.
 */
package vip.jpark.app.custom.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.caldremch.widget.round.RoundTextView

import vip.jpark.app.baseui.dialog.type.TypeSelectListener
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.custom.ColorResourceIds
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.bean.CustomTypeData
import vip.jpark.app.custom.dialog.CustomTypeDialog
import vip.jpark.app.network.goods.Navigator

/**
 * @Description: 在线定制-需求界面
 */

class ProductionDemandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Each dialog is built on the first tap that finds data and is then reused, so lists passed to
     * the setters after that tap do not reach it.
     */
    private var categoryDialog: CustomTypeDialog? = null
    private var materialDialog: CustomTypeDialog? = null

    private var categoryData: List<CustomTypeData>? = null
    private var materialData: List<CustomTypeData>? = null

    /**
     * Empty until a dialog item is chosen; validate treats an empty value as nothing selected.
     */
    var category = ""
    var material = ""

    private var measureHtml: String? = null

    init {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutRes.view_production_demand, this, true)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<TextView>(ViewIds.tvJewelryType).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvJewelryMaterial).setOnClickListener(this)
        findViewById<RoundTextView>(ViewIds.tvMeasure).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.tvJewelryType -> { // 饰品类型
                showCategoryDialog(v);
            }
            ViewIds.tvJewelryMaterial -> { // 饰品材质
                showMaterialDialog(v);
            }
            ViewIds.tvMeasure -> { // 标准量度
                // With no HTML set the tap does nothing; otherwise the HTML is put in a Bundle
                // under the key html and sent to the measure route.
                measureHtml?.let {
                    Bundle().run {
                        putString("html", it)
                        Navigator.navigate("/module_mall/measure", this)
                    }
                }
            }
        }
    }

    fun setMeasureHtml(html: String) {
        this.measureHtml = html
    }

    private fun showCategoryDialog(v: View?) {
        categoryData?.let {
            if (categoryDialog == null) {
                categoryDialog = CustomTypeDialog(context, it)
                categoryDialog?.apply {
                    setMode(1)
                    setListener(object : TypeSelectListener {
                        override fun onTypeSelected(item: String, childIndx: Int) {
                            category = item
                            LogUtils.info("tvJewelryType = ${categoryDialog?.findViewById<TextView>(ViewIds.tvJewelryType)} $v")
                            (v as TextView).run {
                                // The tapped TextView shows the chosen item in the primary black
                                // text colour.
                                setTextColor(ScreenUtils3.getColor(ColorResourceIds.primary_text_color_black))
                                text = item
                            }
                        }
                    })
                }
            }
            categoryDialog?.show()
        }
    }

    private fun showMaterialDialog(v: View?) {
        materialData?.let {
            if (materialDialog == null) {
                materialDialog = CustomTypeDialog(context, it)
                materialDialog?.apply {
                    setMode(2)
                    setListener(object : TypeSelectListener {
                        override fun onTypeSelected(item: String, childIndx: Int) {
                            material = item
                            (v as TextView).run {
                                setTextColor(ScreenUtils3.getColor(ColorResourceIds.primary_text_color_black))
                                text = item
                            }
                        }
                    })
                }
            }
            materialDialog?.show();
        }
    }

    /**
     * Passing null makes taps on the category control do nothing until a list is set again, even
     * if its dialog was already built.
     */
    fun setCategoryData(categoryData: List<CustomTypeData>?) {
        this.categoryData = categoryData
    }

    fun setMaterialData(materialData: List<CustomTypeData>?) {
        this.materialData = materialData
    }

    // region getter

    val note: String
        get() = findViewById<EditText>(ViewIds.etNote).text.toString().trim()

    val inscribedSize: String
        get() = findViewById<EditText>(ViewIds.etInscribedSize).text.toString().trim()

    // endregion

    fun validate(): Boolean {
        // Checks run in the order category, material, size and stop at the first failure, so each
        // call shows at most one toast; the note field is never checked.
        if (category.isEmpty()) {
            ToastUtil.show("请选择饰品类型")
            return false
        }
        if (material.isEmpty()) {
            ToastUtil.show("请选择饰品材质")
            return false
        }
        val inscribedSizeTv = findViewById<EditText>(ViewIds.etInscribedSize)
        // This checks the trimmed text, the same value the inscribedSize getter returns.
        if(inscribedSizeTv.text.toString().trim().isEmpty()){
            ToastUtil.show("请输入饰品尺寸")
            return false
        }
        return true
    }
}
