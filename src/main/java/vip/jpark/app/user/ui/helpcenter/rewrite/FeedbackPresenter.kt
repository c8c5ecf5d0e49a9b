package vip.jpark.app.user.ui.helpcenter.rewrite

import vip.jpark.app.baseui.ui.base.kt.Presenter

/**
 * Presenter contract for FeedbackView; it adds nothing beyond Presenter.
 */
interface FeedbackPresenter : Presenter<FeedbackView> {
}
