/*
 * Declares an empty class with no fields or methods.
 */
package com.fenledex.jj.newutils;

public class ADHelper {

}
