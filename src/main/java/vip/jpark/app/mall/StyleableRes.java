package vip.jpark.app.mall;

import vip.jpark.app.R;

/**
 * Styleable resource ids and attribute indexes used by this module, taken from the generated R.
 */
public final class StyleableRes {
    public static final int[] LoopNoticeView = R.styleable.LoopNoticeView;
    public static final int LoopNoticeView_lnv_duration = R.styleable.LoopNoticeView_lnv_duration;
    public static final int LoopNoticeView_lnv_interval = R.styleable.LoopNoticeView_lnv_interval;
    public static final int LoopNoticeView_lnv_textColor = R.styleable.LoopNoticeView_lnv_textColor;
    public static final int LoopNoticeView_lnv_textSize = R.styleable.LoopNoticeView_lnv_textSize;
}
