/*
 * Builds the maintenance section: a titled block with a horizontal list of service items spaced by
 * SpacingItemDecoration. The constructor wires the list, adapter and click handler. bindData later
 * fills the shared list and shows the block. release drops the stored context when the host is
 * destroyed. Tapping an item opens order creation for that service when a user is logged in,
 * otherwise the login screen.
 */
package vip.jpark.app.mall.o2o.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.bean.o2o.O2OServCateItem;
import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.o2o.O2OOrderCreateActivity;
import vip.jpark.app.mall.o2o.adapter.MaintenanceListAdapter;
import vip.jpark.app.mall.o2o.adapter.SpacingItemDecoration;
import vip.jpark.app.network.goods.Navigator;

/**
 * 维修服务
 */
public final class MaintenanceSection {

    private View rootView;
    LinearLayout container;
    TextView titleTv;
    RecyclerView recyclerView;
    private MaintenanceListAdapter adapter;
    private List<O2OServItem> services = new ArrayList<>();
    /**
     * Kept for the click handler, which needs a context to launch order creation; cleared by
     * release.
     */
    private Context context;

    public MaintenanceSection(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(MallLayouts.o2o_layout_maintenance, parent, false);
        container = rootView.findViewById(MallViewIds.maintenanceLl);
        titleTv = rootView.findViewById(MallViewIds.labelTv);
        recyclerView = rootView.findViewById(MallViewIds.recyclerView);

        this.context = context;
        // recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Adds the wider gap before the first card and after the last card.
        recyclerView.addItemDecoration(new SpacingItemDecoration(context));
        adapter = new MaintenanceListAdapter(services);
        recyclerView.setAdapter(adapter);

        // item click
        initItemClick();
    }

    private void initItemClick() {
        // The position is the tapped row's index in services, the list the adapter was built on.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (UserCache.getInstance().isLoggedIn()) {
                // create order
                O2OOrderCreateActivity.LAUNCHER.start(context, services.get(position), false);
            } else {
                Navigator.openLogin();
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    public void bindData(O2OServCateItem bean) {
        List<O2OServItem> serviceClass = bean.serviceClass;
        // A null or empty category leaves the section as it was, including any earlier title and
        // items; bean must not be null.
        if (serviceClass == null || serviceClass.isEmpty()) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        // The title comes from the category's own serviceName, not from any item.
        titleTv.setText(bean.serviceName);
        services.clear();
        // Refilled in place because the adapter was built on this same list object;
        // notifyDataSetChanged then redraws all rows.
        services.addAll(bean.serviceClass);
        adapter.notifyDataSetChanged();
    }

    public void release() {
        context = null;
    }

}
