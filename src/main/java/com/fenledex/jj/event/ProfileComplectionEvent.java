/*
 * Declares no fields or methods, so an instance conveys meaning only through its class.
 */
package com.fenledex.jj.event;

public class ProfileComplectionEvent {
}
