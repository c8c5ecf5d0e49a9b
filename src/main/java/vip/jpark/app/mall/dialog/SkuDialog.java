/*
 * Shows a popup where the user picks a SKU and a quantity for a GoodsModel. show() inflates a
 * fresh layout, binds the listeners, gives skuList to the SkuSelectScrollView, preselects the
 * entry matching skuId, then draws price, stock and the confirm button state. Selections from the
 * scroll view are matched to a SkuItemModel in model.sku.skuList and passed on through
 * listener.onSkuSelected; confirming passes the model, quantity and purchaseType to onSkuChanged.
 * Stock limits come from either stock or activityStock, depending on activityPrice and
 * activityType. For activity type 6, increasing the quantity is checked by the server through
 * QuantityObserver.
 */
package vip.jpark.app.mall.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.jpark.app.baseui.widget.sku.bean.Sku;
import vip.jpark.app.baseui.widget.sku.bean.SkuAttribute;
import vip.jpark.app.baseui.widget.sku.view.SkuSelectScrollView;
import vip.jpark.app.baseui.widget.sku.view.SkuSelectListener;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.ShopGoodsActivityDtos;
import vip.jpark.app.common.bean.mall.SkuItemModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.common.uitls.RxSchedulers;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.mall.DrawableRes;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.StyleRes;
import vip.jpark.app.net.DefaultApiClient;

public class SkuDialog {
    /**
     * Gets onSkuSelected whenever the matched model changes, and onSkuChanged when the user
     * confirms.
     */
    vip.jpark.app.mall.shop.SkuSelectListener listener;
    /**
     * The entry of model.sku.skuList whose skuId equals skuId. It stays null until a match is
     * found, and most drawing code reads it without a null check.
     */
    private SkuItemModel selectedModel;
    /**
     * The Sku from the view layer. Null means the selection is incomplete, so the confirm button
     * prompts instead of closing.
     */
    private Sku selectedSku;
    /**
     * In refreshView, picks which one-price entry supplies the price for activity type 6.
     */
    private int activityId;
    private List<Sku> skuList;
    /**
     * Returned in onSkuChanged. When it is 1 and the first activity entry is one-price,
     * checkOnePrice disables confirm.
     */
    int purchaseType = 0;
    /**
     * Set only by the scroll view's onError. After that, onSkuSelected callbacks on this instance
     * return at once.
     */
    private boolean failed = false;
    private long skuId;
    public GoodsModel model;
    /**
     * When true, refreshView shows plain stock and price for every activity type.
     */
    private boolean stockMode;
    /**
     * Reset to 1 by show. It is package-private because QuantityObserver changes it.
     */
    int quantity;
    TextView titleView, selectedView;
    /**
     * A new PopupDialog is created each time show runs while no dialog is visible.
     */
    public PopupDialog dialog;
    private View contentView;
    private SkuSelectScrollView skuView;
    private TextView priceView,
            stockView,
            selectView,
            addView,
            increaseView,
            sureView;
    TextView numView;
    private ImageView goodsImage;
    private Activity activity;

    public SkuDialog(
            Activity activity,
            TextView selectedView,
            TextView titleView,
            GoodsModel model,
            List<Sku> skuList,
            vip.jpark.app.mall.shop.SkuSelectListener listener) {
        this.activity = activity;
        this.titleView = titleView;
        this.selectedView = selectedView;
        // The starting skuId is the goods' default SKU; initSelection matches it against both SKU
        // lists.
        this.skuId = model.skuId;
        this.model = model;
        this.skuList = skuList;
        this.listener = listener;
        int activityType = model.activityType;
    }

