/*
 * Callbacks the presenter uses: showing loaded profile data and requesting a fresh load.
 */
package vip.jpark.app.user.ui.content

import vip.jpark.app.common.base.BaseContract
import vip.jpark.app.user.bean.UserContentInfoModel

interface UserContentView : BaseContract.BaseView {
    fun showUserInfo(model: UserContentInfoModel)

    fun reloadData()
}
