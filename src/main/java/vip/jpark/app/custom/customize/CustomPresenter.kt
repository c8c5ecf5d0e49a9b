/*
 * Declares the presenter contract that binds Presenter to CustomView.
 */
package vip.jpark.app.custom.customize

import vip.jpark.app.baseui.ui.base.kt.Presenter

interface CustomPresenter: Presenter<CustomView>