    // 动态更新按钮状态
    private void updateButtonState() {
        // Does nothing until a model is selected. Activity types 3, 4 and 10 check activityStock
        // and all others check stock. An empty stock greys and disables confirm and returns early;
        // otherwise confirm is enabled and its text is left as refreshView set it.
        if (selectedModel != null) {
           int model = this.model.activityType;
            if (model != 3 && model != 4 && model != 10) {
                if (selectedModel.stock == null || selectedModel.stock <= 0) {
                    stockView.setText("0");
                    sureView.setText("暂无库存");
                    sureView.setEnabled(false);
                    sureView.setBackground(ContextCompat.getDrawable(activity, DrawableRes.shape_bg_808080_25));
                    return;
                }
                sureView.setEnabled(true);
                sureView.setBackground(ContextCompat.getDrawable(activity, DrawableRes.shape_bg_ffff6b_25));

            } else {
                if (selectedModel.activityStock == null || selectedModel.activityStock <= 0) {
                    stockView.setText("0");
                    sureView.setText("暂无库存");
                    sureView.setEnabled(false);
                    sureView.setBackground(ContextCompat.getDrawable(activity, DrawableRes.shape_bg_808080_25));
                    return;
                }
                sureView.setEnabled(true);
                sureView.setBackground(ContextCompat.getDrawable(activity, DrawableRes.shape_bg_ffff6b_25));
            }

        }
    }

    private void initViews() {
        // Every view field is reassigned here, so bindListeners must run after this call or the
        // listeners would attach to the previous layout.
        dialog = new PopupDialog(activity, StyleRes.GoodDialog);
        dialog.setEnterDuration(300);
        dialog.setExitDuration(300);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(activity).inflate(MallLayouts.item_sku_dialog, null);
        dialog.setContentView(contentView);
        skuView = contentView.findViewById(MallViewIds.sku_view);
        priceView = contentView.findViewById(MallViewIds.price);
        stockView = contentView.findViewById(MallViewIds.stockNum);
        selectView = contentView.findViewById(MallViewIds.select);
        addView = contentView.findViewById(MallViewIds.addNum);
        numView = contentView.findViewById(MallViewIds.num);
        increaseView = contentView.findViewById(MallViewIds.increaseNum);
        goodsImage = contentView.findViewById(MallViewIds.goodsUrl);
        sureView = contentView.findViewById(MallViewIds.sure);
        ImageView close = contentView.findViewById(MallViewIds.close);
    }

