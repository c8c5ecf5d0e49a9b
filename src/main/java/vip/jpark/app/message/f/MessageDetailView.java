/*
 * View contract for message details; it adds nothing to BaseContract.BaseView.
 */
package vip.jpark.app.message.f;

import vip.jpark.app.common.base.BaseContract;

public interface MessageDetailView extends BaseContract.BaseView {
}
