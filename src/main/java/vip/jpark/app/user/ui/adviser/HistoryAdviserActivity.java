/*
 * Lists the advisers the user has had and lets the user switch to one of them. initView builds the
 * RecyclerView with an AdviserAdapter over an empty list. initData fetches the list from the
 * myAdviser/list endpoint and swaps it into the adapter. initEvent wires the adapter's switch
 * callback to the myAdviser/update request. After a successful switch the screen shows a toast and
 * posts RefreshUserInfoEvent and AdviserUpdateEvent so other screens can reload.
 */
package vip.jpark.app.user.ui.adviser;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.user.AdviserModel;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.core.event.RefreshUserInfoEvent;
import vip.jpark.app.core.event.AdviserUpdateEvent;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class HistoryAdviserActivity extends BaseActivity {

    AppCompatImageView backView; //返回
    FrameLayout titleLayout; //标题背景
    RecyclerView recyclerView; //列表

    AdviserAdapter adapter;
    /**
     * Empty backing list given to the adapter at creation; the fetched list replaces it through
     * setNewData rather than being added into it.
     */
    List<AdviserModel> adviserList;


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_history_adviser;
    }

    @Override
    public void initData() {
        RequestBuilder2 requestBuilder2 = RequestBuilder2.get("jf-jpark-app-web-api/myAdviser/list");
        requestBuilder2.setContext(getContext());
        requestBuilder2.execute(new CallbackBase<List<AdviserModel>>() {
            @Override
            public void onSuccess(List<AdviserModel> adviserModels) {
                // A null or empty reply leaves the initial empty list in place, so no rows are
                // drawn.
                if (adviserModels != null && adviserModels.size() > 0) {
                    adapter.setNewData(adviserModels);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is created in initView, so this wiring must run after initView.
        adapter.setSwitchListener(new AdviserAdapter.SwitchListener() {
            @Override
            public void onSwitch(AdviserModel adviserModel) {
                // Sends the chosen row's id, phone and shop name as parameters of a GET request.
                RequestBuilder2 requestBuilder2 = RequestBuilder2.get("jf-jpark-app-web-api/myAdviser/update");
                requestBuilder2.setContext(getContext());
                requestBuilder2.addParam("shopUserId", adviserModel.id);
                requestBuilder2.addParam("shopUserPhone", adviserModel.phone);
                requestBuilder2.addParam("ShopUserName", adviserModel.shopName);
                requestBuilder2.execute(new CallbackBase<AdviserModel>() {
                    @Override
                    public void onSuccess(AdviserModel adviserModel) {
                        ToastUtil.show("切换顾问成功~");
                        // The two events are the only notice of the change; the rows on this
                        // screen are not reloaded.
                        EventBusUtils.post(new RefreshUserInfoEvent());
                        EventBusUtils.post(new AdviserUpdateEvent());
                    }
                });

            }
        });

    }

    @Override
    public void initView() {
        backView = (AppCompatImageView) findViewById(ViewIds.backIv);
        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        titleLayout = findViewById(ViewIds.titleFl);

        ScreenUtils.applyStatusBarMargin(this, titleLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adviserList = new ArrayList<>();
        adapter = new AdviserAdapter(adviserList);
        recyclerView.setAdapter(adapter);
    }
}
