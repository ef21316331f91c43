package com.taltetia.common.task.bean;

public class Day {
    public int dayOfWeek;//Calendar.DAY_OF_WEEK，1为周日
    public int day;
    public int month;
    public int year;

    /**
     * Zero-pads month and day like Week.fromStr: year 2024, month 3, day 5 gives "20240305".
     */
    public String dayStr() {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        if (month < 10) {
            sb.append(0);
        }
        sb.append(month);
        if (day < 10) {
            sb.append(0);
        }
        sb.append(day);
        return sb.toString();
    }
}
