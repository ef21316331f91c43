/*
 * Top-level response with an int error code, a Data payload and the request parameters map.
 */
package com.fenledex.jj.dict.bean.resp;

import java.util.Map;

public class ResponseEntity {
    public int errno;
    public Data data;
    public Map<String, String> request_param;
}
