/*
 * Shows a paged list of distribution income records and reloads it whenever a DisQueryEvent
 * arrives over EventBus. Refresh, load-more, retry and query all ask the presenter for a page,
 * using the current pageNo and the filter in queryEvent. The presenter answers through
 * showFundsRecords, which replaces or appends the rows and advances pageNo. pageNo is the shared
 * cursor: every path that starts over resets it to 1 before calling the presenter, and only a
 * delivered page moves it forward. The EventBus subscription lasts from onViewCreated to
 * onDestroyView.
 */
package vip.jpark.app.user.ui.bank;

import android.os.Bundle;
import android.text.TextUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.user.DisIncomingItem;
import vip.jpark.app.common.bean.user.DisQueryEvent;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.DisIncomingAdapter;
import vip.jpark.app.user.adapter.ThinLineDecoration;
import vip.jpark.app.user.distribution.FundsRecordPresenterImpl;
import vip.jpark.app.user.distribution.FundsRecordView;

public final class DisIncomingFragment extends BaseFragment<FundsRecordPresenterImpl> implements FundsRecordView {
    public static final String TAG = DisIncomingFragment.class.getSimpleName();
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private DisIncomingAdapter adapter;
    /**
     * Page to request next. It starts at 1 and showFundsRecords advances it after each non-null
     * page, so load-more asks for the page after the last one received.
     */
    private int pageNo = 1;
    /**
     * Current filter passed to every load; query() replaces the whole object when an event
     * arrives.
     */
    private DisQueryEvent queryEvent = new DisQueryEvent();
    private List<DisIncomingItem> items = new ArrayList<>();
    /**
     * Fallback dates put into the filter at start-up and into any incoming event whose date is
     * empty.
     */
    private String defaultStartDate = "";
    private String defaultEndDate = "";

    private void initViews() {
        refreshLayout = mRootView.findViewById(ViewIds.refreshLayout);
        recyclerView = mRootView.findViewById(ViewIds.recyclerView);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh starts over from the first page, and showFundsRecords then
                // clears the old rows because pageNo is 1.
                pageNo = 1;
                mPresenter.loadFundsRecords(pageNo, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // pageNo is not reset here, because showFundsRecords already moved it past the
                // last page shown.
                mPresenter.loadFundsRecords(pageNo, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
            }
        });
    }

    public static DisIncomingFragment newInstance() {
        return new DisIncomingFragment();
    }

    @Override
    public void showFundsRecords(List<DisIncomingItem> items) {
        // Both indicators are stopped with no delay, whichever gesture started the load.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        // A first-page response replaces the list and later pages append to it; pageNo must still
        // be 1 at this check, which is why it is only advanced below.
        if (pageNo == 1) {
            this.items.clear();
        }
        if (items != null) {
            this.items.addAll(items);
            // Load-more stays enabled only after a full page of ten. For example, 10 rows keep it
            // on and move pageNo from 1 to 2, while 7 rows or an empty list switch it off; a null
            // list leaves both the switch and pageNo as they were.
            refreshLayout.setEnableLoadMore(items.size() == 10);
            pageNo++;
        }
        adapter.notifyDataSetChanged();
        setContentStatus();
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
            // A zero change duration lets rows redraw without the change cross-fade.
            itemAnimator.setChangeDuration(0L);
        }
        recyclerView.addItemDecoration(new ThinLineDecoration(mContext));
        adapter = new DisIncomingAdapter(items);
        View emptyView = LayoutInflater.from(mContext).inflate(LayoutIds.message_list_empty, recyclerView, false);
        TextView textView = emptyView.findViewById(ViewIds.tipTv);
        ImageView imageView = emptyView.findViewById(ViewIds.tagImg);
        // The empty view gets its icon and tip text before the adapter is given it.
        imageView.setImageResource(ResourceIds.ic_empty_no_data);
        textView.setText("~暂无数据~");
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // Listeners are installed only after initViews has found refreshLayout, which
        // initListeners uses.
        initListeners();
        // The first load uses the default dates and no user type, and reTry then requests page 1.
        queryEvent.startDate = defaultStartDate;
        queryEvent.endDate = defaultEndDate;
        queryEvent.userType = null;
        reTry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in the counterpart of onViewCreated so that each created view holds one
        // EventBus registration; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread.
     */
    @Subscribe
    public void query(DisQueryEvent queryEvent) {
        pageNo = 1;
        // The posted event becomes the filter, and its empty dates are filled in place, so the
        // event object itself is changed.
        this.queryEvent = queryEvent;
        if (TextUtils.isEmpty(queryEvent.startDate)) {
            queryEvent.startDate = defaultStartDate;
        }
        if (TextUtils.isEmpty(queryEvent.endDate)) {
            queryEvent.endDate = defaultEndDate;
        }
        mPresenter.loadFundsRecords(pageNo, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
    }

    @Override
    public void reTry() {
        // Also used for the first load from initView; resetting to page 1 makes the response
        // replace the list.
        pageNo = 1;
        mPresenter.loadFundsRecords(pageNo, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
    }

    @Override
    protected boolean isStartWithLoading() {
        return true;
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }
}
