/*
 * Builds the site-service section: a titled block whose service items sit in a two-column grid.
 * The constructor wires the grid, adapter and click handler. bindData fills the list and shows the
 * block. release clears the stored context when the host is destroyed. Tapping an item opens order
 * creation for it when a user is logged in, otherwise the login screen.
 */
package vip.jpark.app.mall.o2o.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.bean.o2o.O2OServCateItem;
import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.o2o.O2OOrderCreateActivity;
import vip.jpark.app.mall.o2o.adapter.SiteServiceAdapter;
import vip.jpark.app.network.goods.Navigator;

/**
 * 上门服务
 */
public final class SiteServiceSection {

    private View rootView;
    LinearLayout container;
    TextView titleTv;
    RecyclerView recyclerView;
    private SiteServiceAdapter adapter;
    private List<O2OServItem> services = new ArrayList<>();
    /**
     * Needed by the click handler to launch order creation; set to null by release.
     */
    private Context context;

    public SiteServiceSection(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(MallLayouts.o2o_layout_site_service, parent, false);
        container = rootView.findViewById(MallViewIds.siteServLl);
        titleTv = rootView.findViewById(MallViewIds.labelTv);
        recyclerView = rootView.findViewById(MallViewIds.recyclerView);

        this.context = context;
        // recyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new SiteServiceAdapter(services);
        recyclerView.setAdapter(adapter);

        // item click
        initItemClick();
    }

    private void initItemClick() {
        // The position indexes services, the list the adapter was built on.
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
        // A null or empty category returns early, keeping any title and items already shown.
        if (serviceClass == null || serviceClass.isEmpty()) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        titleTv.setText(bean.serviceName);
        services.clear();
        // Refilled in place so the adapter's list stays the same object before notifying.
        services.addAll(bean.serviceClass);
        adapter.notifyDataSetChanged();
    }

    public void release() {
        context = null;
    }

}
