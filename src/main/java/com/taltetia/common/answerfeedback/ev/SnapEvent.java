/*
 * Carries one boolean flag, fromJiexi, and nothing else.
 */
package com.taltetia.common.answerfeedback.ev;

public class SnapEvent {

    public boolean fromJiexi;
}
