package vip.jpark.app.mall.bean;

public class PlaceholderBean {
}
