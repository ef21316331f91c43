/*
 * Carries one boolean; the constructor always overwrites the false initializer with its argument.
 */
package com.fenledex.jj.event;

public class LocationSuccessEvent {

    public LocationSuccessEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess = false;
}
