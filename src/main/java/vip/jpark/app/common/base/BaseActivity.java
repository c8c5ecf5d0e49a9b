/*
 * Adds a generic presenter (MVP) on top of AbsActivity. onCreate creates the presenter and
 * attaches the view, optionally registers with EventBus, sets the layout from getLayoutId, then
 * runs initView, initData and initEvent in that order. onDestroy reverses the EventBus
 * registration and detaches the presenter. onResume can send a logged-out user to the main screen
 * once per BaseApp.close signal.
 */
package vip.jpark.app.common.base;

import android.content.Context;
import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleTransformer;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.network.goods.Navigator;

@SuppressWarnings("unchecked")
public abstract class BaseActivity<T> extends AbsActivity implements CommBaseInit , BaseContract.BaseView {
    protected T mPresenter;

    private void attachView() {
        if (mPresenter != null && mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).attachView(this);
        }
    }

    private void detachView() {
        if (mPresenter != null && mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).detachView();
        }
    }

    /**
     * Delegates to AppUtils.createGenericInstance with this activity. A null or non-BasePresenter
     * result is tolerated, because every presenter call is guarded.
     */
    protected T createPresent() {
        return AppUtils.createGenericInstance(this);
    }
    protected Bundle savedInstanceState;
    protected boolean isUseEvent() {
        return false;
    }
    protected Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    protected boolean isNeedLogin() {
        return false;
    }
    /**
     * The presenter is attached before setContentView and the init hooks run, so initView and
     * initData can use it. initView comes after the layout is set, so its views already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = createPresent();
        attachView();

        this.savedInstanceState = savedInstanceState;
        if(isUseEvent()) {
            EventBus.getDefault().register(this);
        }

        setContentView(getLayoutId());

        initView();

        initData();

        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isUseEvent()) {
            EventBus.getDefault().unregister(this);
        }

        detachView();
    }

    @Override
    public void reTry() {
        if (mPresenter != null && mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).retry();
        }
    }

    /**
     * 未登录时跳回主界面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Navigates to "/app/main_act" only when login is required, no user is logged in and
        // BaseApp.close is set. The flag is then cleared so the jump happens once until something
        // sets it again.
        if (isNeedLogin()){
            if (!UserCache.getInstance().isLoggedIn() && BaseApp.close){
                Navigator.navigate("/app/main_act");
                BaseApp.close=false;
            }
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife(){
        return bindToLifecycle();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
