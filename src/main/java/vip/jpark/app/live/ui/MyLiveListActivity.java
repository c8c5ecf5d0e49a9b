/*
 * Shows the owner's own rooms, paged ten at a time through LiveApi, and routes a tapped room by
 * its live and audit status to broadcasting, a replay prompt or a notice. The page field drives
 * every load: refresh, a returning capture screen and both event bus messages set it to 1 before
 * loadLiveList, load-more increments it, and the callback clears the list only on page 1. roomList
 * is shared with the adapter and filled in place. The activity registers with the event bus in
 * initView and unregisters in onDestroy.
 */
package vip.jpark.app.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.dialog.AlertDialogBuilder;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.NetworkUtil;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.core.event.PushArriveEvent;
import vip.jpark.app.core.event.RefreshMyLiveListEvent;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.StringRes;
import vip.jpark.app.livemodule.ViewIds;
import vip.jpark.app.live.adapter.MyLiveAdapter;
import vip.jpark.app.live.bean.MyLiveRespBean;
import vip.jpark.app.live.utils.LiveApi;
import vip.jpark.app.live.utils.LiveRoomLauncher;
import vip.jpark.app.live.utils.LiveShareHelper;
import vip.jpark.app.live.utils.PermissionHelper;

/**
 * Router path under which other modules open this screen.
 */
@Route(path = "/live/my_live_list")
public class MyLiveListActivity extends BaseActivity {

