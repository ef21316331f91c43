/*
 * Maps subject ids 0 to 10 to Chinese subject names through one lazily built shared instance. Any
 * id outside 1 to 10 falls back to the id 0 entry. The name list and the id list are both read in
 * the SparseArray's ascending key order, so position i in one matches position i in the other.
 */
package com.taltetia.common.exercisebook.helper;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class SubjectHelper {

    private static SparseArray<String> mSubjects = new SparseArray<>();

    /**
     * The map is static, but this constructor is its only writer, and it runs once, when the
     * holder class creates the instance.
     */
    private SubjectHelper() {
        mSubjects.put(0, "其他");
        mSubjects.put(1, "语文");
        mSubjects.put(2, "数学");
        mSubjects.put(3, "英语");
        mSubjects.put(4, "物理");
        mSubjects.put(5, "化学");
        mSubjects.put(6, "地理");
        mSubjects.put(7, "历史");
        mSubjects.put(8, "道德与法治");
        mSubjects.put(9, "生物");
        mSubjects.put(10, "科学");
    }

    public static SubjectHelper getInstance() {
        return SubjectHelperHolder.INSTANCE;
    }

    /**
     * For example, 12 and -1 both fall back to index 0 and give 其他, while 3 gives 英语.
     */
    public String subjectName(int subjectId) {
        int index = 0;
        if (!isOtherSubject(subjectId)) {
            index = subjectId;
        }

        return mSubjects.get(index);
    }

    public List<String> subjectNames() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < mSubjects.size(); i++) {
            datas.add(mSubjects.valueAt(i));
        }

        return datas;
    }

    public List<Integer> subjectIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mSubjects.size(); i++) {
            ids.add(mSubjects.keyAt(i));
        }

        return ids;
    }

    public boolean isOtherSubject(int subjectId) {
        return subjectId <= 0 || subjectId > 10;
    }

    /**
     * The JVM initialises this class on the first getInstance call, so the instance is built on
     * demand and only once.
     */
    private static class SubjectHelperHolder {
        private static final SubjectHelper INSTANCE = new SubjectHelper();
    }

    public static class SubjectInfo {
        public final int subject_id;
        public final String subject_name;

        public SubjectInfo(int subjectId, String subjectName) {
            this.subject_id = subjectId;
            this.subject_name = subjectName;
        }
    }
}
