/*
 * Declares no methods, so implementing it imposes nothing.
 */
package com.fenledex.jj.view;

public interface ITestView {

}
