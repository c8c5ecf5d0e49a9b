/*
 * Shows goods for a gem category or a label, with a tab row of attribute groups and a horizontal
 * list of values under the chosen tab, and reloads the goods fragment when a tab or value changes.
 * initView reads the launch extras, asks the presenter for filter parameters, and wires the tabs,
 * the goods fragment and the value list. The presenter answers through showAttrValues, onSuccess
 * or onError. attrValues holds the groups and drives the tabs, and subItems holds the current
 * group's values for the list adapter. Both lists are filled in place because each adapter keeps
 * the list object it was given. showAttrValues needs initTabs and initRv to have run first.
 */
package vip.jpark.app.mall.custom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.mall.AttrItemsWrapper;
import vip.jpark.app.common.bean.mall.AttrValuesData;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.GemClassifyData;
import vip.jpark.app.mall.custom.contract.FilterPresenterImpl;
import vip.jpark.app.mall.custom.contract.FilterView;
import vip.jpark.app.mall.ui.SearchActivity;
import vip.jpark.app.mall.widget.AttrValuesTabAdapter;
import vip.jpark.app.mall.widget.GemFilterRvAdapter;

public class GemFilterActivity extends BaseActivity<FilterPresenterImpl> implements FilterView {
    View searchView;
    MagicIndicator indicator;
    RecyclerView recyclerView;
    View titleView;
    TextView titleText;
    FrameLayout flyContainer;
    List<AttrValuesData> attrValues;
    GemGoodsFragment filterFragment;
    View backView;
    private AttrValuesTabAdapter tabAdapter;
    private CommonNavigator navigator;
    private GemClassifyData classifyData;
    private List<AttrItemsWrapper> subItems;
    private GemFilterRvAdapter rvAdapter;
    /**
     * Shared by the tab adapter and the indicator, so tab clicks and the indicator's highlighted
     * tab stay in step.
     */
    private net.lucode.hackware.magicindicator.FragmentContainerHelper navigatorHelper = new net.lucode.hackware.magicindicator.FragmentContainerHelper();
    private String labelId;

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_gem_filter;
    }

    @Override
    public void reTry() {
        requestAttrs();
    }


    private void initViews() {
        searchView = findViewById(MallViewIds.searchIv);
        indicator = findViewById(MallViewIds.mi);
        flyContainer = findViewById(MallViewIds.fly);
        recyclerView = findViewById(MallViewIds.rv);
        titleView = findViewById(MallViewIds.titleView);
        titleText = findViewById(MallViewIds.tv_title);
        backView = findViewById(MallViewIds.backIv);
    }

    @Override
    public void initView() {
        initViews();
        compatStatusBar(true);
        // Set only by startWithLabel, and replaced by the category name when classifyData is
        // present.
        String labelname = getIntent().getStringExtra("labelname_key");
        if (StringUtils.isNotBlank(labelname)) {
            titleText.setText(labelname);
        }
        classifyData = (GemClassifyData) getIntent().getSerializableExtra("DATA_KEY");
        ScreenUtils.applyStatusBarMargin(mContext, titleView);
        // A label launch carries no category, so the attribute tabs and value list are hidden and
        // no parameters are requested.
        if (classifyData != null) {
            bindHeader();
            initTabs();
        } else {
            recyclerView.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
        // Read before addFilterFragment, which passes it to the new fragment.
        labelId = getIntent().getStringExtra("LABELID_KEY");
        addFilterFragment();
        initRv();
        searchView.setOnClickListener(v -> {
            SearchActivity.Companion.launch(this, Constants.MODE_FULL, Constants.CODE_TWO);
        });
        backView.setOnClickListener(v -> finish());
    }

    private void initRv() {
        subItems = new ArrayList<>();
        new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        rvAdapter = new GemFilterRvAdapter(subItems);
        recyclerView.setAdapter(rvAdapter);
        rvAdapter.bindToRecyclerView(recyclerView);
        // Looks the tapped value up by the current tab index, not from the callback's data.
        // Example: tab 1 selected and position 2 read attrValues.get(1).subItems.get(2); if its
        // isSelect is set, "value;" is sent, otherwise null, and either way page 1 is loaded.
        rvAdapter.setOnItemSelectListener((data, position) -> {
            if (attrValues == null || tabAdapter == null) {
                return;
            }
            int selectIndex = tabAdapter.getSelectedIndex();
            AttrItemsWrapper clickItem = attrValues.get(selectIndex).subItems.get(position);
            StringBuilder attrs = new StringBuilder();
            if (clickItem.isSelect) {
                attrs.append(clickItem.value).append(";");
            }
            if (filterFragment != null) {
                filterFragment.loadGoods(attrs.length() == 0 ? null : attrs, 1);
            }
        });

    }

    private void addFilterFragment() {
        // A fragment restored after recreation is kept, so isAdded below skips adding a second one.
        Fragment restored = getSupportFragmentManager().findFragmentById(MallViewIds.fl_container);
        filterFragment = restored instanceof GemGoodsFragment ? (GemGoodsFragment) restored : GemGoodsFragment.newInstance(labelId, classifyData);
        filterFragment.setRefreshCallback(() -> {
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!filterFragment.isAdded()) {
            transaction.add(MallViewIds.fl_container, filterFragment);
        }
        // Allows the commit even if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Presenter callback for a failed parameter load; shows the error state, whose retry calls
     * reTry.
     */
    @Override
    public void onError() {
        setErrorStatus();
    }

    @Override
    public void onSuccess() {
        setContentStatus();
    }

    /**
     * Uses classifyData.gemType as the request key, so it depends on a category launch.
     */
    private void requestAttrs() {
        mPresenter.loadFilterParameters(classifyData.gemType);
    }

    private void initTabs() {
        attrValues = new ArrayList<>();
        tabAdapter = new AttrValuesTabAdapter(mContext, attrValues, navigatorHelper);
        tabAdapter.setListener(new AttrValuesTabAdapter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int pos) {
                if (attrValues == null || attrValues.isEmpty()) {
                    return;
                }
                // If clearing throws, the rest of the loop is skipped but the reload below still
                // runs.
                try {
                    for (AttrValuesData attrValuesData : attrValues) {
                        List<AttrItemsWrapper> subAttr = attrValuesData.subItems;
                        for (AttrItemsWrapper attrItemsWrapper : subAttr) {
                            if (attrItemsWrapper.isSelect) {
                                attrItemsWrapper.isSelect = false;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                filterFragment.loadGoods(null, 1);
                subItems.clear();
                subItems.addAll(attrValues.get(pos).subItems);
                rvAdapter.resetSelection();
            }
        });
        navigator = new CommonNavigator(mContext);
        navigator.setAdapter(tabAdapter);
        // Tabs start at their natural width and scroll; showAttrValues switches to fixed,
        // equal-width tabs when there are few groups.
        navigator.setAdjustMode(false);
        indicator.setNavigator(navigator);
        // Marks tab 0 as selected before the helper is attached to the indicator.
        navigatorHelper.handlePageSelected(0, true);
        navigatorHelper.attachMagicIndicator(indicator);
    }


    private void bindHeader() {
        titleText.setText(classifyData.name);
        int goodsClassId = classifyData.gemType;
        requestAttrs();
    }


    @Override
    public void showAttrValues(List<AttrValuesData> valuesData) {
        flyContainer.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
        // Wraps each raw string item in an AttrItemsWrapper and appends it to the same group's
        // subItems, which must already be non-null. Example: items ["a","b"] add two wrappers with
        // values "a" and "b" and isSelect unset.
        for (int i = 0; i < valuesData.size(); i++) {
            AttrValuesData tempData = valuesData.get(i);
            List<String> strings = tempData.items;
            for (String s : strings) {
                AttrItemsWrapper wrapper = new AttrItemsWrapper();
                wrapper.value = s;
                valuesData.get(i).subItems.add(wrapper);
            }
        }
        // Replaces the contents rather than the list, because tabAdapter keeps this list object.
        attrValues.clear();
        attrValues.addAll(valuesData);
        tabAdapter.notifyDataSetChanged();
        if (!attrValues.isEmpty()) {
            subItems.addAll(attrValues.get(0).subItems);
        }
        rvAdapter.resetSelection();
        // Example: 4 groups turn on adjust mode so the tabs share the width, while 6 or more stay
        // scrollable.
        if (valuesData.size() < 6) {
            navigator.setAdjustMode(true);
        }
    }

    /**
     * Category launch: only DATA_KEY is set, so the title and parameters come from the
     * GemClassifyData.
     */
    public static void start(Activity context, GemClassifyData data) {
        Intent intent = new Intent(context, GemFilterActivity.class);
        intent.putExtra("DATA_KEY", data);
        context.startActivity(intent);
    }

    /**
     * Label launch: no DATA_KEY, so the tab row and value list stay hidden.
     */
    public static void startWithLabel(Activity context, String labelId, String labelName) {
        Intent intent = new Intent(context, GemFilterActivity.class);
        intent.putExtra("LABELID_KEY", labelId);
        intent.putExtra("labelname_key", labelName);
        context.startActivity(intent);
    }
}
