/*
 * Declares an empty class with no fields or methods.
 */
package com.fenledex.jj.bean;

public class ReCheckedFriendBean {
}
