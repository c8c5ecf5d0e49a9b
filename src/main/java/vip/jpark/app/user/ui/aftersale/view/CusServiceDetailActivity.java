/*
 * Shows one after-sale request in detail. initView reads the request key and key type from the
 * launching Intent and asks the presenter to load the detail, either by order-line id or by
 * after-sale id. It also sets up the proof-image strip and the click handlers. When the presenter
 * calls showDetail, the record is stored in detailData, four bind methods fill the status header,
 * merchant and logistics block, goods card and refund block, and then the loading state gives way
 * to the content. The status code decides what the bottom action button does; cancel and
 * confirm-receipt go back through the presenter, whose onSuccess closes the screen with RESULT_OK.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.CustomerServiceLauncher;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.widget.RoundImageView;
import vip.jpark.app.common.widget.CommonDialog.ConfirmDialog;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.RefundImgAdapter;
import vip.jpark.app.user.bean.AfterSaleData;
import vip.jpark.app.user.bean.AfterSaleDetailData;

/**
 * ARouter route path through which other modules open this screen.
 */
@Route(path = "/module_user/after_sale_detail")
public class CusServiceDetailActivity extends BaseActivity<AfterSaleDetailPresenterImpl> implements AfterSaleDetailView {

    View titleLayout;

    private AppCompatImageView backImage;
    TextView statusText;
    TextView orderDescriptionText;
    LinearLayout addressLayout;
    TextView receiverNameText;
    TextView mobileText;
    TextView addressText;
    private ConstraintLayout goodsLayout;
    ImageView   productImage;
    TextView productNameText;
    TextView specText;
    TextView    priceText;
    TextView    numText;
    TextView    reasonText;
    TextView    reasonLabelText;
    TextView    afterSaleNoText;
    LinearLayout refundAmountLayout;
    TextView refundAmountText;
    TextView                applyDateText;
    View finishDataLayout;
    TextView    finishDateText;
    LinearLayout     imagesLayout;
    TextView    voucherText;
    RecyclerView    imageRecyclerView;
    LinearLayout    logisticsLayout;
    TextView logisticsNameText;
    TextView logisticsNoText;
    TextView                actionText;
    TextView expressAmountText;
    LinearLayout expressAmountLayout;
    /**
     * Holds the "ID_KEY" extra, which is an order-line id when orderAfterSaleType is 1 and an
     * after-sale id otherwise; it is passed to the presenter unchanged, null included.
     */
    private String               afterSaleId;
    /**
     * Null until showDetail stores a non-null record; the bind methods and the cancel, logistics
     * and confirm handlers dereference it without checks, and those handlers are attached only
     * from bindStatus, after it is set.
     */
    private AfterSaleDetailData  detailData;
    /**
     * Parcelable from the "KEY_KEY" extra, possibly null; read only by fillLogisticsListener.
     */
    @Deprecated private AfterSaleData        afterSaleData;
    RefundImgAdapter imageAdapter;
    /**
     * The adapter is built on this very list object, so bindRefundInfo adds URLs here and only has
     * to notify the adapter.
     */
    private List<String> imageUrls  = new ArrayList<>();
    /**
     * Receives the same URLs in the same order as imageUrls, so an adapter position also indexes
     * the matching picture for the preview screen.
     */
    private ArrayList<String> previewUrls = new ArrayList<>();
    /**
     * 1 selects loading by order-line id; any other value, including the default 0 when the extra
     * is absent, loads by after-sale id.
     */
    private int orderAfterSaleType = 0;

