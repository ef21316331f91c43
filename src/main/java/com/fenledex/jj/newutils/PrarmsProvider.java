/*
 * Declares a public class in this package that has no members.
 */
package com.fenledex.jj.newutils;

public class PrarmsProvider {

}
