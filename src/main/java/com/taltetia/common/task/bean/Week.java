/*
 * Week span with its start and end dates. fromStr and toStr render each end as the year followed
 * by a two-digit month and day.
 */
package com.taltetia.common.task.bean;

public class Week {
    public int index;//第几周
    public int monthDay;//这周有几天
    public int fromYear;
    public int fromMonth;
    public int fromDay;
    public int toYear;
    public int toMonth;
    public int toDay;
    public String fromStr(){
        StringBuilder sb = new StringBuilder();
        sb.append(fromYear);
        // Single-digit months and days get a leading zero, so month 3 and day 5 end the string
        // with "0305" rather than "35".
        if(fromMonth < 10){
            sb.append(0);
        }
        sb.append(fromMonth);
        if(fromDay < 10){
            sb.append(0);
        }
        sb.append(fromDay);
        return sb.toString();
    }
    public String toStr(){
        StringBuilder sb = new StringBuilder();
        sb.append(toYear);
        if(toMonth < 10){
            sb.append(0);
        }
        sb.append(toMonth);
        if(toDay < 10){
            sb.append(0);
        }
        sb.append(toDay);
        return sb.toString();
    }
}
