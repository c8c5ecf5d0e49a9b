/*
 * Presenter contract for goods detail, tied to GoodsDetailView, adding no members.
 */
package vip.jpark.app.mall.ui.detail

import vip.jpark.app.baseui.ui.base.kt.Presenter

interface GoodsDetailPresenter : Presenter<GoodsDetailView>
