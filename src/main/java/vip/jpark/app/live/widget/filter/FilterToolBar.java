/*
 * Toolbar of hot, price, category and attribute-filter tabs. It owns a CategoryFilterView and an
 * AttributeFilterView placed beneath the bar and turns taps into search parameters for a
 * ParamsFilterListener. Each tap updates its own tab, clears the highlight on the others and
 * closes any open panel. When a goods class is set or the bar is in search mode, the listener gets
 * a map from getSearchParams with a sort key; otherwise it gets null and only sortKey changes. A
 * tab counts as active when its text color equals primaryColor.
 */
package vip.jpark.app.live.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.jpark.app.R;
import vip.jpark.app.common.widget.search.SearchView;
import vip.jpark.app.live.bean.MallFilterItem;
import vip.jpark.app.live.bean.model.CategoryData;
import vip.jpark.app.live.utils.SortArrowHelper;

public class FilterToolBar extends ConstraintLayout implements View.OnClickListener {
    /**
     * Stays null until setCategoryData is called, and the category tab ignores taps until then.
     */
    private CategoryData categoryData;

    private ImageView filterIcon, classifyIcon, hotIcon, priceIcon;
    private View filterActionView;
    private AttributeFilterView attributeFilterView;
    TextView classifyText;
    TextView hotText;
    TextView priceText;
    TextView sortText;
    View priceView;
    View hotView;
    private CategoryFilterView categoryFilterView;
    /**
     * Written by the attribute panel's confirm and cleared by the hot and price tabs.
     */
    private String minPrice, maxPrice;
    View classifyView;
    /**
     * 0 means no class is chosen; set by setGoodsClassId or by a category pick.
     */
    private long goodsClassId;
    private ParamsFilterListener paramsListener;
    /**
     * property is built on attribute confirm as name:value pairs joined by semicolons.
     */
    private String keyword, property;
    private boolean fromSearch = false;

    public FilterToolBar(Context context) {
        super(context);
        init();
    }

    public FilterToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void addFilterView(View view) {
        // Zero height with top and bottom constraints makes the panel fill the space from below
        // ll_end to the bottom of the bar's parent.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.bottomToBottom = LayoutParams.PARENT_ID;
        params.topToBottom = R.id.ll_end;
        addView(view, params);
    }

    private void hideAttributeFilter() {
        if(attributeFilterView.isShowing()) {
            attributeFilterView.hide();
        }
    }

    private void hideCategoryFilter() {
        // Uses the category text highlight, rather than isShowing, to decide whether the panel is
        // open.
        if(isHighlighted(classifyText)) {
            categoryFilterView.hide();
        }
    }

    private void resetHotIcon() {
        if(isHighlighted(hotText)) {
            SortArrowHelper.setSelectedState(hotText, hotIcon, false);
        }
    }

    private void resetPriceState() {
        if(isHighlighted(priceText)) {
            priceIcon.setImageResource(R.drawable.ic_price_normal);
            priceText.setTextColor(defaultTextColor);
            // Clearing the direction means the next price tap starts ascending.
            priceAscending = false;
        }
    }

    private boolean hasGoodsClassId() {
        return goodsClassId > 0;
    }