    /**
     * Looks up every view field once; initView calls it first because everything after reads these
     * fields. The product image is cast to RoundImageView, so the layout must use that type for
     * this id.
     */
    private void bindViews() {
        titleLayout = findViewById(ViewIds.titleCl);
        backImage = findViewById(ViewIds.backIv);
        ScrollView svContainer = findViewById(ViewIds.sv_container);
        statusText = findViewById(ViewIds.tv_status);
        orderDescriptionText = findViewById(ViewIds.tv_order_description);
        addressLayout = findViewById(ViewIds.ll_address);
        receiverNameText = findViewById(ViewIds.tv_receiver_name);
        mobileText = findViewById(ViewIds.tv_mobile);
        addressText = findViewById(ViewIds.tv_address);
        goodsLayout = findViewById(ViewIds.goodCl);
        productImage = (RoundImageView) findViewById(ViewIds.iv);
        productNameText = findViewById(ViewIds.tv_product_name);
        specText = findViewById(ViewIds.tv_spec);
        priceText = findViewById(ViewIds.tv_price);
        numText = findViewById(ViewIds.tv_num);
        reasonLabelText = findViewById(ViewIds.tv_reason_str);
        reasonText = findViewById(ViewIds.tv_reason);
        afterSaleNoText = findViewById(ViewIds.tv_after_sale_no);
        refundAmountLayout = findViewById(ViewIds.ll_refund_amount);
        refundAmountText = findViewById(ViewIds.tv_refund_amount);
        applyDateText = findViewById(ViewIds.tv_apply_date);
        finishDataLayout = findViewById(ViewIds.llFinishData);
        finishDateText = findViewById(ViewIds.tv_finish_date);
        imagesLayout = findViewById(ViewIds.ll_images);
        voucherText = findViewById(ViewIds.tv_pingzheng);
        imageRecyclerView = findViewById(ViewIds.rv);
        logisticsLayout = findViewById(ViewIds.ll_logistics_info);
        logisticsNameText = findViewById(ViewIds.tv_logistics_name);
        logisticsNoText = findViewById(ViewIds.tv_logistics_no);
        actionText = findViewById(ViewIds.tv_action);
        expressAmountText = findViewById(ViewIds.expressAmountTv);
        expressAmountLayout =findViewById(ViewIds.expressAmountLly);
    }

    /**
     * Writes the merchant name with a fixed label prefix, plus the phone and address, into the
     * address block; only bindLogisticsInfo calls it, and only when name and phone are both
     * non-empty.
     */
    private void bindMerchantInfo() {
        receiverNameText.setText("联系人：" + detailData.merchantName);
        mobileText.setText(detailData.merchantPhone);
        addressText.setText(detailData.merchantAddress);
    }

