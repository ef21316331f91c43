package com.fenledex.jj.newutils;

import com.fenledex.jj.interf.OnRequestListener;

/**
 * Stand-in for the voice age/gender recognition service (an outside server that can't be had):
 * init keeps the setting from the config, and every detection request ends in onFailure.
 * The result types are those the callers read.
 */
public class HumanAgeDetector {

    private static String sSetting;

    public static void init(String setting) {
        sSetting = setting;
    }

    public static void detective(String filePath, OnRequestListener<ResponseData> listener) {
        if (listener != null) {
            listener.onFailure("声音识别服务不可用", false);
        }
    }

    public static class ResponseData {
        private Data data;

        public Data getData() {
            return data;
        }

        @Override
        public String toString() {
            return "ResponseData{data=" + data + "}";
        }
    }

    public static class Data {
        private Result result;

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        public Age age;
        public Gender gender;
    }

    public static class Age {
        public float child;
        public float middle;
        public float old;
    }

    public static class Gender {
        public float male;
        public float female;
    }
}
