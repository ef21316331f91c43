/*
 * Pairs a day string with its NewHomework entries; both start empty, not null.
 */
package com.taltetia.common.homework.bean;

import java.util.ArrayList;
import java.util.List;

public class DailyNewHomework {
    public String day = "";
    public List<NewHomework> homeworks = new ArrayList<>();
}
