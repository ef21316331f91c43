package com.fenledex.jj.helper.httphelper.entity.qd;

/**
 * A line of the qingdou (points) log.
 */
public class QdLogEntity {
    public String rulename;
    public int credit;
    public String adddate;

    public String getRulename() {
        return rulename;
    }

    public int getCredit() {
        return credit;
    }

    public String getAdddate() {
        return adddate;
    }
}
