/*
 * Serializable request holding only the int VIP price id, which is set when the object is
 * constructed and can be replaced through its setter.
 */
package com.privevan.mycamera.entity.req;

import java.io.Serializable;

/**
 * 支付请求
 */
public class PayReq implements Serializable {

    private int vip_price_id;

    public PayReq(int vip_price_id) {
        this.vip_price_id = vip_price_id;
    }

    public int getVip_price_id() {
        return vip_price_id;
    }

    public void setVip_price_id(int vip_price_id) {
        this.vip_price_id = vip_price_id;
    }

}
