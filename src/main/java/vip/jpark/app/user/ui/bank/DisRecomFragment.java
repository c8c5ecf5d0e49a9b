/*
 * Lists distribution users page by page and lets the user request that one be unbound. Refresh,
 * load-more, retry and EventBus queries call loadDistributionUsers with pageNo and the queryEvent
 * filter. showDistributionUsers then fills the list and advances pageNo. An unbind goes from a
 * row's unbind button through a confirm dialog to updateDistributionUser. The chosen row is parked
 * in pendingUnbinds under its position until onDistributionUserUpdated marks it with status 2.
 */
package vip.jpark.app.user.ui.bank;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.user.DisQueryEvent;
import vip.jpark.app.common.bean.user.DisRecomItem;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.DisRecomAdapter;
import vip.jpark.app.user.adapter.ThinLineDecoration;
import vip.jpark.app.user.distribution.DistributionUserPresenterImpl;
import vip.jpark.app.user.distribution.DistributionUserView;

public final class DisRecomFragment extends BaseFragment<DistributionUserPresenterImpl> implements DistributionUserView {
    public static final String TAG = DisRecomFragment.class.getSimpleName();
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private DisRecomAdapter adapter;
    /**
     * Next page to request. Refresh, retry and query reset it to 1, and it advances only when a
     * non-empty page arrives.
     */
    private int pageNo = 1;
    /**
     * User type and dates are all null until a query event replaces this filter.
     */
    private DisQueryEvent queryEvent = new DisQueryEvent(null, null, null);
    private List<DisRecomItem> items = new ArrayList<>();
    /**
     * Rows waiting for an unbind reply, keyed by the adapter position sent to the presenter. That
     * position comes back in onDistributionUserUpdated, and the stored item is used to find the
     * row again.
     */
    private final SparseArray<DisRecomItem> pendingUnbinds = new SparseArray<>();

    private void initViews() {
        refreshLayout = mRootView.findViewById(ViewIds.refreshLayout);
        recyclerView = mRootView.findViewById(ViewIds.recyclerView);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageNo = 1;
                mPresenter.loadDistributionUsers(pageNo, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // No reset here: pageNo already points past the last page received.
                mPresenter.loadDistributionUsers(pageNo, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
            }
        });
        // This needs the adapter to exist, which is why initView creates it before calling
        // initListeners.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == ViewIds.unbindTv) {
                CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(mContext);
                dialog.setMessage("确定申请解除关系？");
                dialog.setNegativeButton("取消", "#999696", null);
                dialog.setPositiveButton("确认", "#f44c41", v -> {
                    // The row is read when the confirm button is pressed, using the position
                    // captured at the click. Confirming the same position twice before a reply
                    // overwrites the parked entry.
                    DisRecomItem item = items.get(position);
                    pendingUnbinds.put(position, item);
                    mPresenter.updateDistributionUser(position, item.userId);
                });
                dialog.show();
            }
        });
    }

    public static DisRecomFragment newInstance() {
        return new DisRecomFragment();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_distribution_manage;
    }

    @Override
    public void initView() {
        initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // With no change animation, the status update from notifyItemChanged appears at once.
            itemAnimator.setChangeDuration(0L);
        }
        recyclerView.addItemDecoration(new ThinLineDecoration(mContext));
        adapter = new DisRecomAdapter(items);
        View emptyView = LayoutInflater.from(mContext).inflate(LayoutIds.message_list_empty, recyclerView, false);
        TextView textView = emptyView.findViewById(ViewIds.tipTv);
        ImageView imageView = emptyView.findViewById(ViewIds.tagImg);
        imageView.setImageResource(ResourceIds.ic_empty_no_data);
        textView.setText("~暂无数据~");
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        initListeners();

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        String currentYear = String.valueOf(year);
        String currentMonth = String.valueOf((calendar.get(Calendar.MONTH) + 1));
        String currentDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        String lastYear = String.valueOf(year - 1);

        String startDate = String.format("%s-%s-%s 00:00:00", lastYear, currentMonth, currentDay);

        String endDate = String.format("%s-%s-%s 00:00:00", currentYear, currentMonth, currentDay);

        // The first load has no user type and no date bounds.
        queryEvent.startDate = null;
        queryEvent.endDate = null;
        queryEvent.userType = null;

        reTry();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void query(DisQueryEvent queryEvent) {
        // The event is used as it arrives; null or empty dates are passed through unchanged.
        this.queryEvent = queryEvent;
        pageNo = 1;
        mPresenter.loadDistributionUsers(pageNo, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
    }

    @Override
    public void reTry() {
        pageNo = 1;
        mPresenter.loadDistributionUsers(pageNo, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
    }

    @Override
    public void showDistributionUsers(List<DisRecomItem> items) {
        refreshLayout.finishLoadMore(0);
        refreshLayout.finishRefresh(0);
        // A first page replaces the rows; pageNo is still 1 at this check because it is advanced
        // only below.
        if (pageNo == 1) {
            this.items.clear();
        }
        // An empty or null page leaves the rows, the load-more switch and pageNo unchanged. For
        // example, a page of 10 enables load-more and moves pageNo from 2 to 3, while a page of 4
        // disables load-more.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            refreshLayout.setEnableLoadMore(items.size() == 10);
            pageNo++;
        }
        adapter.notifyDataSetChanged();
        setContentStatus();
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    public void onDistributionUserUpdated(int removePosition) {
        ToastUtil.show("已提交成功!");
        DisRecomItem item = pendingUnbinds.get(removePosition);
        // The entry is dropped whether or not the row is still found.
        pendingUnbinds.remove(removePosition);
        // The row is looked up by item rather than by the sent position, since a refresh in
        // between can move or remove it. If the row is gone, only the toast is shown.
        int index = item == null ? -1 : items.indexOf(item);
        if (index < 0) {
            return;
        }
        // Status 2 is set locally without reloading the page, and only that row is redrawn.
        items.get(index).status = 2;
        adapter.notifyItemChanged(index);
    }

    @Override
    protected boolean isStartWithLoading() {
        return true;
    }
}
