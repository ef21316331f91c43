/*
 * Declares an empty class with no fields, methods or state.
 */
package com.fenledex.jj.helper.dbhelper;

public class UserInfoDbHelper {
}
