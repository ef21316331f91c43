/*
 * Holds a list of Integers, starting empty, and an int waitfor.
 */
package com.taltetia.common.homework.bean;

import java.util.ArrayList;
import java.util.List;

public class NeedTime {
    public List<Integer> incomplete = new ArrayList<>();
    public int waitfor;
}