    private ImageView serviceButton;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View throughView;
    private MyLiveAdapter adapter;
    private ImmersionBar immersionBar;
    /**
     * Owned here and handed to the adapter; loadLiveList clears and fills it in place.
     */
    private List<LiveRoomData> roomList = new ArrayList<>();
    private LiveRoomData selectedRoom;
    /**
     * Starts at 1, so the first load from initData replaces the empty list.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_my_live_list;
    }

    @Override
    public void initData() {
        loadLiveList();
    }

    private void loadLiveList() {
        // Every outcome ends both the refresh and load-more indicators, since either may have
        // started this request.
        LiveApi.getOwnerLiveRooms(getContext(), page, new CallbackBase<MyLiveRespBean>() {
            @Override
            public void onSuccess(MyLiveRespBean data) {
                // A null body ends loading and calls setViewStatus(0) but leaves the list and
                // load-more state as they were.
                if (data == null) {
                    setViewStatus(0);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                // On page 1 the list is cleared and load-more switched back on, undoing a short
                // page seen earlier.
                if (page == 1) {
                    roomList.clear();
                    refreshLayout.setEnableLoadMore(true);
                }
                if (data.data != null) {
                    // Fewer than 10 rooms marks the last page: with 7 rooms load-more turns off,
                    // with 10 it stays on and the next pull asks for the following page.
                    if (data.data.size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    roomList.addAll(data.data);
                    // The adapter already holds roomList; it is handed back and all rows are
                    // redrawn.
                    adapter.setNewData(roomList);
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                setViewStatus(0);
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Passes 1 instead of the 0 used on success; page keeps whatever value it had,
                // including an advance made by load-more.
                setViewStatus(1);
            }
        });
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(view -> finish());
        serviceButton.setOnClickListener(view -> {
            LiveShareHelper.openCustomerServiceOrLogin(mContext, "无");
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The network is checked first; without a connection only a toast appears and
            // selectedRoom keeps its old value.
            if (!NetworkUtil.isNetworkAvailable(false)) {
                ToastUtil.show(getString(StringRes.live_network_disconnect));
                return;
            }

            selectedRoom = roomList.get(position);
            // Branches are tried in order and the first match wins. liveStatus 0 is checked before
            // any audit status, so liveStatus 0 with auditStatus 0 goes to startCapture;
            // auditStatus 0 with liveStatus 2 shows the review notice, not the replay prompt. A
            // room matching no branch, such as auditStatus 1 with liveStatus 3, does nothing.
            if (selectedRoom.liveStatus == 0) {
                // Each branch that leads on acts only when PermissionHelper returns true;
                // otherwise the tap ends here.
                if (PermissionHelper.checkAndRequestPermissions(mContext)) {
                    startCapture();
                }
            } else if (selectedRoom.auditStatus == 0) {
                // 直播申请正在审核中
                Toast.makeText(mContext, "直播申请正在审核中，请等待…", Toast.LENGTH_SHORT).show();
            } else if (selectedRoom.auditStatus == 1 && selectedRoom.liveStatus == 1) {
                // 直播申请通过，可以直播
                if (PermissionHelper.checkAndRequestPermissions(mContext)) {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    Bundle bundleExtra = new Bundle();
                    bundleExtra.putParcelable("LIVE_ROOM_DATA", selectedRoom);
                    intent.putExtras(bundleExtra);
                    // Request code 1 is what onActivityResult checks before reloading page 1.
                    startActivityForResult(intent, 1); // 跳转到直播界面
                }
            } else if (selectedRoom.liveStatus == 2) {
                // 直播结束，观看回放
                if (PermissionHelper.checkAndRequestPermissions(mContext)) {
                    // The positive button joins the room to watch the replay; the negative handler
                    // is empty.
                    AlertDialogBuilder dialog = new AlertDialogBuilder(mContext);
                    dialog.create();
                    dialog.setTitle("提示");
                    dialog.setContent("直播已经结束,您可以观看回放");
                    dialog.setPositiveButton("确定", view1 -> {
                        LiveRoomLauncher.joinLiveRoom(mContext, selectedRoom);
                    });
                    dialog.setNegativeButton("取消", view1 -> {

                    });
                    dialog.show();
                }
            } else if (selectedRoom.auditStatus == 2) {
                // 审核未通过
                Toast.makeText(mContext, "审核未通过，请联系客服…", Toast.LENGTH_SHORT).show();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads only when mPresenter is set; otherwise it just ends the
                // refresh indicator.
                if (mPresenter != null) {
                    page = 1;
                    loadLiveList();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request, since loadLiveList reads it when building the call.
                page++;
                loadLiveList();
            }
        });
    }

    @Override

    public void initView() {
        // Sets a fully transparent status bar colour.
        immersionBar = ImmersionBar.with(this).statusBarColor("#00ffffff");
        immersionBar.init();
        throughView = findViewById(ViewIds.ivThrough);
        backButton = findViewById(ViewIds.backIv);
        serviceButton = findViewById(ViewIds.csIv);
        recyclerView = findViewById(ViewIds.recyclerView);
        refreshLayout = findViewById(ViewIds.refreshLayout);
        ScreenUtils.applyStatusBarPadding(this, findViewById(ViewIds.titleLl));
        adapter = new MyLiveAdapter(roomList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect,
                                       View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                // Adds 10 dp above every row.
                outRect.top = ScreenUtils3.dp2px(mContext, 10);
            }
        });
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // Disposes a Disposable kept in a recycled row's tag and clears the tag so it is
                // not disposed twice.
                Object tag = holder.itemView.getTag();
                if (tag instanceof Disposable) {
                    ((Disposable) tag).dispose();
                    holder.itemView.setTag(null);
                }
            }
        });
        throughView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainMenuDialog.showDialog(mContext);
            }
        });

        // 加载空页面
        final View emptyView = LayoutInflater.from(mContext).inflate(
                LayoutRes.live_empty_layout, recyclerView, false);
        // The empty view was inflated against the RecyclerView for its layout params without
        // attaching it; the adapter is bound before it receives the empty view.
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);

        // Balanced by unregisterSafely in onDestroy; the @Subscribe handlers below receive events
        // only while registered.
        EventBusUtils.registerSafely(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload starts again from page 1, so it replaces the list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 处理 CaptureActivity 结束后的逻辑
            refreshLayout.finishRefresh();
            page = 1;
            loadLiveList();
        }
    }

    private void startCapture() {
        // Does nothing without a selected room and starts capture only for roomtype "0"; other
        // types are ignored.
        if (selectedRoom == null) {
            return;
        }
        if ("0".equals(selectedRoom.roomtype)) {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            Bundle bundleExtra = new Bundle();
            bundleExtra.putParcelable("LIVE_ROOM_DATA", selectedRoom);
            intent.putExtras(bundleExtra);
            intent.putExtra("isFromMyLiveList", true);
            // Started without a result, so returning from here does not reload the list, unlike
            // the approved-room path.
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterSafely(this);
        if (adapter != null) {
            adapter.disposeTimers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushArrive(PushArriveEvent event) {
        // 刷新列表以反映最新状态
        refreshLayout.finishRefresh();
        // Any arriving push reloads page 1, whatever its content.
        page = 1;
        loadLiveList();
    }

    @Override
    public void reTry() {
        // Retries with the current page, not page 1, so after a failed load-more the same page is
        // requested again.
        loadLiveList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyLiveList(RefreshMyLiveListEvent event) {
        // 刷新列表以反映最新状态
        refreshLayout.finishRefresh();
        // Same reload as onPushArrive, triggered by a different event.
        page = 1;
        loadLiveList();
    }

    public static void start(Context context) {
        // Direct launch with no extras, an alternative to the router path.
        context.startActivity(new Intent(context, MyLiveListActivity.class));
    }

    @Override
    protected boolean isStartWithLoading() {
        return true;
    }
}
