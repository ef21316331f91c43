/*
 * Holds a titled group of text lines inside VipInfo's items list.
 */
package com.taltetia.common.user.bean;

import java.util.List;

public class AppendInfo {
    public String title;
    public List<String> contents;
}
