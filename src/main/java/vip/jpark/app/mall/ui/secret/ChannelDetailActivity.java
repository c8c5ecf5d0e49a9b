/*
 * Shows one channel's header (name, introduction, logo, processed background) and a paged
 * two-column goods grid for it. The header comes from the ChannelModel that start() puts in the
 * intent. Goods come from the presenter, which answers through showProducts. Sorting by hot or
 * price, the slide-in price filter panel, pull-to-refresh and load-more all change shared state
 * (sortType, descending, price bounds, pageNum) and then call requestData. Every action except
 * load-more first sets pageNum back to 1, so the grid is rebuilt from the first page.
 */
package vip.jpark.app.mall.ui.secret;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.mall.ChannelModel;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.mall.R;
import vip.jpark.app.mall.adapter.MallListAdapter;
import vip.jpark.app.mall.ui.secret.channel.ChannelPresenter;
import vip.jpark.app.mall.ui.secret.channel.ChannelView;
import vip.jpark.app.mall.ui.secret.swipe.ChannelBgTransformation;
import vip.jpark.app.mall.widget.StaggeredGridItemDecoration;

@Route(path = "/module_mall/channel_detail")
public class ChannelDetailActivity extends BaseActivity<ChannelPresenter> implements ChannelView,View.OnClickListener {

    ConstraintLayout titleBar;
    ImageView backButton;
    ImageView channelBgView;
    TextView channelNameText;
    ImageView channelImageView;
    TextView channelIntroduceText;
    TextView hotSortText;
    FrameLayout priceLayout;
    TextView priceSortText;
    TextView filterText;
    SmartRefreshLayout refreshLayout;
    RecyclerView goodsRecyclerView;
    View maskView;
    LinearLayout filterLayout;
    TextView minPriceEdit;
    TextView maxPriceEdit;
    ChannelModel channel;
    MallListAdapter goodsAdapter;
    /**
     * Starts at 0 and is set to 1 by the price sort and 2 by the hot sort. It is sent unchanged to
     * the presenter.
     */
    int sortType = 0;
    /**
     * Holds the requested panel state, which can differ from what is on screen while the exit
     * animation runs.
     */
    private boolean filterVisible;
    /**
     * Both sort buttons share this flag, so each tap flips whatever the last sort left. Example: a
     * price tap sets it to true, then a hot tap sets it to false.
     */
    private Boolean descending = false;
    /**
     * Raw field text: null after a reset, or an empty string when a field was left blank and then
     * read.
     */
    String minPrice;
    String maxPrice;
    /**
     * The page number starts at 1. It is incremented only by load-more.
     */
    int pageNum = 1;
    /**
     * The channel travels as a Parcelable extra under CHANNEL_ID, which initView reads back.
     */
    public static void start(Context context, ChannelModel channel) {
        Intent starter = new Intent(context, ChannelDetailActivity.class);
        starter.putExtra(Constants.CHANNEL_ID, channel);
        context.startActivity(starter);
    }

