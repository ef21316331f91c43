/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.fenledex.jj.model;

public class AnalysisModel {
}
