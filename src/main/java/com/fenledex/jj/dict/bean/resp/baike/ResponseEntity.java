package com.fenledex.jj.dict.bean.resp.baike;

import java.util.Map;

public class ResponseEntity {

    /**
     * Same shape as resp.ResponseEntity, but Data is this package's own class.
     */
    public int errno;
    public Data data;
    public Map<String, String> request_param;
}
