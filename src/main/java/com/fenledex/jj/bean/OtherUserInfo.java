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
    public Contact contact;

    /** The teacher's ways to be reached, each possibly empty. */
    public static class Contact {
        public String qq;
        public String weixin;
        public String des;
    }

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
