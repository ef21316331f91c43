/*
 * Empty marker type; it carries no data beyond its type.
 */
package com.fenledex.jj.event;

public class BackToHomeEvent {
}
