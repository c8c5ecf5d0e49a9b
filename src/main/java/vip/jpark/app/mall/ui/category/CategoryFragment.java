/*
 * Shows a two-pane category browser: a vertical menu of top-level categories and a three-column
 * grid with the selected category's children, plus a title and an optional banner image. initView
 * binds the views, builds both lists and asks the presenter to load categories. The presenter
 * answers through showCategories or onError, and reTry repeats the same load. A menu click and
 * showCategories both fill the grid, title and banner from one entry of the shared categories
 * list. Grid clicks open CategoryListActivity for the tapped child category in full mode.
 */
package vip.jpark.app.mall.ui.category;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.CategoryModel;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.DrawableRes;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.CategoryAdapter;
import vip.jpark.app.mall.adapter.MenuAdapter;
import vip.jpark.app.mall.ui.category.classify.CategoryPresenter;
import vip.jpark.app.mall.ui.category.classify.CategoryView;

/**
 * Description： 分类首页
 */
public class CategoryFragment extends BaseFragment<CategoryPresenter> implements CategoryView {
    public static final String TAG = CategoryFragment.class.getSimpleName();


    /**
     * Returns the fragment fragmentManager.findFragmentByTag yields for TAG when it is non-null; otherwise returns
     * a new instance.
     */
    public static CategoryFragment obtain(FragmentManager fragmentManager) {
        CategoryFragment categoryFragment = (CategoryFragment) fragmentManager.findFragmentByTag(TAG);
        return categoryFragment != null ? categoryFragment : new CategoryFragment();
    }

    //控件
    FrameLayout titleLayout;
    View menuTopView;
    RecyclerView menuList, homeList;
    ImageView categoryImage;
    TextView categoryTitleView;
    View menuBgView, csView;
    AppCompatImageView backView;

    //homeList使用
    CategoryAdapter homeAdapter;
    MenuAdapter menuAdapter;
    ArrayList<CategoryModel> categories;


    /**
     * Fills the view fields. It must run before initLists, applyStatusBarMargin or any click
     * handler, because all of them dereference these fields.
     */
    private void bindViews() {
        titleLayout = findViewById(MallViewIds.titleFl);
        View titleLl = findViewById(MallViewIds.titleLl);
        menuTopView = findViewById(MallViewIds.menuTop);
        menuList = findViewById(MallViewIds.lv_menu);
        homeList = findViewById(MallViewIds.lv_home);
        categoryImage = findViewById(MallViewIds.image);
        categoryTitleView = findViewById(MallViewIds.categoryTitle);
        csView = findViewById(MallViewIds.csIv);
        menuBgView = findViewById(MallViewIds.v_menu_bg);
        backView = findViewById(MallViewIds.backIv);
    }


    /**
     * Builds the grid (three columns) and the menu list. The menu adapter starts with an empty
     * list, so nothing is shown until showCategories hands it real data.
     */
    private void initLists() {
        homeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        homeAdapter = new CategoryAdapter();
        homeList.setAdapter(homeAdapter);

        homeAdapter.setOnCategoryClickListener(categoryModel -> CategoryListActivity.start(getContext(), categoryModel.name, categoryModel.goodsClassId, Constants.MODE_FULL));
        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        menuList.setHasFixedSize(true);

        categories = new ArrayList<>();
        menuAdapter = new MenuAdapter(categories);
        menuList.setAdapter(menuAdapter);


        // position indexes into categories, which after showCategories holds the same list the
        // menu adapter shows, so grid, title and banner match the tapped row. The first row gives
        // menuTopView a rounded drawable, and the last row gives menuBgView one; every other row
        // uses plain white. With 5 categories, tapping index 4 selects the 0800 shape, and tapping
        // index 0 selects the 0080 shape.
        menuAdapter.setOnMenuClickListener((categoryModel, position) -> {
            if (position == 0) {
                menuTopView.setBackground(mContext.getResources().getDrawable(DrawableRes.shape_white_radius_0080));
            } else {
                menuTopView.setBackgroundColor(Color.WHITE);
            }
            // The selection is stored first, and the whole list is then redrawn, so the previously
            // highlighted row loses its highlight.
            menuAdapter.setSelectedPosition(position);
            menuAdapter.notifyDataSetChanged();
            homeAdapter.setCategories(categories.get(position).children);
            categoryTitleView.setText(categories.get(position).name);
            // When the URL is blank, the banner is hidden so the previous category's image does
            // not stay on screen.
            if (StringUtils.isNotBlank(categories.get(position).classPagePicUrl)) {
                categoryImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(), categories.get(position).classPagePicUrl, categoryImage);
            } else {
                categoryImage.setVisibility(View.GONE);
            }

            if (position == categories.size() - 1) {
                menuBgView.setBackground(ContextCompat.getDrawable(mContext, DrawableRes.shape_white_radius_0800));
            } else {

                menuBgView.setBackgroundColor(ContextCompat.getColor(mContext, MallColors.white));
            }
        });

