/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.fenledex.jj.bean.bookdetail;

public class GenduInfo {
}
