/*
 * Declares BookDetailNewAdapter as an empty class with no members.
 */
package com.fenledex.jj.adapter;

public class BookDetailNewAdapter{
}
