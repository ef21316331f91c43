/*
 * Declares an empty model class with no fields or methods.
 */
package com.fenledex.jj.model;

public class SeeAnswerDetailPicModel {
}
