/*
 * Groups the EEMeanDetail entries of one part_name.
 */
package com.fenledex.jj.dict_en.bean.ee_mean;

import java.util.List;

public class EEMean {
    public String part_name;
    public List<EEMeanDetail> means;
}
