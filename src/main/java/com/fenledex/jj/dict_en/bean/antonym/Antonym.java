/*
 * Groups the Mean entries under one part_name, for synonym and antonym lists.
 */
package com.fenledex.jj.dict_en.bean.antonym;

import java.util.List;

public class Antonym {
    public String part_name;
    public List<Mean> means;
}
