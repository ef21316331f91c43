/*
 * Holds a list of text strings as a single public field.
 */
package com.fenledex.jj.remedial.bean;

import java.util.List;

public class ScanningWordResult {

    public List<String> texts;
}
