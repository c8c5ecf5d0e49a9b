/*
 * Groups a list of service items under one service name.
 */
package vip.jpark.app.common.bean.o2o;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class O2OServCateItem {
    public String serviceName;
    public List<O2OServItem> serviceClass;
}
