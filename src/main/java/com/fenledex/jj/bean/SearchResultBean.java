/*
 * Declares an empty class marked deprecated, with no fields or methods.
 */
package com.fenledex.jj.bean;

@Deprecated
public class SearchResultBean {
}
