/*
 * Shows a paged list of withdrawal records, filtered by a status passed through newInstance.
 * RecyclerContainer drives the paging and calls back into this fragment through IPage. getData
 * posts a request for one page and hands the result or the error to the container's delegate, and
 * setItemView binds each record. getData relies on status and recyclerContainer, and both are set
 * in initView from the fragment's arguments.
 */
package vip.jpark.app.user.ui.bank;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.user.WithdrawRecord;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.bean.WithdrawListReqBean;

public class WithdrawRecordFragment extends BaseFragment implements IPage<WithdrawRecord> {

    RecyclerContainer<WithdrawRecord> recyclerContainer;
    /**
     * Status filter sent with each request; it is -1 when the argument key is absent.
     */
    private int status;

    public WithdrawRecordFragment() {
    }


    public static Fragment newInstance(int status) {
        Fragment fragment = new WithdrawRecordFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in initView.
        args.putInt("ARG_PARAM1", status);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setItemView(BaseViewHolder helper, WithdrawRecord item) {
        helper.setText(ViewIds.tv_amount, item.applyAmount);
        helper.setText(ViewIds.tv_time, item.applyTime);
        // Statuses 0 and 1 share one label and hide the reason row. Statuses 3 and 4 show the
        // rejection reason, and status 2 has its own label. Any other value changes only the
        // amount and time.
        switch (item.status) {
            case 0:
            case 1:
                helper.setText(ViewIds.tv_status, "审核中");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#4ABCDF"));
                helper.setGone(ViewIds.tv_reject_reason, false);
                break;
            case 3:
            case 4:
                helper.setText(ViewIds.tv_status, "未通过");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                helper.setText(ViewIds.tv_reject_reason, "拒绝原因：" + item.rejectionReason);
                helper.setGone(ViewIds.tv_reject_reason, true);
                break;
            case 2:
                helper.setText(ViewIds.tv_status, "已到账");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#F39920"));
                helper.setGone(ViewIds.tv_reject_reason, false);
                break;
        }
    }

    public void handleItemClick(WithdrawRecord item, View v, BaseQuickAdapter adapter, int pos) {

    }

    @Override
    public void getData(int page) {


        WithdrawListReqBean reqBean = new WithdrawListReqBean();
        // The page number goes into start with a fixed length of 10; for example, page 3 is sent
        // as start 3, length 10.
        reqBean.start = page;
        reqBean.length = 10;
        reqBean.status = status;
        RequestBuilder2 requestBuilder2 = RequestBuilder2.post("jf-jpark-app-web-api/user/getWithdrawalsRecord");
        requestBuilder2.setBodyAny(reqBean);
        requestBuilder2.setContext(getContext());
        // Failures are passed on through handleError below.
        requestBuilder2.noToast();
        requestBuilder2.execute(new CallbackBase<List<WithdrawRecord>>() {
            @Override
            public void onSuccess(List<WithdrawRecord> data) {
                recyclerContainer.getDelegate().handleData(data);
            }

            @Override
            public void onError(Throwable e) {
                recyclerContainer.getDelegate().handleError();
            }

        });
    }

    @Override
    public int getItemLayout() {
        return LayoutIds.item_withdrawrecord;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.common_list_container;
    }

    @Override
    protected void lazyLoad() {
        // The first page is 1, the value getData sends as start.
        getData(1);
    }


    @Override
    public void initView() {
        // The container is built on mRootView with this fragment as its IPage, and it must exist
        // before getData's callbacks run.
        recyclerContainer = new RecyclerContainer<>(getContext(), this, mRootView);
        Bundle args = getArguments();
        status = args.getInt("ARG_PARAM1", -1);
        // The empty view is inflated without a parent and then given to the delegate.
        View emptyView = View.inflate(mContext, LayoutIds.withdraw_record_empty, null);
        recyclerContainer.getDelegate().setEmptyView(emptyView);

    }

}
