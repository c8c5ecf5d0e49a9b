/*
 * Binds the presenter contract to UserContentView with no added methods.
 */
package vip.jpark.app.user.ui.content

import vip.jpark.app.common.base.BaseContract

interface UserContentPresenterContract : BaseContract.BasePresenter<UserContentView>
