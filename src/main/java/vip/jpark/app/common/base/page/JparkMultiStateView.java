/*
 * A FrameLayout that holds one content child plus loading, empty and error views, and shows only
 * the one that matches a state code. init reads styled attributes to inflate the optional loading,
 * empty and error layouts, falls back to a 30dp centred LoadingCircleRing for loading, and picks
 * the starting state. Every addView and addViewInLayout override records the first child that is
 * none of the three state views as the content view. The state is first applied on attach, and
 * later through setViewState or setViewForState with switchToState. Each state but loading stops
 * the ring's animation, and loading starts it.
 */
package vip.jpark.app.common.base.page;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import vip.jpark.app.anim.ResIds2;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.widget.CircleRing;

public class JparkMultiStateView extends FrameLayout {
    /**
     * These state codes are also the values read from the msv_viewState attribute, and getView,
     * setView and setViewForState switch on them.
     */
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /**
     * The child shown for the content state, set by the addView overrides or setViewForState; it
     * must exist before attach.
     */
    private View mContentView;
    private View mErrorView;
    private View mEmptyView;
    private View mLoadingView;
    private LayoutInflater mInflater;

    /**
     * The current state code, which setView reads to decide which child is visible.
     */
    private int mViewState;

    /**
     * Source-retained marker on state parameters and getViewState; it lists no values, so any int
     * still compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewState {
    }

    public JparkMultiStateView(Context context) {
        this(context, null);
    }

    /**
     * Both attribute-taking constructors run init so that XML inflation sets up the state views;
     * the one-argument constructor passes null attrs.
     */
    public JparkMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public JparkMultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mViewState = VIEW_STATE_CONTENT;

        mInflater = LayoutInflater.from(getContext());

        // Resource ids default to -1, so an absent attribute can be told apart from a declared
        // layout.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, ResIds2.MultiStateView);

        final int loadingViewResId = a.getResourceId(ResIds2.MultiStateView_msv_loadingView, -1);
        if (loadingViewResId > -1) {
            // The field is set before addView, so isValidContentView excludes this view and it is
            // never taken as the content view.
            mLoadingView = mInflater.inflate(loadingViewResId, this, false);
            addView(mLoadingView, mLoadingView.getLayoutParams());
        } else {
            // Without a custom loading layout, a LoadingCircleRing is created and added 30dp
            // square and centred in the frame.
            this.mLoadingView = new LoadingCircleRing(getContext());
            FrameLayout.LayoutParams params = new LayoutParams(ScreenUtils3.dp2px(getContext(), 30.0F), ScreenUtils3.dp2px(getContext(), 30.0F));
            params.gravity = Gravity.CENTER;
            addView(mLoadingView, params);
        }

        // The empty and error views have no fallback, so if one is left unset, choosing its state
        // makes setView throw.
        final int emptyViewResId = a.getResourceId(ResIds2.MultiStateView_msv_emptyView, -1);
        if (emptyViewResId > -1) {
            mEmptyView = mInflater.inflate(emptyViewResId, this, false);
            addView(mEmptyView, mEmptyView.getLayoutParams());
        }

        final int errorViewResId = a.getResourceId(ResIds2.MultiStateView_msv_errorView, -1);
        if (errorViewResId > -1) {
            mErrorView = mInflater.inflate(errorViewResId, this, false);
            addView(mErrorView, mErrorView.getLayoutParams());
        }

        // An unknown value leaves mViewState at VIEW_STATE_CONTENT, set at the top of init; for
        // example, 7 matches no case.
        int viewState = a.getInt(ResIds2.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        switch (viewState) {
            case VIEW_STATE_LOADING:
                mViewState = VIEW_STATE_LOADING;
                break;
            case VIEW_STATE_EMPTY:
                mViewState = VIEW_STATE_EMPTY;
                break;
            case VIEW_STATE_ERROR:
                mViewState = VIEW_STATE_ERROR;
                break;
            case VIEW_STATE_CONTENT:
                mViewState = VIEW_STATE_CONTENT;
                break;
        }

        a.recycle();
    }

    /**
     * Accepts a child as content only if no content view is recorded yet or it is that same view,
     * and it is not the loading, error or empty view; for example, a second plain child is still
     * added to the frame but not recorded.
     */
    private boolean isValidContentView(View view) {
        if (mContentView != null && mContentView != view) {
            return false;
        }

        return view != mLoadingView && view != mErrorView && view != mEmptyView;
    }

