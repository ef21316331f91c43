/*
 * Wraps a list of OrganizationInfo together with a join URL, a city and district_id2. The lists
 * and strings start empty, and district_id2 starts at -1.
 */
package com.taltetia.common.organization.bean;

import java.util.ArrayList;
import java.util.List;

public class OrganizationInfos {
    public List<OrganizationInfo> items;
    public String join_url;
    public String city;
    public int district_id2;

    public OrganizationInfos() {
        items = new ArrayList<>();
        join_url ="";
        city="";
        district_id2 =-1;
    }
}
