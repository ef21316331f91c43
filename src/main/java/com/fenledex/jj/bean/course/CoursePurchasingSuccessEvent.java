/*
 * Event with no fields, so only its type carries meaning to listeners.
 */
package com.fenledex.jj.bean.course;

public class CoursePurchasingSuccessEvent {
    public CoursePurchasingSuccessEvent() {
    }
}
