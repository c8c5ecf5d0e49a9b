/*
 * Presenter contract for the hair ring screen, bound to HairRingView.
 */
package vip.jpark.app.user.ui.hirring

import vip.jpark.app.common.base.BaseContract

interface HairRingPresenter : BaseContract.BasePresenter<HairRingView>