        // Returning true marks the long press as handled, so a long press on the customer service
        // icon does nothing else.
        csView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireNonNull throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).finish();
            }
        });


    }

    /**
     * 展示全部分类
     *
     * @param categoryData 分类列表数据
     */
    @Override
    public void showCategories(CategoryData categoryData) {
        // Null data shows the error status view, from which reTry reloads.
        if (categoryData == null) {
            setErrorStatus();
            return;
        }
        // An empty classifyList leaves the menu, grid and title unchanged but still switches to
        // the content status. Otherwise the first entry fills the grid, title and banner the same
        // way a menu click on index 0 would.
        if (categoryData.classifyList.size() > 0) {
            categories = categoryData.classifyList;
            menuAdapter.setCategories(categories);
            homeAdapter.setCategories(categoryData.classifyList.get(0).children);
            categoryTitleView.setText(categoryData.classifyList.get(0).name);
            if (StringUtils.isNotBlank(categoryData.classifyList.get(0).classPagePicUrl)) {
                categoryImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(), categoryData.classifyList.get(0).classPagePicUrl, categoryImage);
            } else {
                categoryImage.setVisibility(View.GONE);
            }
        }
        setContentStatus();
    }


    //首页搜索按钮点击进入完整搜索页面
    public void openSearch() {
        // Opens the search route in full mode with an empty goods type.
        Bundle bundle = new Bundle();
        bundle.putString("search_type", Constants.MODE_FULL);
        bundle.putString("goods_type", "");
        Navigator.navigate("/module_mall/search", bundle);
    }

    //进入客服
    public void openCustomerService() {
        // Customer service needs a logged-in user; anyone else is sent to the login page instead.
        if (UserCache.getInstance().isLoggedIn()) {
            CustomerServiceUtils.openCustomerService(getContext());
        } else {
            Navigator.openLogin();
        }
    }


    @Override
    public int getLayoutId() {
        return MallLayouts.fragment_category;
    }

    @Override
    public void initEvent() {
        findViewById(MallViewIds.searchIv).setOnClickListener((view) -> {
            openSearch();
        });

        findViewById(MallViewIds.csIv).setOnClickListener((view) -> {
            openCustomerService();
        });
    }

    @Override
    public void initView() {
        // Order matters here. The views are bound first, the title is pushed below the status bar,
        // and the adapters exist before loadCategories, so the presenter's reply always finds them
        // ready.
        bindViews();
        ScreenUtils.applyStatusBarMargin(mContext, titleLayout);
        initLists();
        mPresenter.loadCategories();
    }

    @Override
    public void onError() {
        setErrorStatus();
    }

    @Override
    public void reTry() {
        mPresenter.loadCategories();
    }


    /**
     * Together with isUseStatusView, the fragment opens showing a loading state until
     * setContentStatus or setErrorStatus replaces it.
     */
    @Override
    protected boolean isStartWithLoading() {
        return true;
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }
}
