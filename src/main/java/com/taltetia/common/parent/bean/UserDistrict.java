/*
 * Groups two District levels, lv1 and lv2, with a list of schools.
 */
package com.taltetia.common.parent.bean;

import java.util.List;

public class UserDistrict {
    public District lv1;
    public District lv2;
    public List<School> schools;
}
