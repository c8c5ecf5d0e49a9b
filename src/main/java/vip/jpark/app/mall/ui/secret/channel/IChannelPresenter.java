/*
 * Presenter contract bound to ChannelView that adds no methods of its own.
 */
package vip.jpark.app.mall.ui.secret.channel;

import vip.jpark.app.common.base.BaseContract;

public interface IChannelPresenter extends BaseContract.BasePresenter<ChannelView> {
}