    @SuppressLint("SetTextI18n")
    private void bindListeners() {
        skuView.setListener(
                new SkuSelectListener() {
                    @Override
                    public void onAttributeReset(SkuAttribute attribute) {
                        // Resetting an attribute clears the selection, so confirm will prompt, and
                        // the header goes back to goods-level stock, price and image.
                        selectedSku = null;
                        showDefaultInfo();
                    }

                    @Override
                    public void onAttributeSelected(SkuAttribute attribute) {
                        selectView.setText("请选择：" + skuView.getFirstUnelectedAttributeName());
                    }

                    @Override
                    public void onSkuSelected(Sku sku) {
                        // After a scroll view error, later selections neither change state nor
                        // notify the listener.
                        if (failed) {
                            return;
                        }
                        selectedSku = sku;
                        // Ids are strings in the view layer and longs in the model, so the id is
                        // parsed before matching.
                        skuId = Long.parseLong(selectedSku.getId());
                        // Goods with one SKU run the one-price gate again on each selection.
                        if (skuList.size() <= 1) {
                            SkuDialog.this.checkOnePrice();
                        }
                        // The first matching model wins. If none matches, selectedModel and the
                        // listener are left as they were.
                        for (SkuItemModel skuItemModel : model.sku.skuList) {
                            if (skuId == skuItemModel.skuId) {
                                selectedModel = skuItemModel;
                                listener.onSkuSelected(selectedModel);
                                SkuDialog.this.refreshView();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        failed = true;
                        selectedSku = null;
                        showDefaultInfo();
                    }
                });
        addView.setOnClickListener(
                view -> {
                    // Passing true also caps the quantity: with stock 5, quantity 5 is rejected
                    // and quantity 4 may go up to 5.
                    if (!SkuDialog.this.checkStock(true, true)) {
                        return;
                    }
                    // This is checked before the increment. Going from 2 to 3 sets the full
                    // drawable on the minus button; going from 1 to 2 leaves it unchanged here.
                    if (SkuDialog.this.quantity > 1) {
                        increaseView.setBackgroundResource(MallDrawables.full_num_incream);
                    }
                    // Raised ahead of time. For type 6 with one-price data, QuantityObserver later
                    // shows it or lowers it back.
                    SkuDialog.this.quantity++;
                    if (model != null && model.activityType == 6) {
                        if (selectedModel.activityDto != null && selectedModel.activityDto.onePriceDtos != null && selectedModel.activityDto.onePriceDtos.size() > 0) {
                            Map<String, Object> paramMap = new HashMap<>();
                            paramMap.put("activityId", selectedModel.activityDto.onePriceDtos.get(0).activityId);
                            paramMap.put("activityType", 6);
                            paramMap.put("num", SkuDialog.this.quantity);
                            paramMap.put("skuId", selectedModel.skuId);
                            // Posts the first one-price entry's activityId, type 6, the new num
                            // and the skuId as a form. The return skips the local update, because
                            // numView changes only on the observer's success path.
                            DefaultApiClient.getInstance().getApi().postForm("jf-jpark-mall/order/activityOrder", paramMap)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(new QuantityObserver(SkuDialog.this));
                            return;
                        }
                    }
                    numView.setText(SkuDialog.this.quantity + "");
                });
        increaseView.setOnClickListener(
                view -> {
                    // Passing false checks only that some stock exists; lowering the quantity is
                    // never capped.
                    if (!SkuDialog.this.checkStock(false, true)) {
                        return;
                    }
                    // The quantity never drops below 1. At 1, only the minus button's drawable
                    // changes.
                    if (SkuDialog.this.quantity <= 1) {
                        increaseView.setBackgroundResource(MallDrawables.full_num_incream_);

                        return;
                    }
                    SkuDialog.this.quantity--;
                    // Reaching 1 switches the minus button to the same drawable used at the floor.
                    if (SkuDialog.this.quantity == 1) {
                        increaseView.setBackgroundResource(MallDrawables.full_num_incream_);
                    }
                    numView.setText(SkuDialog.this.quantity + "");
                });

        sureView.setOnClickListener(view -> {
            if (model != null) {
                // Goods that are not on sale (putaway false) make confirm do nothing.
                if (!model.putaway) {
                    return;
                }
            }
            if (selectedSku == null) {
                ToastUtil.show("请先选择" + skuView.getFirstUnelectedAttributeName());
                return;
            }
            // This check requires only that stock exists; the ceiling was already enforced when
            // adding.
            if (!checkStock(false, true)) {
                return;
            }
            // The popup is closed before the listener gets the final model, quantity and
            // purchaseType.
            dialog.dismiss();
            listener.onSkuChanged(selectedModel, quantity, purchaseType);
        });
    }

    // 选择
    @SuppressLint("SetTextI18n")
    private void initSelection() {
        // With several SKUs, skuId picks both the model and the view-side Sku, and the scroll view
        // is told to show that Sku. If nothing matches, selectedModel keeps any earlier value,
        // possibly null, and show falls back to goods-level info.
        if (skuList.size() > 1) {
            for (SkuItemModel skuItemModel : model.sku.skuList) {
                if (skuItemModel.skuId == skuId) {
                    selectedModel = skuItemModel;
                    break;
                }
            }
            for (int i = 0; i < skuList.size(); i++) {
                if (skuList.get(i).getId().equals(String.valueOf(skuId))) {
                    selectedSku = skuList.get(i);
                    skuView.setSelectedSku(selectedSku);
                    break;
                }
            }
        } else {
            // A single SKU is selected outright, replacing skuId, and the one-price gate runs at
            // once.
            selectedModel = model.sku.skuList.get(0);
            skuId = selectedModel.skuId;
            selectedSku = skuList.get(0);
            checkOnePrice();
        }
        // The listener is called even when no model matched, in which case it receives null.
        listener.onSkuSelected(selectedModel);
    }

    private void refreshView() {
        Log.d("model.activityType", model.activityType + "");
        // Sets the confirm text, state and colour from putaway before the stock-specific drawing.
        if (model != null) {
            if (!model.putaway) {
                sureView.setText("商品已经失效");
                sureView.setBackground(ContextCompat.getDrawable(activity, DrawableRes.shape_bg_808080_25));
                sureView.setEnabled(false);
            } else {
                sureView.setText("确定");
                sureView.setEnabled(true);
                sureView.setBackground(ContextCompat.getDrawable(activity, DrawableRes.shape_bg_ffff6b_25));
            }
        }
        // Otherwise the activity type decides. Types 3, 4 and 10 show activityStock and
        // activityPrice. Type 6 shows plain stock, with the price of the one-price entry matching
        // activityId, or activityPrice if there are no entries. Every other type shows stock and
        // price.
        if (stockMode) {
            stockView.setText(selectedModel.stock + "件");
            PriceTextUtils.setPriceText(priceView, selectedModel.price, 16, 10);
        } else {
            int i = model.activityType;
            if(i == 3 || i == 4 || i == 10){
			    stockView.setText(selectedModel.activityStock + "件");
			PriceTextUtils.setPriceText(priceView, selectedModel.activityPrice, 16, 10);
		    } else if(i == 6){
                if (selectedModel.activityDto != null && selectedModel.activityDto.onePriceDtos != null && selectedModel.activityDto.onePriceDtos.size() > 0) {
                    ShopGoodsActivityDtos shopGoodsActivityDtos = selectedModel.activityDto.onePriceDtos.get(0);
                    // The first entry is the default. For example, if activityId is 0 and no entry
                    // has id 0, the first entry's price is shown.
                    for (ShopGoodsActivityDtos activityDtos : selectedModel.activityDto.onePriceDtos) {
			            if (activityId == activityDtos.activityId) {
					        shopGoodsActivityDtos = activityDtos;
					        break;
				        }
			        }
			        stockView.setText(selectedModel.stock + "件");
			        PriceTextUtils.setPriceText(priceView, shopGoodsActivityDtos.activityPrice, 16, 10);
			    } else {
			        stockView.setText(selectedModel.stock + "件");
			        PriceTextUtils.setPriceText(priceView, selectedModel.activityPrice, 16, 10);
			    }
		    }else {
			    stockView.setText(selectedModel.stock + "件");
			    PriceTextUtils.setPriceText(priceView, selectedModel.price, 16, 10);
		    }

        }
        selectView.setText(selectedModel.name);
        // The page title outside the popup also takes the SKU name.
        titleView.setText(selectedModel.name);
        selectedView.setText("已选");
        if (StringUtils.isNotBlank(selectedModel.propertyPicUrl)) {
            ImageLoadUtil.loadRoundedImage(goodsImage, selectedModel.propertyPicUrl, 4);
        }
        // Runs last so that, for zero stock, the out-of-stock text and grey background replace
        // what was set above.
        updateButtonState(); // 更新按钮状态
    }

    private void checkOnePrice() {
        // Confirm is disabled only when the first activity entry is one-price and purchaseType is
        // 1. Every other case, including having no activity entries, enables it.
        if (selectedModel.getGoodsActivityDtos().size() > 0) {
            if (selectedModel.getGoodsActivityDtos().get(0).isOnePrice() && purchaseType == 1) {
                sureView.setBackground(ContextCompat.getDrawable(activity, DrawableRes.shape_bg_808080_25));
                sureView.setEnabled(false);
            } else {
                sureView.setEnabled(true);
                sureView.setBackground(ContextCompat.getDrawable(activity, DrawableRes.shape_bg_ffff6b_25));
            }
        } else {
            sureView.setEnabled(true);
            sureView.setBackground(ContextCompat.getDrawable(activity, DrawableRes.shape_bg_ffff6b_25));
        }
    }

    @SuppressLint("SetTextI18n")
    private void showDefaultInfo() {
        // Used while no SKU is fully chosen. The prompt names the first attribute that is still
        // unselected.
        stockView.setText(model.stockNum + "件");
        PriceTextUtils.setPriceText(priceView, model.labelPrice, 16, 10);
        ImageLoadUtil.loadRoundedImage(goodsImage, model.masterPicUrl, 4);
        selectView.setText("请选择：" + skuView.getFirstUnelectedAttributeName());
    }

    public void setGoods(GoodsModel model) {
        this.model = model;
        // The view is redrawn only while the popup is visible; otherwise the new model is simply
        // kept for the next show. The first entry matching skuId is selected, reported and drawn.
        if (this.dialog != null && this.dialog.isShowing()) {
            for (SkuItemModel skuItemModel : model.sku.skuList) {
                if (skuId == skuItemModel.skuId) {
                    selectedModel = skuItemModel;
                    this.listener.onSkuSelected(selectedModel);
                    refreshView();
                    return;
                } else {
                    Log.d("sadasdadsa12", skuItemModel.skuId.toString());
                }
            }
        }
    }

    public void setSkuSelection(long skuId, SkuItemModel skuItemModel) {
        // Takes effect at the next show, when initSelection matches skuId again. A null model
        // keeps the current selectedModel.
        this.skuId = skuId;
        if (skuItemModel != null) {
            this.selectedModel = skuItemModel;
        }
    }

    public SkuItemModel getSelectedModel() {
        // 如果selectedModel为null，尝试从model.sku.skuList中查找
        if (selectedModel == null) {
            // Matches the goods' default skuId and caches the result, so the dialog also uses it
            // later. The result stays null if nothing matches.
            for (SkuItemModel item : model.sku.skuList) {
                if (item.skuId.equals(model.skuId)) {
                    selectedModel = item;
                    break;
                }
            }
        }
        return selectedModel;
    }

    public void setType(int purchaseType, int activityId) {
        // purchaseType is stored before the dialog opens so that checkOnePrice and onSkuChanged
        // see it. This path always opens with stockMode false.
        this.purchaseType = purchaseType;
        showForActivity(activityId);
    }

    public void showForActivity(int activityId) {
        show(false, activityId);
    }

    private void showOutOfStock(boolean showToast) {
        // Called by checkStock. It greys and disables confirm and shows the toast only when
        // showTip is set.
        stockView.setText("0");
        sureView.setText("暂无库存");
        sureView.setEnabled(false);
        sureView.setBackground(ContextCompat.getDrawable(activity, DrawableRes.shape_bg_808080_25));
        if (showToast) {
            ToastUtil.show("您选择该属性的商品，暂时没有库存");
        }
    }

    public void showWithType(int type, boolean stock, int activityId) {
        this.purchaseType = type;
        this.stockMode = stock;
        show(stockMode, activityId);
    }

    public void show(boolean stock, int activityId) {
        // These fields are reset before the visibility check, so calling show on an open dialog
        // sets quantity back to 1 and updates stockMode and activityId without redrawing.
        stockMode = stock;
        this.activityId = activityId;
        quantity = 1;
        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        // Order matters. Views must exist before listeners are bound, the list must be in the
        // scroll view before setSelectedSku, and refreshView needs the model that initSelection
        // chooses.
        initViews();
        bindListeners();
        skuView.setSkuList(skuList);
        initSelection();
        if (selectedModel != null) {
            refreshView();
        } else {
            // With no matched model, goods-level image, stock and prompt are shown instead.
            ImageLoadUtil.loadRoundedImage(goodsImage, model.masterPicUrl, 4);
            stockView.setText(model.stockNum + "件");
            selectView.setText("请选择规格属性");
            showDefaultInfo();
        }
        dialog.show();
    }

    public void onStockChanged(boolean dialog) {
    }

    public void onHidden(boolean dialog) {
    }

    private boolean checkStock(boolean num, boolean showTip) {
        // There are three sources of limits. No activityPrice uses stock, activity type 6 uses
        // stock, and anything else uses activityStock. An empty source shows out-of-stock. With
        // num true, stock 3 rejects quantity 3, while quantity 2 passes so add can reach 3.
        if (this.selectedModel != null) {
            if (this.selectedModel.activityPrice == null) {
                if ((this.selectedModel.stock == null) || (this.selectedModel.stock <= 0)) {
                    showOutOfStock(showTip);
                    return false;
                }
                if ((num) && (this.quantity >= this.selectedModel.stock)) {
                    ToastUtil.show("您选择该属性的商品，暂时没有库存");
                    return false;
                }
                return true;
            }
            if(model.activityType == 6){
                if ((this.selectedModel.stock == null) || (this.selectedModel.stock <= 0)) {
                    showOutOfStock(showTip);
                    return false;
                }
                if ((num) && (this.quantity >= this.selectedModel.stock)) {
                    ToastUtil.show("您选择该属性的商品，暂时没有库存");
                    return false;
                }
                return true;
            }
            if ((this.selectedModel.activityStock == null) || (this.selectedModel.activityStock <= 0)) {
                showOutOfStock(showTip);
                return false;
            }
            if ((num) && (this.quantity >= this.selectedModel.activityStock)) {
                ToastUtil.show("您选择该属性的商品，暂时没有库存");
                return false;
            }
            return true;
        }
        // With no model selected the check always fails with a prompt, whatever showTip is.
        ToastUtil.show("您还有商品属性未选择，请选择");
        return false;
    }
}
