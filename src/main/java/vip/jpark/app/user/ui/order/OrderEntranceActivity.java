/*
 * Hosts the logged-in user's order screens: a pager of three order-list fragments and a drop-down
 * category list that switches between them. initData builds the fragments and the category names
 * in the same order, so a category's position doubles as a page index. initEvent needs the adapter
 * that initData creates, so it would hit a null adapter if it ran first. Tapping the title opens
 * the category overlay. Picking an entry turns to that page, renames the title and hides the
 * overlay again.
 */
package vip.jpark.app.user.ui.order;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.NameData;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.TitleBarActionUtils;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ResourceString;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.OrderCategoryAdapter;

@Route(path = "/module_user/order_entrance")
public class OrderEntranceActivity extends BaseActivity {

    private RecyclerView categoryList;
    private OrderCategoryAdapter categoryAdapter;
    private ConstraintLayout categoryLayout;

    private ViewPager viewPager;
    private List<Fragment> fragments;
    private EasyTitleBar titleBar;

    /**
     * Read from the launch extras. 2 and 3 open the third page with a fixed title, and any other
     * value opens the first page.
     */
    int orderType;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_order_entrance;
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public void initView() {

        findViews();

        // Shows a small downward icon beside the title, hinting that tapping it opens the category
        // list.
        titleBar.setTitleIcon(ResourceIds.ic_black_triangle_down, ScreenUtils3.dp2px(5.0F));

    }

    @Override
    public void initData() {

        int index = 0;

        // Without extras, both the start index and orderType stay 0, so the first page opens.
        if (getIntent() != null && getIntent().getExtras() != null) {
            index = getIntent().getExtras().getInt("ORDER_INDEX", 0);
            orderType = getIntent().getExtras().getInt("xiaoge", 0);

        }

        fragments = new ArrayList<>();
        // Each fragment receives the same ORDER_INDEX. The page order here must match the names
        // added below, since a category position is used as a page index.
        fragments.add(OrderTabFragmentB.newInstance(index));
        fragments.add(OrderTabFragment.newInstance(index));
        fragments.add(vip.jpark.app.user.ui.order.custom.OrderTabFragment.newInstance(index));

        FragmentPagerAdapter orderAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(orderAdapter);
        // A limit equal to the page count keeps all three fragments alive instead of recreating
        // them when swiped away.
        viewPager.setOffscreenPageLimit(fragments.size());

        List<NameData> nameDataList = new ArrayList<>();
        nameDataList.add(NameData.newInstance("我的订单"));
        nameDataList.add(NameData.newInstance(getString(ResourceString.mall_order)));
        nameDataList.add(NameData.newInstance(getString(ResourceString.custom_order)));

        categoryAdapter = new OrderCategoryAdapter(nameDataList);
        categoryList.setLayoutManager(new LinearLayoutManager(mContext));
        categoryAdapter.bindToRecyclerView(categoryList);
        categoryList.setAdapter(categoryAdapter);

        // Types 2 and 3 both open the third tab, each with its own title
        if (orderType == 2) {
            viewPager.setCurrentItem(2);
            titleBar.setTitle("定制订单");
        } else if (orderType == 3) {
            viewPager.setCurrentItem(2);
            titleBar.setTitle("服务订单");
        } else {
            viewPager.setCurrentItem(0);
        }

    }

    @Override
    public void initEvent() {
        titleBar.setRightImageClickListener(v -> MainMenuDialog.showDialog(mContext));

        // Tapping the overlay backdrop closes it without changing the page.
        categoryLayout.setOnClickListener(v -> hideCategory());

        titleBar.setRightTwoImageClickListener(v -> TitleBarActionUtils.onRightTwoClick(mContext));

        titleBar.setTitleClickListener(v -> categoryLayout.setVisibility(View.VISIBLE));

        categoryAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's selected position indexes both the pager and the name list. For
                // example, picking the third entry (position 2) shows the custom-order page and
                // uses its name as the title.
                int position = categoryAdapter.getSelectedPosition();
                viewPager.setCurrentItem(position);
                titleBar.setTitle(categoryAdapter.getData().get(position).name);
                hideCategory();
            }
        });
    }

    private void findViews() {
        titleBar = findViewById(ViewIds.titleBar);
        MagicIndicator indicator = findViewById(ViewIds.orderIndicator);
        viewPager = findViewById(ViewIds.viewPager);
        categoryLayout = findViewById(ViewIds.categoryCl);
        categoryList = findViewById(ViewIds.categoryRv);
    }

    /**
     * Only hides the overlay; the current page and title stay as they are.
     */
    public void hideCategory() {
        categoryLayout.setVisibility(View.GONE);
    }
}
