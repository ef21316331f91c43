package com.fenledex.jj.dict.bean.resp;

/**
 * The data part of a ResponseEntity. Nothing reads its fields yet, so none are mapped
 * (SimpleData maps ret_type alone).
 */
public class Data {
}
