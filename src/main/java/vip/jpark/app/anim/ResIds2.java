/*
 * Pairs each styleable attribute array with the indexes of its attributes: the int[] field is what
 * obtainStyledAttributes takes, and each Name_attribute int is that attribute's position in the
 * returned TypedArray. An index is valid only against the array of its own styleable, so using a
 * RoundImageView index on a TypedArray built with Search_View gives a wrong attribute or none.
 */
package vip.jpark.app.anim;

import vip.jpark.app.R;

/**
 * Styleable resource ids and attribute indexes used by this module, taken from the generated R.
 */
public final class ResIds2 {
    /**
     * Fields follow the pattern array then its indexes, grouped by styleable in alphabetical
     * order, with mall_flowLayout last because lower-case names sort after capitals.
     */
    public static final int[] FixedRatioLinearLayout = R.styleable.FixedRatioLinearLayout;
    public static final int FixedRatioLinearLayout_width_height_ratio = R.styleable.FixedRatioLinearLayout_width_height_ratio;
    public static final int[] MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView;
    public static final int MaxHeightRecyclerView_maxHeight = R.styleable.MaxHeightRecyclerView_maxHeight;
    /**
     * The four MultiStateView indexes carry the msv_ prefix because a styleable index name is the
     * styleable name, an underscore and the attribute name.
     */
    public static final int[] MultiStateView = R.styleable.MultiStateView;
    public static final int MultiStateView_msv_emptyView = R.styleable.MultiStateView_msv_emptyView;
    public static final int MultiStateView_msv_errorView = R.styleable.MultiStateView_msv_errorView;
    public static final int MultiStateView_msv_loadingView = R.styleable.MultiStateView_msv_loadingView;
    public static final int MultiStateView_msv_viewState = R.styleable.MultiStateView_msv_viewState;
    /**
     * RoundImageView has the most indexes here, eight, each read from a TypedArray built with this
     * array.
     */
    public static final int[] RoundImageView = R.styleable.RoundImageView;
    public static final int RoundImageView_riv_borderColor = R.styleable.RoundImageView_riv_borderColor;
    public static final int RoundImageView_riv_borderWidth = R.styleable.RoundImageView_riv_borderWidth;
    public static final int RoundImageView_riv_roundAsCircle = R.styleable.RoundImageView_riv_roundAsCircle;
    public static final int RoundImageView_riv_roundLeftBottom = R.styleable.RoundImageView_riv_roundLeftBottom;
    public static final int RoundImageView_riv_roundLeftTop = R.styleable.RoundImageView_riv_roundLeftTop;
    public static final int RoundImageView_riv_roundRightBottom = R.styleable.RoundImageView_riv_roundRightBottom;
    public static final int RoundImageView_riv_roundRightTop = R.styleable.RoundImageView_riv_roundRightTop;
    public static final int RoundImageView_riv_roundedCornerRadius = R.styleable.RoundImageView_riv_roundedCornerRadius;
    public static final int[] Search_View = R.styleable.Search_View;
    public static final int Search_View_searchBlockColor = R.styleable.Search_View_searchBlockColor;
    public static final int Search_View_searchBlockHeight = R.styleable.Search_View_searchBlockHeight;
    public static final int Search_View_textColorSearch = R.styleable.Search_View_textColorSearch;
    public static final int Search_View_textHintSearch = R.styleable.Search_View_textHintSearch;
    public static final int Search_View_textSizeSearch = R.styleable.Search_View_textSizeSearch;
    /**
     * ThroughView has a single index here, image_style.
     */
    public static final int[] ThroughView = R.styleable.ThroughView;
    public static final int ThroughView_image_style = R.styleable.ThroughView_image_style;
    public static final int[] mall_flowLayout = R.styleable.mall_flowLayout;
    public static final int mall_flowLayout_height_space = R.styleable.mall_flowLayout_height_space;
    public static final int mall_flowLayout_width_space = R.styleable.mall_flowLayout_width_space;
}
