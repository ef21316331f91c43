/*
 * Bundles three nested holders: a key string, teacher details and a list of gifts. Nested fields
 * default to empty strings and zeros, while the three outer fields stay null until assigned.
 */
package com.taltetia.common.homework.bean;

import java.util.List;

public class GivenGiftInfo {
    public QQun qqun;
    public TeacherInfo teacher_info;
    public List<Gift> gift;

    public static class QQun {
        public String key = "";
    }

    public static class TeacherInfo {
        public String name = "";
        public String headimg = "";
        public int uid = 0;
        public String des = "";
    }

    public static class Gift {
        public int id = 0;
        public int amount = 0;
        public String icon = "";
        public String des = "";
    }
}
