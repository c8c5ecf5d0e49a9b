/*
 * Fetches statement, banner, evaluation and advert data for the screen behind ActivityView and
 * hands each result to that view. Every method follows one pattern: build a RequestBuilder2
 * request, attach the presenter's context, add parameters, and execute with a CallbackBase whose
 * onSuccess forwards to a single view method. The methods share only context and view, and keep no
 * state of their own, so they can be called in any order. Every view call goes through view?., so
 * a result that arrives while view is null is dropped.
 */
package vip.jpark.app.custom.customize

import vip.jpark.app.baseui.ui.base.kt.BasePresenter2
import vip.jpark.app.common.bean.BannerItem
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel
import vip.jpark.app.custom.bean.StatementData
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2

class ActivityPresenterImpl : BasePresenter2<ActivityView>(), ActivityPresenter {

    /**
     * A null response shows nothing. return@run leaves only the inner run block, so showStatement
     * is reached only with a non-null statement, as its parameter type requires.
     */
    fun loadStatementByCode(code: String) {
        val request = RequestBuilder2.get("jf-jpark-app-web-api/customize/getCustomizeStatementByCode")
        request.setContext(context)
        request.addParam("code", code)
        request.execute(object : CallbackBase<StatementData>() {
            override fun onSuccess(data: StatementData?) {
                data.apply {
                    run {
                        if (data == null) return@run
                        view?.showStatement(data)
                    }
                }
            }
        })
    }

    /**
     * The five advert loaders call the same index/advert endpoint with the same fixed portType and
     * applyModel values. They differ only in codeValue and in which view method gets the list.
     * Unlike loadBanners and loadEvaluate, they call noToast.
     */
    fun loadCentralAd2() {
        val request = RequestBuilder2.get("jf-jpark-app-web-api/index/advert")
        request.setContext(context)
        request.addParam("codeValue", "DZCentralAd2")
        request.addParam("portType", 3)
        request.addParam("applyModel", 2)
        request.noToast()
        request.execute(object : CallbackBase<List<ActivityModel>>() {
            override fun onSuccess(data: List<ActivityModel>?) {
                // A null list is passed through unchanged, because every advert view method
                // accepts a nullable list.
                view?.showCentralAd2(data)
            }

        })
    }

    fun loadProcessAds() {
        val request = RequestBuilder2.get("jf-jpark-app-web-api/index/advert")
        request.setContext(context)
        request.addParam("codeValue", "DZProcess")
        request.addParam("portType", 3)
        request.addParam("applyModel", 2)
        request.noToast()
        request.execute(object : CallbackBase<List<ActivityModel>>() {
            override fun onSuccess(data: List<ActivityModel>?) {
                view?.showProcessAds(data)
            }

        })
    }

    fun loadBanners() {
        val request = RequestBuilder2.post("jf-jpark-app-web-api/customize/getCustomizeBanner")
        request.setContext(context)
        request.execute(object : CallbackBase<List<BannerItem>>() {
            override fun onSuccess(data: List<BannerItem>?) {

                // showBanners takes a non-null list, so a null response is replaced by an empty
                // ArrayList instead of being skipped.
                if (data == null) {
                    view?.showBanners(ArrayList<BannerItem>())
                } else {
                    view?.showBanners(data)
                }
            }

        })
    }

    fun loadEvaluate() {
        val request = RequestBuilder2.post("jf-jpark-app-web-api/customize/getCustomizeEvaluate")
        request.setContext(context)
        // The request is created with post and then changed by asPut before it runs. Start 1 and
        // length 10 are sent as parameters.
        request.asPut()
        request.addParam("start", 1)
        request.addParam("length", 10)
        // The response body is typed Any and discarded. The view only learns whether the call
        // succeeded or failed.
        request.execute(object : CallbackBase<Any>() {
            override fun onSuccess(data: Any?) {
                view?.onSuccess()
            }

            override fun onError(error: Throwable?) {
                view?.onError()
            }

        })
    }

    fun loadFooterAds() {
        val request = RequestBuilder2.get("jf-jpark-app-web-api/index/advert")
        request.setContext(context)
        request.addParam("codeValue", "DZFooter")
        request.addParam("portType", 3)
        request.addParam("applyModel", 2)
        request.noToast()
        request.execute(object : CallbackBase<List<ActivityModel>>() {
            override fun onSuccess(data: List<ActivityModel>?) {
                view?.showFooterAds(data)
            }

        })
    }

    fun loadCentralAd1() {
        val request = RequestBuilder2.get("jf-jpark-app-web-api/index/advert")
        request.setContext(context)
        request.addParam("codeValue", "DZCentralAd1")
        request.addParam("portType", 3)
        request.addParam("applyModel", 2)
        request.noToast()
        request.execute(object : CallbackBase<List<ActivityModel>>() {
            override fun onSuccess(data: List<ActivityModel>?) {
                view?.showCentralAd1(data)
            }

        })
    }

    fun loadBannerAds() {
        val request = RequestBuilder2.get("jf-jpark-app-web-api/index/advert")
        request.setContext(context)
        request.addParam("codeValue", "DZBanner")
        request.addParam("portType", 3)
        request.addParam("applyModel", 2)
        request.noToast()
        request.execute(object : CallbackBase<List<ActivityModel>>() {
            override fun onSuccess(data: List<ActivityModel>?) {
                view?.showBannerAds(data)
            }

        })
    }

}
