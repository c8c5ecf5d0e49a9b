/*
 * Shows a paged list of after-sale records in a RecyclerContainer and lets the user act on each
 * row according to its status. initView builds the list and requests page 1, and
 * AfterSalePresenter.loadList answers through showAfterSaleList or showFaild, which pass the data
 * or the failure to the container's delegate. Row buttons call back into the presenter
 * (revokeApply, confirmReceipt) or open other screens. A presenter success, an
 * AfterSaleRefreshEvent from the EventBus, or a RESULT_OK from a started activity each reload page
 * 1. The fragment registers with the EventBus in onCreate and unregisters in onDestroy, so events
 * reach it only between those calls.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.home.dialog.CustomerServiceDialogs;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.uitls.CustomerServiceLauncher;
import vip.jpark.app.common.widget.dialog.callback.ActionCallback;
import vip.jpark.app.user.DrawableIds;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.bean.AfterSaleData;
import vip.jpark.app.core.event.AfterSaleRefreshEvent;
/**
 * Serves both as the presenter's view (AfterSaleListView) and as the page source for
 * RecyclerContainer (IPage), which calls back here for data, the item layout, row binding and
 * clicks.
 */
public class AfterSaleListFragment extends BaseFragment<AfterSalePresenter> implements AfterSaleListView, IPage {

    /**
     * Holds the RecyclerView, the adapter delegate and the empty view; it is created in initView,
     * so every method that uses it must run after initView.
     */
    RecyclerContainer<AfterSaleData> container;

    @Override
    public int getLayoutId() {
        return LayoutIds.common_list_container;
    }

