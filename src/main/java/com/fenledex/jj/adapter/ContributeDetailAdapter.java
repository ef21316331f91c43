/*
 * Declares an adapter class that has no fields or methods.
 */
package com.fenledex.jj.adapter;

public class ContributeDetailAdapter {
}
