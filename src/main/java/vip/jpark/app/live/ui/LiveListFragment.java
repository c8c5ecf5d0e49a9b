/*
 * Lists live rooms for one category id and status, loaded page by page through the presenter,
 * which answers through showRooms. The page field is shared by the refresh and load-more handlers
 * and by showRooms: a refresh sets it to 1, load-more advances it, and showRooms uses it to decide
 * whether to replace or append. Tapping a row fetches that room again by id and joins it, and the
 * tapped room is kept so a later permission result can open it. Event bus messages can switch the
 * category or force a reload.
 */
package vip.jpark.app.live.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.core.event.RefreshRoomListEvent;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.live.adapter.LiveListAdapter;
import vip.jpark.app.live.bean.SourceValueHolder;
import vip.jpark.app.live.utils.LiveRoomLauncher;
import vip.jpark.app.live.utils.PermissionHelper;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.livemodule.ViewIds;
import vip.jpark.app.live.presenter.RoomListPresenterImpl;
import vip.jpark.app.live.presenter.RoomListView;

/**
 * Shows one category and status of rooms, paged. Results come back from the presenter through
 * showRooms.
 */
public final class LiveListFragment extends BaseFragment<RoomListPresenterImpl>
        implements RoomListView {
    private SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter must be
     * notified after each change.
     */
    private List<LiveRoomData> roomList;
    private LiveListAdapter adapter;
    /**
     * Last tapped room, read again when a permission result arrives; null until a row is tapped.
     */
    private LiveRoomData selectedRoom;
    /**
     * Page of the request in flight or last loaded; 1 after any refresh.
     */
    private int page;
    /**
     * Filters sent with every request, restored in onCreate from the arguments or the saved state.
     */
    private String categoryId;
    private String status;


    @Override
    public void showRooms(List<LiveRoomData> data) {
        // Both indicators are ended with no delay because either a refresh or a load-more may have
        // started this request. A null result undoes the advance: after a failed load of page 3,
        // page drops back to 2, so the next load-more asks for 3 again.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        if (data == null) {
            page--;
            return;
        }
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            roomList.clear();
        }
        roomList.addAll(data);
        adapter.notifyDataSetChanged();
        // A page of 20 or more keeps load-more on; a short page, say 12 rooms, is taken as the
        // last one and turns it off.
        refreshLayout.setEnableLoadMore(data.size() >= 20);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.live_fragment_live_list;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; showRooms steps it back when the result is
                // null.
                page++;
                mPresenter.loadRooms(status, categoryId, page);
            }
        });
        // The listed data is not opened directly: the room is fetched again by roomid and
        // RoomDetailCallback joins it on success.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedRoom = roomList.get(position);
            RequestBuilder2 builder = RequestBuilder2.get("/jf-jpark-app-web-api/liveroom/getRoomByid");
            builder.setContext(getContext());
            builder.addParam("roomId", selectedRoom.roomid);
            builder.execute(new RoomDetailCallback(LiveListFragment.this)
            );
        });
    }

    @Override
    public void initView() {
        refreshLayout = mRootView.findViewById(ViewIds.refreshLayout);
        final RecyclerView recyclerView = mRootView.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect,
                                       View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                // Adds 15 dp below every row.
                outRect.bottom = ScreenUtils3.dp2px(mContext, 15);
            }
        });
        roomList = new ArrayList<>();
        // The context is cast to LiveListActivity, so this fragment can only be hosted by that
        // activity.
        adapter = new LiveListAdapter((LiveListActivity) mContext, roomList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(LayoutRes.live_empty_layout);
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // A row may carry a Disposable in its tag; it is disposed when the row is recycled
                // and the tag cleared, so it cannot keep acting on a view reused for another room
                // or be disposed twice.
                Object tag = holder.itemView.getTag();
                if (tag instanceof Disposable) {
                    ((Disposable) tag).dispose();
                    holder.itemView.setTag(null);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Starts the first load by triggering the refresh layout, which calls onRefresh and so
        // loadFirstPage.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved bundle is read instead of the arguments. This class writes
        // "id" and "status" into it.
        Bundle arguments = savedInstanceState == null ? getArguments() : savedInstanceState;

        if (arguments != null) {
            categoryId = arguments.getString("id");
            status = arguments.getString("status");
        }
    }

    /**
     * Stores the filters under the same keys that onCreate and onSaveInstanceState use.
     */
    public static LiveListFragment newInstance(final String id, String status) {
        final LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter stays null if initView never ran, so the check covers early destruction.
        if (adapter != null) {
            adapter.disposeTimers();
        }
    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void updateCategory(SourceValueHolder holder) {
        // Only the category changes; status stays, and the list restarts at page 1.
        categoryId = holder.getValue();
        loadFirstPage();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void refreshRoomList(RefreshRoomListEvent event) {
        // Shows the refresh header and requests page 1 directly.
        refreshLayout.autoRefresh();
        loadFirstPage();
    }

    public void loadFirstPage() {
        // Resetting to 1 makes showRooms replace the list instead of appending.
        page = 1;
        mPresenter.loadRooms(status, categoryId, page);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionHelper.onRequestPermissionsResult(mContext, permissions,
                grantResults)) {
            // Opens the last tapped room once the helper reports the permissions granted;
            // selectedRoom is null if no row was tapped since creation.
            LiveRoomLauncher.openLiveRoomActivity(mContext, selectedRoom);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the keys onCreate reads, so both bundles are read the same way.
        outState.putString("id", categoryId);
        outState.putString("status", status);
    }

}
