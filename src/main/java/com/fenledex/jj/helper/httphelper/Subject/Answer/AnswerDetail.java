/*
 * Carries a status code, message and string list copied from a NewApiBaseEntity reply.
 */
package com.fenledex.jj.helper.httphelper.Subject.Answer;

import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetail {
    public  int status;
    public String msg;
    public List<String> data;
    public void clones(NewApiBaseEntity<List<String>> jsonObject){
        // Copied into a new ArrayList, so the wrapper's list and data stay separate.
        this.data=new ArrayList<>(jsonObject.getResult());
        this.status=jsonObject.getCode();
        this.msg=jsonObject.getMsg();
    }
}
