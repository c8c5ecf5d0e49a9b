/*
 * Declares the presenter contract that binds Presenter to GalleryView.
 */
package vip.jpark.app.custom.customize

import vip.jpark.app.baseui.ui.base.kt.Presenter

interface GalleryPresenter: Presenter<GalleryView>