    @Override
    public void initView() {
        // The container takes this fragment as its IPage so it can call getData, getItemLayout,
        // setItemView and handleItemClick back on it.
        container = new RecyclerContainer<>(getContext(), this, mRootView);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, DrawableIds.shape_item_divider));
        container.getDelegate().getRecyclerView().addItemDecoration(divider);
        container.getDelegate().getRecyclerView().setBackgroundColor(Color.TRANSPARENT);
        // Inflated with a null parent and handed to the delegate, which decides when the list
        // shows it instead of rows.
        View mRefundEmptyView = View.inflate(mContext, LayoutIds.listempty_after_sale, null);
        container.getDelegate().setEmptyView(mRefundEmptyView);
        // Requests the first page at once; every reload in this class also starts from page 1.
        getData(1);
    }

    @Override
    public void getData(int pageNo) {
        // The page number goes to the presenter unchanged, and the presenter sends it with a fixed
        // page size of 10.
        mPresenter.loadList(pageNo);
    }

    //*****接收处理回调******//

    @Override
    public void showAfterSaleList(List<AfterSaleData> list) {
        // Passes the page to the delegate as it arrived; no null or empty check is made here.
        container.getDelegate().handleData(list);
    }

    @Override
    public void showFaild() {
        // Called by the presenter when a page request fails, so the container can show its failure
        // state.
        container.getDelegate().handleError();
    }

    @Override
    public int getItemLayout() {
        return LayoutIds.item_after_sale;
    }

    @Override
    public void handleItemClick(Object o, View view, BaseQuickAdapter adapter, int position) {
        // The adapter holds AfterSaleData rows, so this generic IPage entry casts and routes to
        // the typed overload below.
        handleItemClick((AfterSaleData) o, view, adapter, position);
    }

    public void handleItemClick(AfterSaleData o, View view, BaseQuickAdapter adapter, int position) {
        // Sends both the record id and the whole record as extras; request code 1 is not checked
        // in onActivityResult, which reloads on any RESULT_OK.
        Intent intent = new Intent(mContext, CusServiceDetailActivity.class);
        intent.putExtra("ID_KEY", o.id);
        intent.putExtra("KEY_KEY", o);
        startActivityForResult(intent, 1);
    }

    @Override
    public void setItemView(BaseViewHolder helper, Object o) {
        // Same cast as in handleItemClick, routing the generic binding call to the typed overload.
        setItemView(helper, (AfterSaleData) o);
    }

    /**
     * Binds one row: the fixed fields first, then a switch on status that sets the status text and
     * colour, the action button's text, visibility and click handler, and the divider v_line2.
     * Rows are recycled, so every case sets the visibility of both tv_action and v_line2 and never
     * relies on what an earlier row left there.
     */
    public void setItemView(BaseViewHolder helper, final AfterSaleData afterSale) {
        // orderLineDto must be non-null, because the goods name, spec and picture URL are all read
        // from it.
        helper.setText(ViewIds.tv_name, afterSale.orderLineDto.goodsName);
        helper.setText(ViewIds.tv_spec, "\u89c4\u683c\uff1a" + afterSale.orderLineDto.prop);
        ImageView iv = helper.getView(ViewIds.iv);
        // Glide loads the picture from its URL into iv, tied to the fragment's context.
        Glide.with(mContext).load(afterSale.orderLineDto.masterPicUrl).into(iv);
        // refundPrice and num are joined to fixed prefixes by string concatenation, so they appear
        // in their default string form with no number formatting.
        helper.setText(ViewIds.tv_price, "\u00a5" + afterSale.refundPrice);
        helper.setText(ViewIds.tv_num, "\u6570\u91cf\uff1ax" + afterSale.num);
        final TextView tv_action = helper.getView(ViewIds.tv_action);
        final View v_line2 = helper.getView(ViewIds.v_line2);
        // Statuses are grouped by the label and action they share: 1 to 3 offer revoking, 13
        // offers confirming receipt, 6 and 7 open the logistics form, and 4, 5, 8, 9, 10 and 17
        // open customer service. Statuses 11, 12, 14, 15 and 16 hide the action.
        switch (afterSale.status) {
            case 1:
            case 2:
            case 3:
                helper.setText(ViewIds.tv_status, "\u5ba1\u6838\u4e2d");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#FF6B00"));
                helper.setText(ViewIds.tv_action, "\u53d6\u6d88\u7533\u8bf7");
                tv_action.setVisibility(View.VISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                // Revoking asks for confirmation first: the dialog runs the callback, which calls
                // revokeApply, and success there leads to showSuccess and a reload of page 1.
                tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceDialogs.showCancelOrderDialog(mContext, new ActionCallback() {
                            @Override
                            public void execute() {
                                // afterSale is final, so the listener captures the record that was
                                // bound to this row at bind time.
                                mPresenter.revokeApply(afterSale.id);
                            }
                        });
                    }
                });
                break;
            case 4:
                helper.setText(ViewIds.tv_status, "\u5ba1\u6838\u4e0d\u901a\u8fc7");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                helper.setText(ViewIds.tv_action, "\u8054\u7cfb\u5ba2\u670d");
                tv_action.setVisibility(View.VISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceLauncher.openCustomerService(mContext);
                    }
                });
                break;
            case 5:
                helper.setText(ViewIds.tv_status, "\u9000\u6b3e\u4e2d");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                // This is the only case that shows the action while hiding the divider; INVISIBLE
                // keeps the divider's space in the layout.
                v_line2.setVisibility(View.INVISIBLE);
                helper.setText(ViewIds.tv_action, "\u8054\u7cfb\u5ba2\u670d");
                tv_action.setVisibility(View.VISIBLE);
                tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceLauncher.openCustomerService(mContext);
                    }
                });
                break;
            case 6:
            case 7:
                helper.setText(ViewIds.tv_status, "\u5ba1\u6838\u901a\u8fc7");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#2B9342"));
                helper.setText(ViewIds.tv_action, "\u586b\u5199\u7269\u6d41\u5355\u53f7");
                tv_action.setVisibility(View.VISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole record and request code 1 to the logistics-number
                        // screen.
                        FillInLogisticsNoActivity.start(getActivity(), afterSale, 1);
                    }
                });
                break;
            case 8:
                helper.setText(ViewIds.tv_status, "\u9000\u8d27\u9000\u6b3e\u4e2d");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                helper.setText(ViewIds.tv_action, "\u8054\u7cfb\u5ba2\u670d");
                tv_action.setVisibility(View.VISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceLauncher.openCustomerService(mContext);
                    }
                });
                break;
            case 9:
            case 10:
                helper.setText(ViewIds.tv_status, "\u7533\u8bf7\u4e0d\u901a\u8fc7");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                helper.setText(ViewIds.tv_action, "\u8054\u7cfb\u5ba2\u670d");
                tv_action.setVisibility(View.VISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceLauncher.openCustomerService(mContext);
                    }
                });
                break;
            // Statuses 11, 12 and 15 render the same way: the same status text in green, with no
            // action.
            case 11:
                helper.setText(ViewIds.tv_status, "\u5df2\u5b8c\u6210");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#2B9342"));
                tv_action.setVisibility(View.GONE);
                v_line2.setVisibility(View.INVISIBLE);
                break;
            case 12:
                helper.setText(ViewIds.tv_status, "\u5df2\u5b8c\u6210");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#2B9342"));
                tv_action.setVisibility(View.GONE);
                v_line2.setVisibility(View.INVISIBLE);
                break;
            case 13:
                helper.setText(ViewIds.tv_status, "\u6362\u8d27\u4e2d");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#4ABCDF"));
                helper.setText(ViewIds.tv_action, "\u786e\u8ba4\u6536\u8d27");
                tv_action.setVisibility(View.VISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike revoking, confirming receipt sends the request at once with no
                        // dialog; success calls showSuccess, which reloads the list.
                        mPresenter.confirmReceipt(afterSale.id);
                    }
                });
                break;
            case 14:
                helper.setText(ViewIds.tv_status, "\u5df2\u53d6\u6d88");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#2B9342"));
                tv_action.setVisibility(View.GONE);
                v_line2.setVisibility(View.INVISIBLE);
                break;
            case 15:
                helper.setText(ViewIds.tv_status, "\u5df2\u5b8c\u6210");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#2B9342"));
                tv_action.setVisibility(View.GONE);
                v_line2.setVisibility(View.INVISIBLE);
                break;
            // Shares the text and colour of status 5 but offers no customer-service action.
            case 16:
                helper.setText(ViewIds.tv_status, "\u9000\u6b3e\u4e2d");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                tv_action.setVisibility(View.GONE);
                v_line2.setVisibility(View.INVISIBLE);
                break;
            case 17:
                helper.setText(ViewIds.tv_status, "\u6362\u8d27\u9000\u8d27\u4e2d");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                helper.setText(ViewIds.tv_action, "\u8054\u7cfb\u5ba2\u670d");
                tv_action.setVisibility(View.VISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceLauncher.openCustomerService(mContext);
                    }
                });
                break;
        }

    }

    @Override
    public void showSuccess() {
        // Called by the presenter after a revoke or a receipt confirmation succeeds, so reloading
        // from page 1 shows the changed row.
        getData(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here needs the @Subscribe method below; it is paired with the unregister in
        // onDestroy so the bus holds no reference to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the reload can touch views wherever
     * the event was posted; ExpressPresenter posts this event after logistics details are saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAfterSaleRecord(AfterSaleRefreshEvent event) {
        getData(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so both the detail screen and the logistics form trigger a
        // reload when they return RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            getData(1);
        }
    }

}
