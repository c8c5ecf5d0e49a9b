/*
 * Loads gallery categories and filtered gallery items for GalleryView. Categories use setContext
 * with a CallbackBase and also switch the page status. Items use a ContextCallback, touch only the
 * view and leave the status alone. The two loads share no state, so items can be requested with
 * any filter independently of the categories.
 */
package vip.jpark.app.custom.customize

import vip.jpark.app.baseui.ui.base.kt.BasePresenter2
import vip.jpark.app.custom.bean.GemGalleryCategoryData
import vip.jpark.app.custom.bean.GemGalleryData
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.ContextCallback
import vip.jpark.app.net.RequestBuilder2

class GalleryPresenterImpl: BasePresenter2<GalleryView>(), GalleryPresenter {



    /**
     * The view is updated before the content status is shown. A failure skips the view and shows
     * the empty status.
     */
    fun loadGalleryCategories(){
        val request = RequestBuilder2.get("jf-jpark-app-web-api/customize/getGalleryClass")
        request.setContext(context)
        request.execute(object : CallbackBase<List<GemGalleryCategoryData>>(){
            override fun onSuccess(data: List<GemGalleryCategoryData>?) {
                view?.showGalleryCategories(data)
                showContentStatus()
            }

            override fun onError(error: Throwable?) {
                showEmptyStatus()
            }
        })
    }

    fun loadGallery(page: Int, category: String?, material: String?, classify: String?){
        val request = RequestBuilder2.post("jf-jpark-app-web-api/customize/getGallery")
        // The window is fixed at start 1 and length 999, so one call asks for up to 999 matching
        // items at once.
        request.addParam("start", 1)
        request.addParam("length", 999)
        request.addParam("category", category)
        request.addParam("material", material)
        // The literal "全部" is sent as an empty classify. A null classify fails equals and is
        // passed on as null.
        request.addParam("classify", if (classify.equals("全部")) "" else classify)
        request.execute(object : ContextCallback<List<GemGalleryData>>(context){
            override fun onSuccess(data: List<GemGalleryData>?) {
                view?.showGalleryItems(data)
            }
        })
    }
}
