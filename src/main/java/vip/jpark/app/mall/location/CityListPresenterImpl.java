/*
 * Loads the city list from the bundled city.json asset, parses it with Gson into a
 * CityListRespBean and hands it to the view's showCityList. The work runs inside an RxJava
 * Observable composed with the shared scheduler and lifecycle transformers. Read or parse failures
 * reach the error consumer and are ignored.
 */
package vip.jpark.app.mall.location;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.location.CityListRespBean;
import vip.jpark.app.common.uitls.AssetUtils;
import vip.jpark.app.common.uitls.RxSchedulers;

public final class CityListPresenterImpl extends BasePresenter<CityListView> implements CityListPresenter {

    @SuppressLint("CheckResult")
    public void loadCityList() {
        Observable.create(new ObservableOnSubscribe<CityListRespBean>() {
            @Override
            public void subscribe(ObservableEmitter<CityListRespBean> e) throws Exception {
                // mView must still be attached when the subscription runs, since its context is
                // used to open the asset.
                String json = AssetUtils.readAssetText(mView.getContext(), "city.json");
                CityListRespBean respBean = null;
                // An empty asset leaves respBean null. An RxJava 2 emitter turns a null onNext
                // into a NullPointerException error, and the empty error consumer below swallows
                // it.
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    respBean = gson.fromJson(json, CityListRespBean.class);
                }
                e.onNext(respBean);
                e.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.bindUntilDestroy(mView.getContext()))
                .subscribe(new Consumer<CityListRespBean>() {
                    @Override
                    public void accept(CityListRespBean bean) throws Exception {
                        if (bean != null) {
                            mView.showCityList(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An empty or unreadable city list shows nothing.
                    }
                });
    }
}
