/*
 * Declares the presenter contract that binds Presenter to ActivityView.
 */
package vip.jpark.app.custom.customize

import vip.jpark.app.baseui.ui.base.kt.Presenter

interface ActivityPresenter: Presenter<ActivityView>
