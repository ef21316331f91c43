/*
 * Holds seven flags for whether identifiers, the app list, boot id and sensors may be read. Every
 * flag starts as true, so each item is allowed until its setter turns it off. Nothing here
 * enforces a flag; each reader must check the getter itself before collecting that item.
 */
package com.pribefen.ads.uw.base.bean;

/**
 * 是否可阅读权限
 **/
public class PMControlBean {
    /**
     * 是否可以获取androidId
     **/
    private boolean canGetAndroidId = true;
    /**
     * 是否可以获取mac
     **/
    private boolean canGetMac = true;
    /**
     * 是否可以获取应用列表
     **/
    private boolean canGetAppList = true;
    /**
     * 是否可以获取IMEI
     **/
    private boolean canGetIMEI = true;
    /**
     * 是否可以获取OAID
     **/
    private boolean canGetOaid = true;
    /**
     * 是否可以获取BOOT ID
     **/
    private boolean canGetBootId = true;
    /**
     * 是否可以获取传感器
     **/
    private boolean canGetSensor = true;

    /**
     * The getters return the current field value with no side effects; each read sees the latest
     * setter call.
     */
    public boolean isCanGetAndroidId() {
        return canGetAndroidId;
    }

    public boolean isCanGetAppList() {
        return canGetAppList;
    }

    public boolean isCanGetBootId() {
        return canGetBootId;
    }

    public boolean isCanGetIMEI() {
        return canGetIMEI;
    }

    public boolean isCanGetMac() {
        return canGetMac;
    }

    public boolean isCanGetOaid() {
        return canGetOaid;
    }

    public boolean isCanGetSensor() {
        return canGetSensor;
    }

    /**
     * The setters only replace the flag. Turning one off does not clear any value that was already
     * collected.
     */
    public void setCanGetAndroidId(boolean canGetAndroidId) {
        this.canGetAndroidId = canGetAndroidId;
    }

    public void setCanGetAppList(boolean canGetAppList) {
        this.canGetAppList = canGetAppList;
    }

    public void setCanGetBootId(boolean canGetBootId) {
        this.canGetBootId = canGetBootId;
    }

    public void setCanGetIMEI(boolean canGetIMEI) {
        this.canGetIMEI = canGetIMEI;
    }

    public void setCanGetMac(boolean canGetMac) {
        this.canGetMac = canGetMac;
    }

    public void setCanGetOaid(boolean canGetOaid) {
        this.canGetOaid = canGetOaid;
    }

    public void setCanGetSensor(boolean canGetSensor) {
        this.canGetSensor = canGetSensor;
    }
}
