/*
 * Declares the callback through which an express-company search hands its matching companies to
 * the screen.
 */
package vip.jpark.app.user.ui.aftersale.view;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.user.bean.LogisticData;

public interface ExpressCompanyView extends BaseContract.BaseView {
    void showExpressCompanies(List<LogisticData> list);
}
