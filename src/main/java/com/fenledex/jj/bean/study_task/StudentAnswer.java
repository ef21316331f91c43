package com.fenledex.jj.bean.study_task;

import java.util.List;

/**
 * The student's answer to one exercise: which, its kind, the choices made or whether it was wrong.
 */
public class StudentAnswer {
    public int index;
    public int type;
    public List<String> answer;
    public boolean wrong;
}
