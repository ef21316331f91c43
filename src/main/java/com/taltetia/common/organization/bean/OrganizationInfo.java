/*
 * Holds one organization's listing data: address, cover, detail URL, distance, rating and its
 * course list. The constructor sets every field to an empty string, 0 or an empty list, so a field
 * never assigned later still reads as non-null.
 */
package com.taltetia.common.organization.bean;

import java.util.ArrayList;
import java.util.List;

public class OrganizationInfo {
    public String addr;
    public String cover;
    public String detail_url;
    public String distance;
    public String id;
    public String name;
    public float score;
    public String score_count;
    public String yuyue;

    public List<OrganizationCourse> course;

    public OrganizationInfo() {
        addr = "";
        cover = "";
        detail_url = "";
        distance="";
        id = "";
        name = "";
        score = 0;
        score_count = "";
        yuyue = "";
        course = new ArrayList<>();
    }
}
