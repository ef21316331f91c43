package com.fenledex.jj.dict.bean.resp.baike;

import com.fenledex.jj.dict.bean.resp.Data;

import java.util.Map;

public class ResponseEntity {

    /**
     * Same shape as resp.ResponseEntity; no Data of its own exists in this package, so it holds resp's Data.
     */
    public int errno;
    public Data data;
    public Map<String, String> request_param;
}
