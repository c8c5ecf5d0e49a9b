/*
 * Marker view contract for the home screen with no members of its own.
 */
package vip.jpark.app.ui.home;

import vip.jpark.app.common.base.BaseContract;

public interface HomeView extends BaseContract.BaseView {
}
