/*
 * Ties a presenter, an optional EventBus registration, a StatusView wrapper and an Rx lifecycle
 * stream to the fragment's lifecycle. Every lifecycle callback pushes its FragmentEvent into
 * lifecycleSubject, which bindToLife turns into a transformer. Visibility arrives from both
 * setUserVisibleHint and onHiddenChanged, and both go through changeVisibility into mIsVisible.
 * isPrepared and isLoaded gate lazyLoad: it waits for the view and runs at most once per view.
 */
package vip.jpark.app.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.subjects.BehaviorSubject;
import vip.jpark.app.common.base.status.StatusView;
import vip.jpark.app.common.uitls.AppUtils;

/**
 * Fragment counterpart of BaseActivity: the presenter comes from the generic type and is attached
 * in onCreate; the layout from getLayoutId is inflated (wrapped in a StatusView when
 * isUseStatusView) and initView, initData and initEvent run once the view exists.
 * lazyLoad runs once per view, the first time the view exists while the fragment is visible
 * (pager page selected, or not hidden); onVisible/onInvisible follow every visibility change.
 */
@SuppressWarnings("unchecked")
public abstract class BaseFragment<T> extends Fragment implements CommBaseInit, BaseContract.BaseView {
    /**
     * Created and attached in onCreate and detached in onDestroy. attachView, detachView and retry
     * are called only when the presenter is a BasePresenter.
     */
    protected T mPresenter;
    /**
     * onAttach requires the context to be an Activity, or the cast throws.
     */
    public Activity mContext;
    protected View mRootView;
    /**
     * Written by changeVisibility, and recomputed in onViewCreated from the hint and the hidden
     * state.
     */
    protected boolean mIsVisible;

    private StatusView mStatusView;
    /**
     * True from onViewCreated until onDestroyView. lazyLoad waits for it.
     */
    private boolean isPrepared;
    /**
     * Set when lazyLoad runs and cleared in onDestroyView, so each new view loads once.
     */
    private boolean isLoaded;
    /**
     * Hands its latest event to each new subscriber, so a stream bound late still knows the
     * current stage.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    protected T createPresent() {
        return AppUtils.createGenericInstance(this);
    }

    protected boolean isUseEvent() {
        return false;
    }

    protected boolean isUseStatusView() {
        return false;
    }

    protected boolean isStartWithLoading() {
        return false;
    }

    /**
     * Runs once per created view, when it is first visible.
     */
    protected void lazyLoad() {
    }

    protected void onVisible() {
        // An override must call super here. Otherwise becoming visible never loads, and
        // onViewCreated is left as the only trigger.
        tryLazyLoad();
    }

    protected void onInvisible() {
    }

    private void tryLazyLoad() {
        // While no view exists, a visible hint only records mIsVisible. For example, a pager page
        // that is selected before its view is built loads later, in onViewCreated.
        if (isPrepared && mIsVisible && !isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    private void changeVisibility(boolean visible) {
        mIsVisible = visible;
        // Every call notifies the subclass, even when the visibility did not change.
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // The presenter is attached here, before the view is built, so initView and the other
        // hooks can already use it.
        mPresenter = createPresent();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).attachView(this);
        }
        if (isUseEvent()) {
            // isUseEvent must return the same value here as in onDestroy, so that registering and
            // unregistering pair up.
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (isUseStatusView()) {
            // The StatusView inflates the layout id itself and is given reTry to call from its
            // error view.
            mStatusView = new StatusView(inflater.getContext(), getLayoutId(), this::reTry);
            if (isStartWithLoading()) {
                mStatusView.startLoading();
            }
            mRootView = mStatusView;
        } else if (getLayoutId() != 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            mRootView = getLayoutView();
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // The init hooks run before isPrepared is set, so lazyLoad always comes after them.
        initView();
        initData();
        initEvent();
        isPrepared = true;
        // Visibility is read again here because the hint or hidden state may have changed while no
        // view existed. A hidden fragment or an unselected page does not load.
        mIsVisible = getUserVisibleHint() && !isHidden();
        tryLazyLoad();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Closing events go out before super, so bound streams stop before the fragment pauses,
        // stops or is torn down.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // A recreated view loads again.
        isPrepared = false;
        isLoaded = false;
        // The status view belonged to the destroyed view. setViewStatus does nothing until a new
        // view is created.
        mStatusView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (isUseEvent()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * Status 0 shows the content and 1 the error view; no effect unless isUseStatusView.
     */
    public void setViewStatus(int status) {
        if (mStatusView != null) {
            mStatusView.setViewStatus(status);
        }
    }

    /**
     * Looks the id up in this fragment's root view; null before onCreateView.
     */
    public <V extends View> V findViewById(int id) {
        // The search starts at the root view, which is the StatusView when one is used.
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    protected final void setContentStatus() {
        setViewStatus(0);
    }

    protected final void setErrorStatus() {
        setViewStatus(1);
    }

    /**
     * Called from the error view; asks the presenter to retry.
     */
    public void reTry() {
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).retry();
        }
    }

    @Override
    public <R> LifecycleTransformer<R> bindToLife() {
        // A stream composed with this ends at the event that closes the stage it subscribed in.
        // For example, a stream started after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
