/*
 * Shows a vertical list of channels fetched from a GET endpoint and opens ChannelDetailActivity
 * for the tapped one. initView wires the list, adapter and click listener, then starts the load. A
 * non-null response replaces both the field list and the adapter data, so the click lookup by
 * position reads the rows on screen.
 */
package vip.jpark.app.mall.ui.secret;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.kt.BaseActivity;
import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration;
import vip.jpark.app.common.bean.mall.ChannelModel;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.mall.R;
import vip.jpark.app.mall.ui.secret.adapter.ChannelListAdapter;

public class ChannelActivity extends BaseActivity {
    RecyclerView recyclerView;
    List<ChannelModel> channelList;
    ChannelListAdapter channelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_list;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row spacing comes from the app_dp_10 dimension, converted to whole pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.app_dp_10)));
        // getItemAnimator returns null when no animator is attached, so the check prevents a
        // crash.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // sets an item animation duration to zero
            itemAnimator.setChangeDuration(0L);
        }
        channelList = new ArrayList<>();
        channelAdapter = new ChannelListAdapter(channelList);
        recyclerView.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelDetailActivity.start(getContext(), channelList.get(position));
            }
        });
        // Loading starts only after the adapter and listener exist, so the callback always has an
        // adapter to fill.
        loadChannelList();
    }

    public void loadChannelList(){
        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/index/getChannelList");
        request.setContext(this);
        request.execute(new CallbackBase<List<ChannelModel>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(List<ChannelModel> object) {
                        // A null response changes nothing, while an empty list clears the rows.
                        if(object!=null){
                            channelList = object;
                            channelAdapter.setNewData(object);
                        }
                    }

                });
    }
}