    /**
     * Fills the refund block. The refund amount is written only when non-empty, so otherwise the
     * layout's text stays. Non-empty proof URLs 1, 2 and 3 are appended in that order to both
     * lists.
     */
    private void bindRefundInfo() {
        reasonText.setText(detailData.reasonName);
        afterSaleNoText.setText(detailData.afterSaleNo);
        if (!TextUtils.isEmpty(detailData.refundPrice)) {
            PriceTextUtils.setPriceText(refundAmountText, detailData.refundPrice, 14, 10);
        }
        applyDateText.setText(detailData.createTime);
        if (!TextUtils.isEmpty(detailData.proofUrl1)) {
            imageUrls.add(detailData.proofUrl1);
            previewUrls.add(detailData.proofUrl1);
        }
        // The express-fee row appears only for a non-empty amount and a mode other than 2; for
        // example, an amount of "10.00" with mode 1 shows it, while mode 2 hides it whatever the
        // amount.
        if (!TextUtils.isEmpty(detailData.expressAmount) && detailData.mode != 2) {
            expressAmountLayout.setVisibility(View.VISIBLE);
            PriceTextUtils.setPriceText(expressAmountText, detailData.expressAmount, 14, 10);
        } else {
            expressAmountLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailData.proofUrl2)) {
            imageUrls.add(detailData.proofUrl2);
            previewUrls.add(detailData.proofUrl2);
        }
        if (!TextUtils.isEmpty(detailData.proofUrl3)) {
            imageUrls.add(detailData.proofUrl3);
            previewUrls.add(detailData.proofUrl3);
        }
        // With no proof URL the whole images section is hidden. Otherwise the adapter is
        // refreshed; for example, only proofUrl2 set gives one item at position 0, which previews
        // proofUrl2.
        if (imageUrls.isEmpty()) {
            imagesLayout.setVisibility(View.GONE);
        } else {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the finish row visible even when detailData or updateTime is missing, in which case
     * the row keeps the text from the layout.
     */
    private void showFinishDate() {
        finishDataLayout.setVisibility(View.VISIBLE);
        if (detailData != null && !TextUtils.isEmpty(detailData.updateTime)) {
            finishDateText.setText(detailData.updateTime);
        }
    }

    /**
     * The merchant address block appears only when both name and phone are present; otherwise its
     * visibility stays as the layout set it. Mode 2 switches the voucher title and hides the
     * refund and express rows, while every other mode sets the refund labels. The return-logistics
     * row needs both the express name and the order number.
     */
    private void bindLogisticsInfo() {
        if (!TextUtils.isEmpty(detailData.merchantName) && !TextUtils.isEmpty(detailData.merchantPhone)) {
            addressLayout.setVisibility(View.VISIBLE);
            bindMerchantInfo();
        }
        if (detailData.mode == 2) {
            voucherText.setText("换货凭证");
            refundAmountLayout.setVisibility(View.GONE);
            expressAmountLayout.setVisibility(View.GONE);
        } else {
            voucherText.setText("退款凭证");
            reasonLabelText.setText("退款原因：");
        }

        if (!TextUtils.isEmpty(detailData.userExpressOrder) && !TextUtils.isEmpty(detailData.userExpressName)) {
            logisticsLayout.setVisibility(View.VISIBLE);
            logisticsNameText.setText(detailData.userExpressName);
            logisticsNoText.setText(detailData.userExpressOrder);
        }
    }

    /**
     * A null orderLineDto leaves the image, name, spec and price as the layout had them. A num of
     * 0 leaves the quantity text alone; num 3 gives "数量：X3".
     */
    private void bindGoodsInfo() {
        if (detailData.orderLineDto != null) {
            Glide.with(mContext).load(detailData.orderLineDto.masterPicUrl).into(productImage);
            productNameText.setText(detailData.orderLineDto.goodsName);
            specText.setText("规格：" + detailData.orderLineDto.prop);
        }
        if (detailData.num != 0) {
            numText.setText("数量：X" + detailData.num);
        }
        if (detailData.orderLineDto != null) {
            PriceTextUtils.setPriceText(priceText, detailData.orderLineDto.price, 14, 10);
        }
    }

    /**
     * Maps status codes 1–17 to a label, a colour, a description and an action. Codes outside that
     * range change nothing. The button's visibility is set only for 5 (shown) and 11, 12, 14, 15,
     * 16 (hidden); other codes rely on the layout's visibility. Codes 4, 9, 10, 11, 12, 14 and 15
     * also reveal the finish date.
     */
    private void bindStatus() {

        switch (detailData.status) {
            case 1:
            case 2:
            case 3:
                statusText.setText("审核中");
                statusText.setTextColor(Color.parseColor("#FF6B00"));
                actionText.setText("取消申请");
                actionText.setOnClickListener(cancelApplyListener);
                orderDescriptionText.setText("客服可能与您电话沟通");
                break;
            case 4:
                statusText.setText("审核不通过");
                statusText.setTextColor(Color.parseColor("#F44C41"));
                actionText.setText("联系客服");
                showFinishDate();
                actionText.setOnClickListener(contactServiceListener);
                // The server's accountfor text replaces the description only when non-empty;
                // otherwise the layout's description stays.
                if (!TextUtils.isEmpty(detailData.accountfor)) {
                    orderDescriptionText.setText(detailData.accountfor);
                }
                break;
            case 5:
                statusText.setText("退款中");
                orderDescriptionText.setText("平台收到货后7个工作日内原路径退回货款");
                statusText.setTextColor(Color.parseColor("#2B9342"));
                actionText.setVisibility(View.VISIBLE);
                actionText.setText("联系客服");
                actionText.setOnClickListener(contactServiceListener);
                break;
            case 6:
            case 7:
                orderDescriptionText.setText("请在7天内按照下方地址寄回商品");
                statusText.setText("审核通过");
                statusText.setTextColor(Color.parseColor("#2B9342"));
                actionText.setText("填写物流单号");
                actionText.setOnClickListener(fillLogisticsListener);
                break;
            case 8:
                statusText.setText("退货退款中");
                statusText.setTextColor(Color.parseColor("#F44C41"));
                actionText.setText("联系客服");
                actionText.setOnClickListener(contactServiceListener);
                break;
            case 9:
            case 10:
                statusText.setText("申请不通过");
                showFinishDate();
                statusText.setTextColor(Color.parseColor("#F44C41"));
                actionText.setText("联系客服");
                actionText.setOnClickListener(contactServiceListener);
                if (!TextUtils.isEmpty(detailData.accountfor)) {
                    orderDescriptionText.setText(detailData.accountfor);
                }
                break;
            case 11:
                statusText.setText("已完成");
                showFinishDate();
                statusText.setTextColor(Color.parseColor("#2B9342"));
                actionText.setVisibility(View.GONE);
                break;
            case 12:
                statusText.setText("已完成");
                showFinishDate();
                statusText.setTextColor(Color.parseColor("#2B9342"));
                actionText.setVisibility(View.GONE);
                break;
            case 13:
                statusText.setText("换货中");
                statusText.setTextColor(Color.parseColor("#4ABCDF"));
                actionText.setText("确认收货");
                // Reads detailData.id when clicked; a successful confirm reaches onSuccess, which
                // closes the screen.
                actionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.confirmReceipt(detailData.id);
                    }
                });

