package com.fenledex.jj.bean;

/**
 * A message of the message centre.
 */
public class NewMessageInfo {
    public String id;
    public String title;
    public String des;
    public String date;
    public String url;
    public String pars;
    public String isread;
    public String target;
    public String params;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public String getPars() {
        return pars;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
