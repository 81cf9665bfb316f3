/*
 * Serializable payment response holding the order id, an int WeChat-payment flag and a data string
 * that this class stores without parsing.
 */
package com.privevan.mycamera.entity.resp;

import java.io.Serializable;

/**
 * 支付响应对象
 */
public class PayModel implements Serializable {

    private String order_id; // 订单号
    private int is_weixin; // 是否微信支付
    /**
     * Stored as given, with no format enforced by this class.
     */
    private String data;

    public String getData() {
        return data;
    }

    public int getIs_weixin() {
        return is_weixin;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIs_weixin(int is_weixin) {
        this.is_weixin = is_weixin;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
