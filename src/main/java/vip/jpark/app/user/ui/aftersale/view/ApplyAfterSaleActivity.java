/*
 * Lets the user apply for after-sale service on one order line, either a refund or an exchange,
 * with type 0 showing a chooser between the two. start packs the goods line, type, order head id
 * and an optional freight text into the intent. initView reads them, fills the goods card, shows
 * the form for the type and asks the presenter for the matching reasons and, for exchanges, the
 * default address. The reason dialog, the image picker (request code 1) and the address list
 * (request code 2) fill selectedReason, the proof images and addressId. submit checks these before
 * handing everything to the presenter, and on success the screen posts AfterSaleAppliedEvent and
 * finishes with RESULT_OK.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.imagepicker.MediaPickerActivity;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.bean.user.OrderGoodInfo;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.core.event.AfterSaleAppliedEvent;
import vip.jpark.app.image.adapter.ImageGridAdapter;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.RefundReasonAdapter;
import vip.jpark.app.user.bean.ReasonData;
import vip.jpark.app.user.bean.ReasonType;
import vip.jpark.app.user.dialog.RefundReasonDialog2;
import vip.jpark.app.user.ui.address.AddressListActivity;

/**
 * @desc apply after-sales activity
 */

@Route(path = "/module_user/apply_after_sale")
public class ApplyAfterSaleActivity extends BaseActivity<ApplyAfterSalePresenterImpl>
            implements View.OnClickListener, ApplyAfterSaleView {

    // 1、3：退款；2：换货
    private int requestType;
    private OrderGoodInfo goodsInfo;
    private ImageGridAdapter imageAdapter;
    /**
     * Built anew on each reason click and kept so that showReasons can refresh it if reasons
     * arrive while it is open.
     */
    private RefundReasonDialog2 reasonDialog;
    /**
     * Each RefundReasonDialog2 is given this same list object, so the list is refilled in place
     * and never reassigned.
     */
    private List<ReasonData> reasonList = new ArrayList<>();
    /**
     * Null until the user picks a reason in the dialog; submit will not send while it is null.
     */
    private ReasonData selectedReason;
    /**
     * Set only in showDefaultAddress, from either the presenter's default address or the address
     * picked on the address list screen.
     */
    private String addressId;
    /**
     * Order head id from the intent, passed on unchanged to the chooser rows and to the submit
     * call.
     */
    private String headId;

    ImageView productImage;
    TextView goodsNameView;
    TextView specView;
    TextView priceView;
    TextView numView;
    RecyclerView imageList;
    TextView actionView;
    LinearLayout mainContainer;
    LinearLayout returnExchangeContainer;
    EditText descInput;
    LinearLayout returnGoodsContainer;
    TextView refundReasonView;
    TextView returnGoodsView;
    TextView returnAmountView;
    LinearLayout exchangeContainer;
    TextView changeReasonView;
    TextView changeGoodsView;
    TextView contactNameView;
    TextView mobileView;
    TextView addressView;
    TextView descLabelView;
    TextView freightView;


    /**
     * Binds the layout's views; initView calls it first, because everything initView fills reads
     * these fields.
     */
    private void bindViews() {
        productImage = (ImageView) findViewById(ViewIds.iv_product);
        goodsNameView = (TextView) findViewById(ViewIds.tv_name);
        specView = (TextView) findViewById(ViewIds.tv_spec);
        imageList = (RecyclerView) findViewById(ViewIds.rv_image);
        actionView = (TextView) findViewById(ViewIds.tv_action);
        priceView = (TextView) findViewById(ViewIds.goodPrice);
        numView = (TextView) findViewById(ViewIds.goodNum);
        mainContainer = (LinearLayout) findViewById(ViewIds.ll_container_main);
        returnExchangeContainer = (LinearLayout) findViewById(ViewIds.ll_return_and_exchange);
        descInput = (EditText) findViewById(ViewIds.et_refund_desc);
        returnGoodsContainer = (LinearLayout) findViewById(ViewIds.ll_return_of_goods);
        refundReasonView = (TextView) findViewById(ViewIds.tv_refund_reason);
        returnGoodsView = (TextView) findViewById(ViewIds.tv_return_goods);
        returnAmountView = (TextView) findViewById(ViewIds.tv_return_amount);
        exchangeContainer = (LinearLayout) findViewById(ViewIds.ll_exchange_goods);
        changeReasonView = (TextView) findViewById(ViewIds.tv_change_reason);
        changeGoodsView = (TextView) findViewById(ViewIds.tv_change_goods);
        contactNameView = (TextView) findViewById(ViewIds.tv_contact_name);
        mobileView = (TextView) findViewById(ViewIds.tv_mobile);
        addressView = (TextView) findViewById(ViewIds.tv_address);
        descLabelView = (TextView) findViewById(ViewIds.tv_desc);
        freightView = (TextView) findViewById(ViewIds.freightTv);
        LinearLayout freightLly = (LinearLayout) findViewById(ViewIds.freightLly);
        View freightLine = findViewById(ViewIds.freightLine);
    }

    private void submit() {
        // Checks run in order. A reason is required for every type, and the toast names exchange
        // for type 2 and refund otherwise. An address is required only for type 2, so type 2 with
        // a reason but no address stops at the address toast.
        if (selectedReason == null) {
            if (requestType == 2) {
                ToastUtil.show("请选择换货原因");
            } else {
                ToastUtil.show("请选择退款原因");
            }
            return;
        }
        if (requestType == 2 && TextUtils.isEmpty(addressId)) {
            ToastUtil.show("请选择换货地址");
            return;
        }
        String desc=descInput.getText().toString();

        // The description may be empty. For refunds addressId is normally still null and is passed
        // as it is. The image paths are those left in the grid after any deletions.
        mPresenter.submitApplyAfterSale(headId,goodsInfo.orderLineId,requestType,selectedReason.id,selectedReason.name, desc
                ,goodsInfo.num, UserCache.getInstance().getUserId(),addressId,imageAdapter.getPaths());
    }

    @Override
    public void onApplySuccess() {
        // Lets screens listening for AfterSaleAppliedEvent reload; the RESULT_OK reaches a caller
        // only when this screen was started for a result.
        EventBus.getDefault().post(new AfterSaleAppliedEvent());
        Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProofUrls(List<String> urls) {
        // Receives the URLs produced by the presenter's uploadImages and appends them to the grid.
        imageAdapter.addAll(urls);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_apply_aftersale;
    }

    @Override
    public void initEvent() {
        // tv_action is the submit button, which initView makes visible only for types 1 to 3.
        findViewById(ViewIds.tv_action).setOnClickListener(this);
        findViewById(ViewIds.cl_one).setOnClickListener(this);
        findViewById(ViewIds.cl_two).setOnClickListener(this);
        findViewById(ViewIds.tv_refund_reason).setOnClickListener(this);
        findViewById(ViewIds.tv_change_reason).setOnClickListener(this);
        findViewById(ViewIds.ll_address).setOnClickListener(this);
    }

    @Override
    public void initView() {
        bindViews();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // These keys must match the ones start writes. A missing type defaults to 0, the chooser.
        goodsInfo = intent.getParcelableExtra("DATA_KEY");
        requestType = intent.getIntExtra("TYPE_KEY", 0);
        this.headId=intent.getStringExtra("HEAD_ID_KEY");
        String open_freight=intent.getStringExtra("open_freight");
        // The four-argument start passes an empty string, which isNotBlank rejects, so the freight
        // label keeps its layout text unless a freight value was given.
        if(StringUtils.isNotBlank(open_freight)){
            freightView.setText(String.format("\u00A5%s", open_freight));
        }
        goodsNameView.setText(goodsInfo.goodsName);
        specView.setText("规格: " + goodsInfo.skuName);
        priceView.setText(String.format("\u00A5%s", goodsInfo.price));
        numView.setText(String.format("x%s", goodsInfo.num));
        ImageLoadUtil.loadRoundedImage(productImage, goodsInfo.masterPicUrl, 4);
        // Each handled type shows one form: type 2 the exchange form plus the default-address
        // request, types 1 and 3 the refund form, and type 0 only the main container with the two
        // choice rows. Any other value leaves the layout as inflated.
        switch (requestType) {
            case 2:
                returnExchangeContainer.setVisibility(View.VISIBLE);
                mainContainer.setVisibility(View.GONE);
                returnGoodsContainer.setVisibility(View.GONE);
                exchangeContainer.setVisibility(View.VISIBLE);
                mPresenter.loadReasons(ReasonType.REASON_FOR_REPLACE.getValue());
                descLabelView.setText("换货说明：");
                descInput.setHint("可输入换货说明");
                changeReasonView.setText("请选择换货原因");
                changeGoodsView.setText(String.format("%d件", goodsInfo.num));
                // The exchange form also shows the paid amount in the shared amount view.
                returnAmountView.setText(String.format("%s%s", "¥", goodsInfo.payAmount));
                mPresenter.loadDefaultAddress();
                break;
            case 1:
            case 3:
                returnExchangeContainer.setVisibility(View.VISIBLE);
                mainContainer.setVisibility(View.GONE);
                exchangeContainer.setVisibility(View.GONE);
                returnGoodsContainer.setVisibility(View.VISIBLE);
                mPresenter.loadReasons(ReasonType.REASON_FOR_REFUND.getValue());
                refundReasonView.setText("请选择退款原因");
                returnGoodsView.setText(String.format("%d件", goodsInfo.num));
                returnAmountView.setText(String.format("\u00A5%s", goodsInfo.payAmount));
                descLabelView.setText("退款说明：");
                descInput.setHint("可输入退款说明");
                break;
            case 0:
                returnGoodsContainer.setVisibility(View.GONE);
                exchangeContainer.setVisibility(View.GONE);
                returnExchangeContainer.setVisibility(View.GONE);
                mainContainer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The three-column image grid and the submit button are set up only for types 1, 2 and 3.
        // The grid's add and delete clicks reach onClick through the listener set here, not
        // through initEvent.
        if (requestType == 1
                || requestType == 3
                || requestType == 2) {
            imageAdapter = new ImageGridAdapter(mContext, 3, true, true);
            imageList.setAdapter(imageAdapter);
            imageList.setLayoutManager(new GridLayoutManager(this, 3));
            imageAdapter.setOnClickListener(this);
            actionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the media picker opened from the add tile, and code 2 is the address
        // list opened from the address row. Cancelled results and other codes are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // Picked media return under the selectedMedias key and go to the presenter for upload;
            // showProofUrls then adds the resulting URLs.
            ArrayList paths = extras.getParcelableArrayList("selectedMedias");
            mPresenter.uploadImages(paths);
        } else if(requestCode==2 && resultCode==RESULT_OK)  {
            showDefaultAddress((AddressListInfo) data.getParcelableExtra("SELECTED_ADDRESS"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tv_action) {
            submit();
        }else if (id == ViewIds.cl_one) {
            // The chooser rows reopen this screen as a refund (1) or exchange (2) request for the
            // same goods line; this instance is not finished.
            start(mContext, goodsInfo, 1,headId);
        } else if (id == ViewIds.cl_two) {
            start(mContext , goodsInfo, 2,headId);
        } else if (id == ViewIds.tv_refund_reason || id == ViewIds.tv_change_reason) {
            // A new dialog is built on each click over the shared reasonList. If the reasons have
            // not arrived yet, it opens empty and showReasons refreshes it later.
            reasonDialog = new RefundReasonDialog2(mContext, reasonList, requestType);
            reasonDialog.setItemClickListener(new RefundReasonAdapter.ReasonSelectListener() {
                @Override
                public void onSelect(ReasonData reason, int position) {
                    // v is the tapped reason label, so the pick is written back into whichever
                    // label opened the dialog.
                    if (v.getId() == ViewIds.tv_refund_reason) {
                        refundReasonView.setText(reason.name);
                    } else {
                        changeReasonView.setText(reason.name);
                    }
                    selectedReason = reason;
                }
            });
            reasonDialog.show();
        } else if (id == ViewIds.addIv) {
            // The picker may return only the free slots out of three: with one image already
            // added, up to two more can be picked. Request code 1 routes the result to
            // onActivityResult.
            MediaPickerActivity.startForResult(this, 3 - imageAdapter.getPaths().size(), 1);
        } else if (id == ViewIds.deleteIv) {
            // The delete icon's tag holds its row position. After the removal, rows from that
            // position on are rebound so their tags match the shifted positions. For example, with
            // three images, deleting tag 0 leaves two paths and rebinds positions 0 and 1.
            int tag = (int) v.getTag();
            imageAdapter.getPaths().remove(tag);
            imageAdapter.notifyItemRemoved(tag);
            imageAdapter.notifyItemRangeChanged(tag, imageAdapter.getPaths().size() - tag);
        }else if(id==ViewIds.ll_address){
            // Opens the address list in select mode with request code 2; the chosen address comes
            // back in onActivityResult.
            AddressListActivity.startSelectMode(mContext, true, 2);
        }
    }

    @Override
    public void showReasons(List<ReasonData> reasons) {
        // Refills the list in place so that the dialog, which holds the same list, sees the new
        // reasons.
        reasonList.clear();
        reasonList.addAll(reasons);
        if (reasonDialog != null) {
            reasonDialog.refresh();
        }
    }

    @Override
    public void showDefaultAddress(AddressListInfo addressInfo) {
        // A null address, such as when there is no default address, leaves the current selection
        // and addressId untouched.
        if(addressInfo==null) return;
        addressId=addressInfo.id;
        contactNameView.setText(addressInfo.consignee);
        mobileView.setText(addressInfo.mobile);
        String addressStr =addressInfo.street;
        // Only street is replaced when empty, so it never prints as "null". The parts are joined
        // without separators, so "A", "B", "C", null, "D" gives "ABCD".
        if(TextUtils.isEmpty(addressStr)){
            addressStr ="";
        }
        addressView.setText(String.format("%s%s%s%s%s", addressInfo.province,addressInfo.city , addressInfo.area ,addressStr, addressInfo.address));
    }


    /**
     * @desc starts this page
     *
     * @param context  context
     * @param type     request type
     * @param orderGoodInfo good info
     */
    public static void start(Context context, OrderGoodInfo orderGoodInfo, int type,String headId) {
        // Passes an empty freight string, so the freight label is left as the layout defines it.
        start(context, orderGoodInfo, type,headId, "");

    }

    public static void start(Context context, OrderGoodInfo orderGoodInfo, int type,String headId, String open_freight) {
        Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
        intent.putExtra("DATA_KEY", orderGoodInfo);
        intent.putExtra("TYPE_KEY", type);
        intent.putExtra("HEAD_ID_KEY", headId);
        // These four extras are exactly what initView reads back.
        intent.putExtra("open_freight", open_freight);

        context.startActivity(intent);

    }

}
