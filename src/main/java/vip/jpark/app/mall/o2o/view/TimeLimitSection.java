/*
 * Builds the flash-sale section: a horizontal list of service items whose rows come from
 * TimeLimitAdapter. Unlike the other sections it has no title or visibility switch, and bindData
 * takes the item list directly. Tapping an item opens order creation when a user is logged in,
 * otherwise the login screen.
 */
package vip.jpark.app.mall.o2o.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.widget.wheel.SpacingItemDecoration;
import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.o2o.O2OOrderCreateActivity;
import vip.jpark.app.mall.o2o.adapter.TimeLimitAdapter;
import vip.jpark.app.network.goods.Navigator;

/**
 * 限时抢购
 */
public final class TimeLimitSection {

    private View rootView;
    RecyclerView recyclerView;
    private TimeLimitAdapter adapter;
    private List<O2OServItem> services = new ArrayList<>();
    /**
     * Used by the click handler to start order creation; release sets it to null.
     */
    private Context context;

    public TimeLimitSection(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(MallLayouts.o2o_layout_time_limit, parent, false);
        recyclerView = rootView.findViewById(MallViewIds.recyclerView);
        this.context = context;
        // recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Uses the baseui list spacing, not the o2o SpacingItemDecoration of the maintenance row.
        SpacingItemDecoration dividerItemDecoration = new SpacingItemDecoration(context);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new TimeLimitAdapter(services);
        recyclerView.setAdapter(adapter);

        // item click
        initItemClick();
    }

    private void initItemClick() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Of the sections, only this one passes true as the third argument of the order
            // launcher.
            if (UserCache.getInstance().isLoggedIn()) {
                // create order
                O2OOrderCreateActivity.LAUNCHER.start(context, services.get(position), true);
            } else {
                Navigator.openLogin();
            }
        });
    }


    public View getRootView() {
        return rootView;
    }

    public void bindData(List<O2OServItem> list) {
        // Always clears first, so a null or empty list empties the row instead of keeping old
        // items, unlike the other sections' bindData.
        services.clear();
        if (list != null) {
            services.addAll(list);
        }
        // Notified even when nothing was added, so the cleared state is drawn.
        adapter.notifyDataSetChanged();
    }

    public void release() {
        // Drops the context used by the click handler; the host activity calls this from
        // onDestroy.
        context = null;
    }

}