                break;
            case 14:
                statusText.setText("已取消");
                showFinishDate();
                statusText.setTextColor(Color.parseColor("#2B9342"));
                actionText.setVisibility(View.GONE);
                break;
            case 15:
                statusText.setText("已完成");
                showFinishDate();
                statusText.setTextColor(Color.parseColor("#2B9342"));
                actionText.setVisibility(View.GONE);
                break;
            case 16:
                statusText.setText("退款中");
                statusText.setTextColor(Color.parseColor("#F44C41"));
                actionText.setVisibility(View.GONE);
                break;
            case 17:
                statusText.setText("换货退货中");
                statusText.setTextColor(Color.parseColor("#F44C41"));
                actionText.setText("联系客服");
                actionText.setOnClickListener(contactServiceListener);
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_customer_service_detail;
    }

    /**
     * bindRefundInfo uses imageAdapter, which is assigned only further down in this method, so the
     * requested detail has to arrive after initView has returned.
     */
    @Override
    public void initView() {
        bindViews();
        mBar.transparentStatusBar().init();
        ScreenUtils.applyStatusBarMargin(mContext, titleLayout);
        afterSaleId = getIntent().getStringExtra("ID_KEY");
        orderAfterSaleType = getIntent().getIntExtra("order_after_sale",0);
        afterSaleData = getIntent().getParcelableExtra("KEY_KEY");
        if(orderAfterSaleType == 1){
            mPresenter.loadDetailByOrderLineId(afterSaleId);
        }else {
            mPresenter.loadDetailById(afterSaleId);
        }

        // Passing imageUrls itself, not a copy, is what lets later additions show after
        // notifyDataSetChanged.
        imageAdapter = new RefundImgAdapter(imageUrls);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecyclerView.setAdapter(imageAdapter);
        imageRecyclerView.setLayoutManager(layoutManager);

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from imageUrls, and previewUrls holds the same entries at the
                // same indexes.
                ImagePreviewActivity.start(mContext, previewUrls, position);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the detail has loaded, or for a record without an order line, are
                // ignored.
                if (detailData != null && detailData.orderLineDto != null) {
                    Navigator.openGoodsWithContext(detailData.orderLineDto.actId, detailData.orderLineDto.activityType, getContext());
                }
            }
        });
    }
    /**
     * Shared by statuses 4, 5, 8, 9, 10 and 17.
     */
    View.OnClickListener contactServiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CustomerServiceLauncher.openCustomerService(mContext);
        }
    };
    /**
     * Asks for confirmation in a dialog the user cannot dismiss by cancelling; only the positive
     * button sends cancelApply, and success then closes the screen through onSuccess.
     */
    View.OnClickListener cancelApplyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ConfirmDialog dialog = new ConfirmDialog(mContext);
            dialog.setCancelable(false);
            dialog.setMessage("确认该订单取消申请售后？");
            dialog.setNegativeButton("取消", (View.OnClickListener) null);
            dialog.setPositiveButton("确定", "#FF6B00", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.cancelApply(detailData.id);
                }
            });
            dialog.show();

        }
    };

    /**
     * Opens the logistics-entry screen with request code 2, which onActivityResult matches. If no
     * AfterSaleData came with the Intent, it sends a new one carrying only the loaded record's id.
     */
    View.OnClickListener fillLogisticsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (afterSaleData == null) {
                AfterSaleData data = new AfterSaleData();
                data.id = detailData.id;
                FillInLogisticsNoActivity.start(mContext, data, 2);
            } else {
                FillInLogisticsNoActivity.start(mContext, afterSaleData, 2);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code used when opening FillInLogisticsNoActivity
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Passes the success on to whoever opened this screen, so that caller can react, and
            // closes this screen.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError() {
        // Shows the error state; from there reTry reloads.
        setErrorStatus();
    }

    @Override
    public void onSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Repeats the same key-type choice as initView, so a retry loads by the same kind of id.
     */
    @Override
    public void reTry() {
        if(orderAfterSaleType == 1){
            mPresenter.loadDetailByOrderLineId(afterSaleId);
        }else {
            mPresenter.loadDetailById(afterSaleId);
        }
    }

    /**
     * The screen starts in the loading state and leaves it only through setContentStatus or
     * setErrorStatus in showDetail or onError.
     */
    @Override
    protected boolean isStartWithLoading() {
        return true;
    }

    /**
     * A null detail shows the error state and binds nothing. bindLogisticsInfo hides the express
     * row for mode 2 and bindRefundInfo checks the mode again, so the two agree. setContentStatus
     * comes last, so the content is revealed only after it is filled.
     */
    @Override
    public void showDetail(AfterSaleDetailData detail) {
        if (detail == null) {
            setErrorStatus();
            return;
        }
        detailData = detail;
        bindStatus();
        bindLogisticsInfo();
        bindGoodsInfo();
        bindRefundInfo();
        setContentStatus();
    }
}
