/*
 * Holds one course's description and price as strings, both preset to empty.
 */
package com.taltetia.common.organization.bean;

public class OrganizationCourse {
    public String des;
    public String price;

    public OrganizationCourse() {
        des ="";
        price="";
    }

}
