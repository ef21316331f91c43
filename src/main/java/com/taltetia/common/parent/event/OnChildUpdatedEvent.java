/*
 * Empty marker type with no fields; receivers can only react to its arrival.
 */
package com.taltetia.common.parent.event;

public class OnChildUpdatedEvent
{
}
