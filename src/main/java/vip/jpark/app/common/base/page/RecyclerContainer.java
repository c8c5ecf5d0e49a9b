/*
 * Attaches a paged, pull-to-refresh list to a page's screen. The constructor builds a
 * RecyclerViewWrapper whose data, layout, bind and click hooks all forward to the IPage. It gives
 * the wrapper either the page's own adapter or one that binds rows through page.setItemView, and
 * only then mounts the wrapper into the FrameLayout named by getListContainerId. When the Context
 * is a LifecycleOwner, its ON_DESTROY stops the wrapper's loading animation.
 */
package vip.jpark.app.common.base.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.anim.ColorResources;

/**
 *  RecyclerView 行为注册
 */
public class RecyclerContainer<T> implements LifecycleObserver {

    private IPage<T> page;
    private View mFragmentRootView;
    private Context mContext;
    RecyclerViewWrapper<T> mRecyclerViewWrapper;


    public RecyclerContainer(Context context, IPage<T> page) {
        this(context, page, null);


    }


    /**
     * Must run after the wrapper and its adapter exist, because it adds the wrapper to the layout.
     * The container is looked up in the fragment root when one was given, otherwise in the
     * Activity.
     */
    private void initRefreshContainer() {


        FrameLayout frameLayout ;

        if(mFragmentRootView != null){
           frameLayout = mFragmentRootView.findViewById(page.getListContainerId());
        }else{
            // Without a fragment root view, the Context must be an Activity or this cast throws
            // ClassCastException.
            frameLayout =((Activity) mContext).findViewById(page.getListContainerId());
        }


        if (frameLayout == null) {
            throw new RuntimeException("请在 xml布局中添加 FrameLayout 容器");
        }
        frameLayout.setBackgroundColor(mContext.getResources().getColor(ColorResources.app_bg));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        frameLayout.addView(mRecyclerViewWrapper, layoutParams);

    }


    public RecyclerViewWrapper<T> getDelegate() {
        return mRecyclerViewWrapper;
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.info("RecyclerContainer context: onDestroy");
        if(mRecyclerViewWrapper != null){
            mRecyclerViewWrapper.onDestroy();
        }
    }

    public RecyclerContainer(Context context, IPage<T> page, View fragmentRootView) {
        this(context,page,fragmentRootView,true);
    }

    /**
     * loadingEnable goes straight to the wrapper. The shorter constructors pass true, so the
     * loading ring shows until the first handleData or handleError call.
     */
    public  RecyclerContainer(Context context, IPage<T> page, View fragmentRootView, boolean loadingEnable) {

        mFragmentRootView = fragmentRootView;
        mContext = context;
        // Contexts that are not a LifecycleOwner are not observed, so onDestroy then runs only if
        // it is called directly.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }


        this.page = page;


        // The anonymous subclass captures the page parameter, and the wrapper calls its hooks, for
        // example getData on refresh and on load-more.
        mRecyclerViewWrapper = new RecyclerViewWrapper<T>(mContext, loadingEnable) {

            @Override
            protected void getData(int pageIndex) {
                page.getData(pageIndex);
            }

            @Override
            protected int getItemLayout() {
                return page.getItemLayout();
            }

            @Override
            protected void handleItemChildClick(T t, View view, BaseQuickAdapter adapter, int position) {
                page.handleItemChildClick(t, view, adapter, position);
            }

            @Override
            protected void handleItemClick(T t, View view, BaseQuickAdapter adapter, int position) {
                page.handleItemClick(t, view, adapter, position);
            }

            @Override
            protected void setItemView(BaseViewHolder baseViewHolder, T t) {
                page.setItemView(baseViewHolder, t);
            }




        };


        BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter = page.createAdapter();
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new BaseQuickAdapter<T, BaseViewHolder>(page.getItemLayout(), mRecyclerViewWrapper.getListData()) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, T t) {
                    page.setItemView(baseViewHolder, t);
                }
            };
            mRecyclerViewWrapper.setRecyclerViewAdapter(baseQuickAdapter);
        } else {
            // The wrapper adopts the adapter's own data list, so handleData and the click
            // listeners work on the list that this adapter returns from getData.
            mRecyclerViewWrapper.mListData = baseQuickAdapter.getData();
            mRecyclerViewWrapper.setRecyclerViewAdapter(baseQuickAdapter);

        }

        initRefreshContainer();


    }






}
