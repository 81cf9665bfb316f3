/*
 * Serializable pair of an int ad type and its int weight, used as the element type of
 * AppConfigModel's ad list.
 */
package com.privevan.mycamera.entity.resp;

import java.io.Serializable;

/**
 * 广告权重对象
 */
public class AdRules implements Serializable {

    private int ad_type;
    private int ad_weight;

    public int getAd_type() {
        return ad_type;
    }

    public int getAd_weight() {
        return ad_weight;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setAd_weight(int ad_weight) {
        this.ad_weight = ad_weight;
    }
}
