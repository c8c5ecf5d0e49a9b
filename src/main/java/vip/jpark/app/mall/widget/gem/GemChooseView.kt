/*
 * A ConstraintLayout that shows the gems in the shared CustomizeGemHolder.gems list as a
 * horizontal strip and lets the user add or remove them. The view's own gems list is a copy that
 * GemAdapter renders, and reloadGems refills it from the holder, so both must change together.
 * init inflates the layout before setupRecycler and bindClickListeners, because both look up child
 * views. Button taps go to the external click listener, and removing a gem posts a ToggleHolder
 * event.
 */
package vip.jpark.app.mall.widget.gem

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldremch.widget.round.RoundTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import vip.jpark.app.baseui.custom.CustomizeGemDto
import vip.jpark.app.baseui.custom.CustomizeGemHolder
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.bean.mall.SkuItemModel
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.bean.ToggleHolder
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds

class GemChooseView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * The adapter holds this same list instance, so it is cleared and refilled in place rather than
   * reassigned.
   */
  val gems = mutableListOf<CustomizeGemDto>()
  private val adapter = GemAdapter(gems)
  /**
   * Receives tvLeft taps, and tvRight taps only while the holder is empty.
   */
  var click: OnClickListener? = null

  val choose_this_gem_and_done = "选择此石,完成"
  val choose_this_gem_and_go_on = "添加此石,继续挑选"

  /**
   * Sets both labels only when no gem is held; otherwise the labels keep whatever text they
   * already had.
   */
  private fun applyButtonTexts() {
    if(CustomizeGemHolder.gems.isEmpty()){
      findCachedView<RoundTextView>(MallViewIds.tvLeft).text = choose_this_gem_and_done
      findCachedView<RoundTextView>(MallViewIds.tvRight).text = choose_this_gem_and_go_on
    }
  }

  private fun bindClickListeners() {
    // With gems held, tvRight posts ToggleHolder() and ends the host screen instead of calling
    // click.
    findCachedView<RoundTextView>(MallViewIds.tvRight).setOnClickListener(object: OnClickListener{
      override fun onClick(view: View) {
        if(CustomizeGemHolder.gems.isEmpty()){
          click?.onClick(view)
        }else{
          EventBusUtils.post(ToggleHolder())
          // finish runs only when the view's context is itself an Activity; a wrapped context
          // skips it.
          if(context is Activity){
            (context as Activity).finish()
          }
        }
      }
    })
    findCachedView<RoundTextView>(MallViewIds.tvLeft).setOnClickListener(object: OnClickListener{
      override fun onClick(view: View) {
        click?.onClick(view)
      }
    })
  }

  /**
   * True only if tvLeft shows choose_this_gem_and_done, which applyButtonTexts sets when the
   * holder is empty.
   */
  val isDoneLabelShown: Boolean
    get() {
      val view = findCachedView<RoundTextView>(MallViewIds.tvLeft)
      return view.text.toString() == choose_this_gem_and_done
    }

  /**
   * Replaces the local copy with the holder's contents, hides the strip when it is empty, and
   * redraws every row.
   */
  fun reloadGems() {
    gems.clear()
    gems.addAll(CustomizeGemHolder.gems)
    if (gems.isEmpty()) {
      findCachedView<RecyclerView>(MallViewIds.recyclerView).visibility = GONE
    } else {
      findCachedView<RecyclerView>(MallViewIds.recyclerView).visibility = VISIBLE
    }
    adapter.notifyDataSetChanged()
  }

  /**
   * Relabels the buttons each time the view becomes VISIBLE, so they match the holder at that
   * moment.
   */
  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    if (visibility == View.VISIBLE) {
      applyButtonTexts()
    }
  }

  /**
   * 添加宝石
   */
  fun addGem(itemModel: SkuItemModel, goodsModel: GoodsModel) {
    // The checks run in order: count limit, then stock, then duplicate skuId. For example, with 5
    // gems held only the limit toast shows.
    if (CustomizeGemHolder.gems.size == 5) {
      ToastUtil.show("最多可选5颗宝石")
      return
    }
    if (itemModel.stock == 0L) {
      ToastUtil.show("库存不足")
      return
    }
    if (CustomizeGemHolder.gems.isNotEmpty()) {
      var hasContains = false
      for (gem in CustomizeGemHolder.gems) {
        // The Long skuId is compared as an Int; for example, 42L matches a stored gem whose skuId
        // is 42.
        if (gem.skuId == itemModel.skuId.toInt()) {
          ToastUtil.show("你已添加此宝石")
          hasContains = true
          break
        }
      }
      if (!hasContains) {
        addGemToCache(itemModel, goodsModel)
      }
    } else {
      addGemToCache(itemModel, goodsModel)
    }
  }

  fun setupRecycler() {
    val lm = LinearLayoutManager(context)
    lm.orientation = LinearLayoutManager.HORIZONTAL
    findCachedView<RecyclerView>(MallViewIds.recyclerView).layoutManager = lm
    findCachedView<RecyclerView>(MallViewIds.recyclerView).adapter = adapter
    adapter.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener{
      override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        this@GemChooseView.adapter.notifyItemRemoved(position)
        this@GemChooseView.adapter.notifyItemRangeChanged(position, gems.size - position)
        // The same index is removed from the holder and from the local copy, which relies on
        // reloadGems having kept both lists in the same order.
        CustomizeGemHolder.gems.removeAt(position)
        this@GemChooseView.gems.removeAt(position)
        if (this@GemChooseView.gems.isEmpty()) {
          findCachedView<RecyclerView>(MallViewIds.recyclerView).visibility = GONE
        }
        applyButtonTexts()
        // Removal posts ToggleHolder(false), while tvRight posts the no-argument ToggleHolder().
        EventBusUtils.post(ToggleHolder(false))
      }
    })
    // Fills the strip with any gems already in the holder when the view is created.
    reloadGems()
  }

  init {
    LayoutInflater.from(context).inflate(MallLayouts.view_gem_choose, this, true)
    setupRecycler()
    bindClickListeners()
  }


  /**
   * Builds the dto from sku and goods fields, narrowing the Long ids with toInt. It appends the
   * dto to the holder, then reloadGems displays it.
   */
  private fun addGemToCache(itemModel: SkuItemModel, goodsModel: GoodsModel) {
    val gem = CustomizeGemDto(
      itemModel.barCode,
      goodsModel.goodsName,
      itemModel.price,
      goodsModel.shopId.toInt(),
      itemModel.skuId.toInt(),
      1,
      itemModel.propertyPicUrl
    )
    CustomizeGemHolder.gems.add(gem)
    reloadGems()

  }


  /**
   * Created lazily on the first lookup; it maps each view id to its child view.
   */
  private var viewCache: HashMap<Int, View?>? = null

  /**
   * Returns the cached view if one is present. Otherwise it calls findViewById and stores the
   * result. A null result is stored but not treated as a hit, so that id is searched again on the
   * next call.
   */
  private fun <T : View?> findCachedView(viewId: Int): T {
    if (viewCache == null) viewCache = HashMap()
    val refView = viewCache!![viewId]
    if (refView != null) return refView as T
    else {
      val view = findViewById<T>(viewId)
      viewCache!![viewId] = view
      return view
    }
  }
}
