/*
 * Empty class body; it relies on the implicit default constructor.
 */
package com.fenledex.jj.event;

public class FinishRefreshCollectEvent {

}