    /**
     * The exit animation always plays, and the views become GONE only when it ends. When animated
     * is false, the filter label also returns to its normal colour and icon. When true, the label
     * keeps its highlight.
     */
    private void hideFilterPanel(boolean animated) {
        if (!animated) {
            filterText.setTextColor(ContextCompat.getColor(mContext,R.color.t_1A1A1A));
            filterText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_mall_classify_filter_normal,0);
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_mall_filter_exit);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (filterVisible) {
                    showFilterPanel();//动画期间再次请求显示时，重新显示
                    return;
                }
                filterLayout.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        filterLayout.startAnimation(animation);
    }

    /**
     * Typed bounds take effect only when this runs, on confirm or when a visible panel is closed.
     */
    private void readPriceInput() {
        minPrice = minPriceEdit.getText().toString();
        maxPrice = maxPriceEdit.getText().toString();
    }


    /**
     * Resets both sort labels to the normal look but leaves sortType and descending as they were,
     * so requests keep the previous sort. Mask and panel are made visible before the enter
     * animation starts.
     */
    private void showFilterPanel() {
        filterText.setTextColor(ContextCompat.getColor(mContext,R.color.primary));
        filterText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_mall_classify_filter_highlight,0);
        priceSortText.setTextColor(ContextCompat.getColor(mContext,R.color.t_1A1A1A));
        priceSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_price_normal,0);
        hotSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_price_normal,0);
        hotSortText.setTextColor(ContextCompat.getColor(mContext,R.color.t_1A1A1A));
        maskView.setVisibility(View.VISIBLE);
        filterLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_mall_filter_enter);
        filterLayout.startAnimation(animation);
    }

    @Override
    public void showProducts(List<GoodsModel> products) {
        // Both indicators stop at once, whichever one started the request.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        // The first page replaces the grid, and later pages append to it.
        if(pageNum == 1){
            goodsAdapter.setNewData(new ArrayList<>());
        }
        if(products!=null){
            goodsAdapter.addData(products);
        }
        if (products != null && products.size() > 0){
            // Load-more stays on only for a full page of 20. For example, 20 items enable it, 13
            // disable it, and null or empty disables it.
            refreshLayout.setEnableLoadMore(products.size() == 20);
        }else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_detail;
    }

    public void sortByHot() {
        // Repeated taps flip descending and swap the arrow icon. Then the price label is dimmed.
        sortType = 2;
        if (descending){
            descending = false;
            hotSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_price_desc,0);
        }else {
            descending = true;
            hotSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_price_asc,0);
        }
        hotSortText.setTextColor(ContextCompat.getColor(mContext,R.color.primary));
        priceSortText.setTextColor(ContextCompat.getColor(mContext,R.color.t_1A1A1A));
        priceSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_price_normal,0);
        pageNum = 1;
        // Closing without animation also resets the filter label's look.
        setFilterVisible(false,false);
        requestData();
    }


    @Override
    public void initData() {
        // Two vertical columns whose items can differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        goodsRecyclerView.setLayoutManager(layoutManager);
        goodsRecyclerView.addItemDecoration(new StaggeredGridItemDecoration(this));
        goodsAdapter = new MallListAdapter();
        // BaseQuickAdapter's setEmptyView by layout id needs the adapter bound to its RecyclerView
        // first, or it throws.
        goodsAdapter.bindToRecyclerView(goodsRecyclerView);
        goodsAdapter.setEmptyView(vip.jpark.app.core.R.layout.live_empty_layout);
        goodsRecyclerView.setAdapter(goodsAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page. showProducts then appends instead of clearing.
                pageNum ++;
                requestData();
            }
        });
        // The first load uses sortType 0, ascending order and no price bounds.
        requestData();
    }

    @Override
    public void initEvent() {
        // Every clickable view routes to onClick, which dispatches by view id.
        findViewById(R.id.filterResetTV).setOnClickListener(this);
        findViewById(R.id.filterSureTv).setOnClickListener(this);
        maskView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        findViewById(R.id.filterFl).setOnClickListener(this);
        findViewById(R.id.hotFl).setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBar);
        backButton = findViewById(R.id.backIv);
        channelBgView = findViewById(R.id.channelBg);
        channelNameText = findViewById(R.id.channelName);
        channelImageView = findViewById(R.id.channelImage);
        channelIntroduceText = findViewById(R.id.channelIntroduce);
        hotSortText = findViewById(R.id.hotTv);
        priceLayout = findViewById(R.id.priceFl);
        priceSortText = findViewById(R.id.priceTv);
        filterText = (AppCompatTextView) findViewById(R.id.filterTv);
        refreshLayout = findViewById(R.id.refresh);
        goodsRecyclerView = findViewById(R.id.recyclerView);
        maskView = findViewById(R.id.maskView);
        filterLayout = findViewById(R.id.filterLl);
        minPriceEdit = (AppCompatEditText) findViewById(R.id.minPriceEt);
        maxPriceEdit = (AppCompatEditText) findViewById(R.id.maxPriceEt);
        mBar.transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        // Padding the title bar by the status bar height keeps it below the transparent status
        // bar.
        titleBar.setPadding(0,ScreenUtils.getStatusBarHeight(this),0,0);
        // With no channel extra the header stays blank, and requestData never sends a request.
        channel = getIntent().getParcelableExtra(Constants.CHANNEL_ID);
        if(channel!=null){
            channelNameText.setText(channel.channelName);
            channelIntroduceText.setText(channel.channelIntroduce);
            ImageLoadUtil.loadPlaceholderImage(channelImageView,channel.channelLogoImage);
            // The background is loaded with ChannelBgTransformation applied. The placeholder shows
            // both while loading and on error.
            Glide.with(this)
                    .load(channel.channelImage)
                    .placeholder(vip.jpark.app.core.R.drawable.ic_app_placeholder)
                    .error(vip.jpark.app.core.R.drawable.ic_app_placeholder)
                    .apply(RequestOptions.bitmapTransform(new ChannelBgTransformation(this)))
                    .into(channelBgView);
        }
    }

    /**
     * The mask is visible only while the panel is shown, so a tap normally closes the panel with
     * its label still highlighted. The tap also reads the price input and reloads page 1.
     */
    public void toggleFilterMask() {
        setFilterVisible(!filterVisible,true);
        pageNum = 1;
        requestData();
    }


    /**
     * Clears the bounds and fields without reloading. A new list is fetched only when the panel is
     * closed or confirmed.
     */
    public void resetFilter() {
        minPrice = null;
        maxPrice = null;
        minPriceEdit.setText("");
        maxPriceEdit.setText("");
    }

    public void confirmFilter() {
        // The flag is cleared before hiding, so the animation's end handler hides the panel
        // instead of showing it again.
        filterVisible = false;
        hideFilterPanel(true);
        readPriceInput();
        pageNum = 1;
        requestData();
    }

    public void sortByPrice() {
        sortType = 1;
        // Same toggle as the hot sort, with this button's own icons. sortType 1 makes the
        // presenter sort by price.
        if (descending){
            descending = false;
            priceSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_price_asc,0);
        }else {
            descending = true;
            priceSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_price_desc,0);
        }
        priceSortText.setTextColor(ContextCompat.getColor(mContext,R.color.primary));
        hotSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_price_normal,0);
        hotSortText.setTextColor(ContextCompat.getColor(mContext,R.color.t_1A1A1A));
        pageNum = 1;
        setFilterVisible(false,false);
        requestData();
    }

    public void toggleFilterPanel() {
        // Opening the panel sends no request. Closing it reloads page 1 with the bounds read
        // during the close.
        setFilterVisible(!filterVisible,false);
        if(!filterVisible){
            pageNum = 1;
            requestData();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == R.id.filterResetTV){
            resetFilter();
        }else if(id == R.id.filterSureTv){
            confirmFilter();
        }else if(id == R.id.maskView){
            toggleFilterMask();
        }else if(id == R.id.backIv){
            finish();
        }else if(id == R.id.priceFl){
            sortByPrice();
        }else if(id == R.id.hotFl){
            sortByHot();
        }else if(id == R.id.filterFl){
            toggleFilterPanel();
        }
    }

    public void requestData(){
        // Without a channel or a presenter the call silently does nothing.
        if(channel!=null&&mPresenter!=null){
            mPresenter.loadProducts(channel.id,sortType,descending,pageNum,minPrice,maxPrice);
        }
    }

    /**
     * The mask's visibility serves as the panel's real state, because it turns GONE only after the
     * exit animation ends. If a show request arrives during that animation, only the flag is set,
     * and the end handler shows the panel again.
     */
    private void setFilterVisible(boolean visible, boolean animated) {
        filterVisible = visible;
        if (filterVisible) {
            if (maskView.getVisibility() == View.GONE) {
                // show
                showFilterPanel();
            }
        } else {
            // Price input is read only when an open panel closes. The exit animation is replayed
            // either way.
            if (maskView.getVisibility() == View.VISIBLE) {
                // hide
                hideFilterPanel(animated);
                readPriceInput();
            } else {
                hideFilterPanel(animated);
            }
        }
    }
}
