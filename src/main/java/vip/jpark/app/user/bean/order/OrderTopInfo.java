/*
 * Top row of the expandable order list, with OrderMiddleInfo children. It carries the order
 * number, status, remark, a group-buy flag and the OrderModel, and reports item type 0 at level 0.
 */
package vip.jpark.app.user.bean.order;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import vip.jpark.app.common.bean.OrderModel;

@Keep
public class OrderTopInfo extends AbstractExpandableItem<OrderMiddleInfo> implements MultiItemEntity {
    private String orderNum;
    private String status;
    private String remark;
    private String string;
    /**
     * Public with no accessors, unlike the other fields, so it is read and written directly.
     */
    public String createTime;
    private OrderModel orderModel;
    private int isGroupBuy;

    public int type;

    public int getIsGroupBuy() {
        return isGroupBuy;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getString() {
        return string;
    }

    public void setIsGroupBuy(int isGroupBuy) {
        this.isGroupBuy = isGroupBuy;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setString(String string) {
        this.string = string;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 makes this the root tier above the level-1 OrderMiddleInfo rows.
     */
    @Override
    public int getLevel() {
        return 0;
    }

}
