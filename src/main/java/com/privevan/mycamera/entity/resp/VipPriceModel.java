/*
 * Serializable VIP price response holding an int choose value and a list of PriceItem entries.
 * Each entry describes one plan with its id, display strings and auto-renew details. Prices are
 * kept as strings, so any comparison or arithmetic needs them parsed first.
 */
package com.privevan.mycamera.entity.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 会员价格响应对象
 */
public class VipPriceModel implements Serializable {

    /**
     * Plain int with no range check in this class.
     */
    private int choose;
    /**
     * Null until setUserVipPrice runs, and the list is stored as passed, not copied.
     */
    private List<PriceItem> userVipPrice;

    public int getChoose() {
        return choose;
    }

    public List<PriceItem> getUserVipPrice() {
        return userVipPrice;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public void setUserVipPrice(List<PriceItem> userVipPrice) {
        this.userVipPrice = userVipPrice;
    }

    /**
     * One price plan; string fields stay null and int fields stay 0 until their setters run.
     */
    public static class PriceItem implements Serializable{
        /**
         * Int id with no uniqueness check across the list.
         */
        private int id;
        private String price; // 售价
        private String original; // 原价
        /**
         * Kept as an int flag rather than a boolean, so callers compare it to a value instead of
         * testing it directly.
         */
        private int sign_pay; // 是否连续包月
        private String auto_pay_protocol; // 自动续费协议
        private String remark; // 提示语
        private String auto_pay_remark; // 自动续费提示语
        private int type;
        private String title;

        public String getAuto_pay_protocol() {
            return auto_pay_protocol;
        }

        public String getAuto_pay_remark() {
            return auto_pay_remark;
        }

        public int getId() {
            return id;
        }

        public String getOriginal() {
            return original;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public int getSign_pay() {
            return sign_pay;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setAuto_pay_protocol(String auto_pay_protocol) {
            this.auto_pay_protocol = auto_pay_protocol;
        }

        public void setAuto_pay_remark(String auto_pay_remark) {
            this.auto_pay_remark = auto_pay_remark;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSign_pay(int sign_pay) {
            this.sign_pay = sign_pay;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
