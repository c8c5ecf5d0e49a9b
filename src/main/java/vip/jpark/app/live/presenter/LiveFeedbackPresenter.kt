package vip.jpark.app.live.presenter

import vip.jpark.app.common.base.BaseContract

/**
 * 意见反馈的交互策略
 *
 */
interface LiveFeedbackPresenter : BaseContract.BasePresenter<LiveFeedbackView>
