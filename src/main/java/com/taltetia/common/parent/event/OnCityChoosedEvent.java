/*
 * Carries a chosen province and city pair plus a school-related flag.
 */
package com.taltetia.common.parent.event;

import com.taltetia.common.parent.bean.District;

public class OnCityChoosedEvent {
    public District province;
    public District city;
    public boolean inRelationToSchool;
}
