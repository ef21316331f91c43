/*
 * Holds a code and a Data whose only field is the string l.
 */
package com.fenledex.jj.bean;

/**
 * 视频真实地址的JavaBean
 */
public class RealVideoUrlBean {

    public String code;
    public Data data;

    public class Data {
        public String l;
    }

}
