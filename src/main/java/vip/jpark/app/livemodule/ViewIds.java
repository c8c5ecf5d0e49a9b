package vip.jpark.app.livemodule;

import vip.jpark.app.R;

/**
 * View resource ids used by this module, taken from the generated R.
 */
public final class ViewIds {
    public static final int backIv = R.id.backIv;
    public static final int csIv = R.id.csIv;
    public static final int ivThrough = R.id.ivThrough;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int titleLl = R.id.titleLl;
}
