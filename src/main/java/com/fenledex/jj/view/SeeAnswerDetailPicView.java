/*
 * Marker interface with no methods, so implementing it adds no required behavior.
 */
package com.fenledex.jj.view;

public interface SeeAnswerDetailPicView {
}
