/*
 * Holds one service line of an O2OOrderItem: a line id, a demand text and a list of picture
 * strings, with plain accessors.
 */
package vip.jpark.app.user.bean.order;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class ServiceTypeItem {
    private String lineId;
    private List<String> maintainPicList;
    private String serviceDemand;

    public String getLineId() {
        return lineId;
    }

    /**
     * Returns the stored list itself, which is null until setMaintainPicList is called.
     */
    public List<String> getMaintainPicList() {
        return maintainPicList;
    }

    public String getServiceDemand() {
        return serviceDemand;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setMaintainPicList(List<String> maintainPicList) {
        this.maintainPicList = maintainPicList;
    }

    public void setServiceDemand(String serviceDemand) {
        this.serviceDemand = serviceDemand;
    }
}