    /**
     * Makes the view for mViewState visible and hides the other three, and throws
     * NullPointerException if the view for the chosen state is missing. Unknown codes fall to the
     * default label and are shown as content.
     */
    private void setView() {
        switch (mViewState) {
            case VIEW_STATE_CONTENT:
            default:
                if (null == mContentView) {
                    throw new NullPointerException("Content View");
                }
                mContentView.setVisibility(VISIBLE);

                // stopAnim is called each time a LoadingCircleRing is hidden, and startAnim only
                // in the loading branch.
                if (null != mLoadingView) {
                    mLoadingView.setVisibility(GONE);

                    if (mLoadingView instanceof LoadingCircleRing) ((LoadingCircleRing) mLoadingView).stopAnim();
                }

                if (null != mErrorView) {
                    mErrorView.setVisibility(GONE);
                }

                if (null != mEmptyView) {
                    mEmptyView.setVisibility(GONE);
                }

                break;
            case VIEW_STATE_EMPTY:
                if (null == mEmptyView) {
                    throw new NullPointerException("Empty View");
                }
                mEmptyView.setVisibility(VISIBLE);

                if (null != mLoadingView) {
                    mLoadingView.setVisibility(GONE);

                    if (mLoadingView instanceof LoadingCircleRing) ((LoadingCircleRing) mLoadingView).stopAnim();
                }

                if (null != mErrorView) {
                    mErrorView.setVisibility(GONE);
                }

                if (null != mContentView) {
                    mContentView.setVisibility(GONE);
                }
                break;
            case VIEW_STATE_ERROR:
                if (null == mErrorView) {
                    throw new NullPointerException("Error View");
                }
                mErrorView.setVisibility(VISIBLE);

                if (null != mLoadingView) {
                    mLoadingView.setVisibility(GONE);

                    if (mLoadingView instanceof LoadingCircleRing) ((LoadingCircleRing) mLoadingView).stopAnim();
                }

                if (null != mContentView) {
                    mContentView.setVisibility(GONE);
                }

                if (null != mEmptyView) {
                    mEmptyView.setVisibility(GONE);
                }
                break;
            case VIEW_STATE_LOADING:
                if (null == mLoadingView) {
                    throw new NullPointerException("Loading View");
                }
                mLoadingView.setVisibility(VISIBLE);

                if (mLoadingView instanceof LoadingCircleRing) ((LoadingCircleRing) mLoadingView).startAnim();

                if (null != mContentView) {
                    mContentView.setVisibility(GONE);
                }

                if (null != mErrorView) {
                    mErrorView.setVisibility(GONE);
                }

                if (null != mEmptyView) {
                    mEmptyView.setVisibility(GONE);
                }
                break;
        }
    }

    /**
     * Every add path records a qualifying child as content before handing it to FrameLayout, so
     * children added by XML inflation or in code are both captured.
     */
    @Override
    public void addView(View child) {
        if (isValidContentView(child)) {
            mContentView = child;
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (isValidContentView(child)) {
            mContentView = child;
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (isValidContentView(child)) {
            mContentView = child;
        }
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (isValidContentView(child)) {
            mContentView = child;
        }
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (isValidContentView(child)) {
            mContentView = child;
        }
        super.addView(child, width, height);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        if (isValidContentView(child)) {
            mContentView = child;
        }
        return super.addViewInLayout(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if (isValidContentView(child)) {
            mContentView = child;
        }
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    /**
     * Returns the view for a state code, or null for an unknown code or a state whose view is
     * unset.
     */
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return mContentView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            case VIEW_STATE_LOADING:
                return mLoadingView;
        }
        return null;
    }

    @ViewState
    public int getViewState() {
        return mViewState;
    }

    /**
     * The state is first applied here, so a layout with no content child fails on attach with
     * IllegalArgumentException.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null == mContentView) {
            throw new IllegalArgumentException("Content view is not defined");
        } else {
            setView();
        }
    }

    public void setViewForState(View view, int viewState) {
        setViewForState(view, viewState, false);
    }

    /**
     * Replaces the view for a state by removing the old child and adding the new one. When
     * switchToState is true, the state is then applied.
     */
    public void setViewForState(View view, int viewState, boolean switchToState) {
        switch (viewState) {
            case VIEW_STATE_CONTENT:
                if (null != mContentView) {
                    removeView(mContentView);
                }
                // mContentView is assigned before addView, so isValidContentView sees the same
                // view and accepts it.
                mContentView = view;
                addView(mContentView);
                break;
            case VIEW_STATE_ERROR:
                if (null != mErrorView) {
                    removeView(mErrorView);
                }
                // Assigning the field before addView keeps the new view from being recorded as
                // content.
                mErrorView = view;
                addView(mErrorView);
                break;
            case VIEW_STATE_EMPTY:
                if (null != mEmptyView) {
                    removeView(mEmptyView);
                }
                mEmptyView = view;

                // keep the new empty view hidden while the loading ring is animating
                if (null != mLoadingView && mLoadingView instanceof CircleRing && ((CircleRing) mLoadingView).isAnimating())
                    mEmptyView.setVisibility(GONE);

                addView(mEmptyView);
                break;
            case VIEW_STATE_LOADING:
                if (null != mLoadingView) {
                    removeView(mLoadingView);
                }
                // The replacement may be a plain view, so startAnim and stopAnim are called only
                // when it is a LoadingCircleRing.
                mLoadingView = view;
                addView(mLoadingView);
                break;
        }
        // Without switchToState, visibilities are not recomputed here; they are applied later by
        // setViewState on a change, or on attach.
        if (switchToState) {
            setViewState(viewState);
        }
    }

    public void setViewForState(int layoutRes, int viewState) {
        setViewForState(layoutRes, viewState, false);
    }

    public void setViewForState(int layoutRes, int viewState, boolean switchToState) {
        if (null == mInflater) {
            mInflater = LayoutInflater.from(getContext());
        }
        // Inflating against this frame without attaching it gives the view layout params generated
        // from its XML, and then it is registered like a View argument.
        View view = mInflater.inflate(layoutRes, this, false);
        setViewForState(view, viewState, switchToState);
    }

    public void setViewState(@ViewState int viewState) {
        // setView runs only when the state changes; for example, calling with EMPTY while already
        // EMPTY does nothing.
        if (viewState != mViewState) {
            mViewState = viewState;
            setView();
        }
    }
}
