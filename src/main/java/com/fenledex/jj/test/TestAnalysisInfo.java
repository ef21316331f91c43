package com.fenledex.jj.test;

import com.fenledex.jj.bean.analysis.AnalysisInfo;

/**
 * The analysis of one question of a checked homework; handed to the analysis page as JSON.
 */
public class TestAnalysisInfo extends AnalysisInfo {
}
