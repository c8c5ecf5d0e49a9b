/*
 * Sends the content number's profile requests on behalf of UserContentView. loadContentInfo
 * fetches the details with a GET and hands non-null data to showUserInfo. The three update methods
 * each POST to the same updateContentNumber endpoint with the cached id plus one changed field,
 * and on success call reloadData, which the activity answers by loading the details again. Every
 * request keys on UserCache's contentNumberId, so it must be set before any call.
 */
package vip.jpark.app.user.ui.content

import vip.jpark.app.common.base.BasePresenter
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.net.ContextCallback
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.user.bean.UserContentInfoModel

class UserContentEditPresenter : BasePresenter<UserContentView>(), UserContentPresenterContract {
    /**
     * 更新简介
     */
    fun updateIntroduction(introduction: String) {
        // Sends only the id and the introduction, so no other field travels with this request.
        var builder =
            RequestBuilder2.post("/jf-jpark-app-web-api/contentNumber/updateContentNumber")
        builder.setContext(context)
        builder.addParam("id", UserCache.getInstance().contentNumberId)
        builder.addParam("introduction", introduction)
        builder.execute(object : ContextCallback<Any>(context) {
            override fun onSuccess(data: Any?) {
                // 修改成功
                mView?.reloadData()
            }
        })
    }

    /**
     * 更新昵称
     */
    fun updateNickName(nickName: String) {
        var builder =
            RequestBuilder2.post("/jf-jpark-app-web-api/contentNumber/updateContentNumber")
        builder.setContext(context)
        builder.addParam("id", UserCache.getInstance().contentNumberId)
        builder.addParam("contentNumberName", nickName)
        builder.execute(object : ContextCallback<Any>(context) {
            override fun onSuccess(data: Any?) {
                // 修改成功
                mView?.reloadData()
            }
        })
    }

    /**
     * 获取内容号信息
     */
    fun loadContentInfo() {
        var builder =
            RequestBuilder2.get("/jf-jpark-app-web-api/contentNumber/contentNumberDetails")
        builder.setContext(context)
        builder.addParam("contentNumberId", UserCache.getInstance().contentNumberId)
        builder.execute(object : ContextCallback<UserContentInfoModel>(context) {
            override fun onSuccess(data: UserContentInfoModel?) {
                // A null body leaves the screen unchanged.
                data?.let { mView?.showUserInfo(it) }
            }
        })
    }

    /**
     * 更新头像
     */
    fun updateAvatar(headImage: String) {
        var builder =
            RequestBuilder2.post("/jf-jpark-app-web-api/contentNumber/updateContentNumber")
        builder.setContext(context)
        // The avatar URL is the one returned by the Qiniu upload in the activity.
        builder.addParam("id", UserCache.getInstance().contentNumberId)
        builder.addParam("headPortrait", headImage)
        builder.execute(object : ContextCallback<Any>(context) {
            override fun onSuccess(data: Any?) {
                // 修改成功
                mView?.reloadData()
            }
        })
    }

}
