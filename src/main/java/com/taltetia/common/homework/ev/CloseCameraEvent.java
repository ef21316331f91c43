/*
 * Event with no fields; its type alone carries the signal.
 */
package com.taltetia.common.homework.ev;

public class CloseCameraEvent {
}
