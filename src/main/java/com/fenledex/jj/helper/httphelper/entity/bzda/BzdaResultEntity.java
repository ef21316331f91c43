package com.fenledex.jj.helper.httphelper.entity.bzda;

import com.fenledex.jj.helper.httphelper.entity.bzda.BzdaValueEntity;
import java.util.List;

/**
 * A page of teachers' answers.
 */
public class BzdaResultEntity {
    public int code;
    public String msg;
    public List<BzdaValueEntity> data;

    public List<BzdaValueEntity> getData() {
        return data;
    }
}
