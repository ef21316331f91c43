package com.fenledex.jj.bean;

/**
 * Another user's public profile.
 */
public class OtherUserInfo {
    public String username;
    public String headimgurl;
    public String gradename;
    public int has_concern;
    public int show_article;
    public String contact;

    public String getUsername() {
        return username;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getGradename() {
        return gradename;
    }
}
