/*
 * Declares the presenter contract for GemSendView, adding no members of its own.
 */
package vip.jpark.app.user.ui.order.custom.presenter

import vip.jpark.app.baseui.ui.base.kt.Presenter

interface GemSendPresenter : Presenter<GemSendView>
