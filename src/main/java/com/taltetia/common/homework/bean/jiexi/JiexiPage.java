/*
 * One page entry with a number, k, and state read from JSON key "status", defaulting to -1.
 */
package com.taltetia.common.homework.bean.jiexi;

import com.google.gson.annotations.SerializedName;

public class JiexiPage {
    public int page;
    public String k;
    @SerializedName("status")
    public int state = -1;
}
