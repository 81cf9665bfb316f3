/*
 * Serializable app configuration response with three int flags and a list of ad rules. Nothing
 * here fills the fields, so each holds 0 or null until its setter runs.
 */
package com.privevan.mycamera.entity.resp;

import java.io.Serializable;
import java.util.List;

/**
 * App相关配置
 */
public class AppConfigModel implements Serializable {

    private int isAudit;
    private int qrCodeState;
    private int adsCity;
    /**
     * Null until setAdList is called, so check it before iterating.
     */
    private List<AdRules> adList;

    public List<AdRules> getAdList() {
        return adList;
    }

    public int getAdsCity() {
        return adsCity;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public int getQrCodeState() {
        return qrCodeState;
    }

    public void setAdList(List<AdRules> adList) {
        this.adList = adList;
    }

    public void setAdsCity(int adsCity) {
        this.adsCity = adsCity;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public void setQrCodeState(int qrCodeState) {
        this.qrCodeState = qrCodeState;
    }
}