    public Map<String, Object> getSearchParams() {
        Map<String, Object> params = new HashMap<>();
        // Requests the first page of 20 items.
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        if(goodsClassId != 0) {
            params.put("classifyId", goodsClassId);
        }
        if(!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // The price range is sent only when both bounds are non-empty, so a one-sided range is
        // left out.
        if(!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
            params.put("minPrice", minPrice);
            params.put("maxPrice", maxPrice);
        }
        if(!TextUtils.isEmpty(property)) {
            params.put("property", property);
        }
        // Default sort; the tab handlers overwrite it with their own key.
        params.put("sort", "1");
        return params;
    }

    private void clearPriceRange() {
        minPrice = "";
        maxPrice = "";
    }

    private String sortKey;
    /**
     * Both are read from resources in init; isHighlighted compares against primaryColor, so they
     * must be loaded before any tab check.
     */
    private int primaryColor = 0, defaultTextColor= 0;
    private boolean priceAscending = false;
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.hotFl) {
            // A hot sort drops any confirmed price range.
            clearPriceRange();
            Map<String, Object> params;
            if(hasGoodsClassId() || fromSearch) {
                params = getSearchParams();
                // The key is picked from the highlight before it is toggled: highlighted gives
                // "1", not highlighted gives "2".
                sortKey = isHighlighted(hotText) ? "1" : "2";
                params.put("sort", sortKey);
                if(null != paramsListener) {
                    paramsListener.onParamsChanged(params);
                }
            } else {
                sortKey = isHighlighted(hotText) ? "4" : "3";
                if(null != paramsListener) {
                    paramsListener.onParamsChanged(null);
                }
            }
            // The highlight flips only after the parameters have been sent.
            SortArrowHelper.setSelectedState(hotText, hotIcon, !isHighlighted(hotText));
            hideAttributeFilter();
            hideCategoryFilter();
            resetPriceState();
        } else if(v.getId() == R.id.priceFl) {
            priceText.setTextColor(primaryColor);
            // Each tap flips the direction, starting from false, so the first tap gives ascending,
            // the ascending icon and sort "3".
            priceAscending = !priceAscending;
            priceIcon.setImageResource(priceAscending ? R.drawable.ic_price_asc : R.drawable.ic_price_desc);
            resetHotIcon();
            hideCategoryFilter();
            hideAttributeFilter();
            clearPriceRange();
            Map<String, Object> params;
            if(hasGoodsClassId() || fromSearch) {
                params = getSearchParams();
                sortKey = priceAscending ? "3" : "4";
                params.put("sort", sortKey);
                if(null != paramsListener) {
                    paramsListener.onParamsChanged(params);
                }
            } else {
                // Without a class or search mode the keys are "6" for ascending and "5" for
                // descending, and the listener gets null.
                sortKey = priceAscending ? "6" : "5";
                if(null != paramsListener) {
                    paramsListener.onParamsChanged(null);
                }
            }
        } else if(v.getId() == R.id.classifyFl) {
            if(null == categoryData) {
                return;
            }

            // Tapping toggles the panel; when it hides, its onHide callback removes the category
            // highlight.
            if(categoryFilterView.isShowing()) {
                categoryFilterView.hide();
            } else {
                categoryFilterView.show();
                SortArrowHelper.setSelectedState(classifyText, classifyIcon, true);
                resetHotIcon();
                resetPriceState();
                hideAttributeFilter();
            }
        } else if(v.getId() == R.id.ll_filter_action) {
            if(attributeFilterView.isShowing()) {
                attributeFilterView.hide();
            } else {
                // The selected filter icon and the primary-colored sortText mark the attribute tab
                // as active; the panel's onHide callback undoes both.
                filterIcon.setSelected(true);
                sortText.setTextColor(primaryColor);
                attributeFilterView.show();
            }
            resetHotIcon();
            resetPriceState();
            hideCategoryFilter();
        }
    }

    public void setAttributeFilterData(List<MallFilterItem> attribute) {
        attributeFilterView.setAttributes(attribute);
    }

    public void setCategoryData(CategoryData data) {
        this.categoryData = data;
        // data must be non-null; its classifyList is handed directly to the panel.
        categoryFilterView.setClassifyList(data.classifyList);
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
        // Search mode hides the category tab, and setting the flag back to false does not show it
        // again.
        if(fromSearch) {
            classifyView.setVisibility(GONE);
        }
    }

    public void setGoodsClassId(long goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    public void setKeyWord(String key) {
        this.keyword = key;
    }

    private void bindClickListeners() {
        hotView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        classifyView.setOnClickListener(this);
        filterActionView.setOnClickListener(this);
    }

    public void setParamsFilterListener(ParamsFilterListener paramsListener) {
        this.paramsListener = paramsListener;
    }

    private void bindViews() {
        sortText = findViewById(R.id.tv_category_sort);
        hotView = findViewById(R.id.hotFl);
        priceView = findViewById(R.id.priceFl);
        filterActionView = findViewById(R.id.ll_filter_action);
        filterIcon = findViewById(R.id.iv_filter);

        View filterLl = findViewById(R.id.filterLl);
        classifyView = findViewById(R.id.classifyFl);
        View ll_end = findViewById(R.id.ll_end);
        View left_image = findViewById(R.id.left_image);
        classifyIcon = findViewById(R.id.classifyIv);
        hotIcon = findViewById(R.id.hotIv);
        priceIcon = findViewById(R.id.priceIv);
        classifyText = findViewById(R.id.classifyTv);
        hotText = findViewById(R.id.hotTv);
        priceText = findViewById(R.id.priceTv);
        View ll_search = findViewById(R.id.ll_search);
        SearchView searchTv = findViewById(R.id.searchTv);
        View cancel = findViewById(R.id.cancel);
        RecyclerView filterRv = findViewById(R.id.filterRv);

        // Each panel is built once, added under the bar and given callbacks that write back into
        // this toolbar's state.
        if(categoryFilterView == null) {
            categoryFilterView = new CategoryFilterView(getContext());
            addFilterView(categoryFilterView);
            categoryFilterView.setCategoryFilterListener(new CategoryFilterListener() {
                @Override
                public void onHide() {
                    // Clearing this highlight is what hideCategoryFilter checks, so the panel
                    // counts as closed from the moment its slide-out starts.
                    SortArrowHelper.setSelectedState(classifyText, classifyIcon, false);
                }
            });
            categoryFilterView.setS(new CategoryFilterView.GoodsClassListener() {
                @Override
                public void onGoodsClassSelected(long goodsClassId) {
                    // The chosen class replaces the current one; onReset is sent before the new
                    // parameters so the receiver can clear its state first.
                    FilterToolBar.this.goodsClassId = goodsClassId;
                    if(paramsListener != null) {
                        paramsListener.onReset();
                    }
                    if(paramsListener != null) {
                        paramsListener.onParamsChanged(getSearchParams());
                    }
                }
            });
        }

        if(attributeFilterView == null) {
            attributeFilterView = new AttributeFilterView(getContext());
            addFilterView(attributeFilterView);
            attributeFilterView.setAttributeFilterListener(new AttributeFilterListener() {
                @Override
                public void onHide() {
                    filterIcon.setSelected(false);
                    sortText.setTextColor(defaultTextColor);
                }

                @Override
                public void onConfirm(String minPrice, String maxPrice) {
                    FilterToolBar.this.minPrice = minPrice;
                    FilterToolBar.this.maxPrice = maxPrice;
                    if(hasGoodsClassId() || fromSearch) {
                        StringBuilder builder = new StringBuilder();
                        // Only items with a selection contribute. For example, a color item with
                        // index 1 pointing at "red" and a size item at -1 give "color:red;", which
                        // becomes "color:red" once the trailing semicolon is removed.
                        for(MallFilterItem item : attributeFilterView.getFilterList()) {
                            if(item.selectIndex != -1) {
                                builder.append(String.format("%s:%s", item.name, item.nameList.get(item.selectIndex)));
                                builder.append(";");
                            }
                        }
                        // Removes the trailing semicolon; an empty builder stays empty, so
                        // property becomes an empty string and getSearchParams leaves it out.
                        if (builder.length() > 0) builder.delete(builder.length() -1, builder.length());
                        property = builder.toString();

                        if(paramsListener != null) {
                            paramsListener.onParamsChanged(getSearchParams());
                        }
                        // After a confirm, the category tab is hidden in class or search mode and
                        // shown otherwise.
                        classifyView.setVisibility(GONE);
                    } else {
                        // Without a class or search mode, only the sort key changes and the
                        // listener gets null.
                        sortKey = "7";
                        if(paramsListener != null) {
                            paramsListener.onParamsChanged(null);
                        }
                        classifyView.setVisibility(VISIBLE);
                    }
                }
            });
        }
    }

    private void init() {
        // Colors are loaded before bindViews, and bindViews creates the panels before
        // bindClickListeners wires the tabs.
        LayoutInflater.from(getContext()).inflate(R.layout.live_filter_tool_bar, this, true);
        setBackgroundColor(Color.TRANSPARENT);
        primaryColor = getContext().getResources().getColor(R.color.primary);
        defaultTextColor = getContext().getResources().getColor(R.color.primary_text_color_black);
        bindViews();
        bindClickListeners();
    }

    private boolean isHighlighted(TextView view) {
        return view.getCurrentTextColor() == primaryColor;
    }
}
