package com.fenledex.jj.bean;

import com.fenledex.jj.bean.analysis.AnalysisInfo;
import java.util.List;

/**
 * The questions of a book page with their answer analysis.
 */
public class DajxResultEneity {
    public List<AnalysisInfo> list;
}
