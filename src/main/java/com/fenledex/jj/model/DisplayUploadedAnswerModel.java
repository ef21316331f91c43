/*
 * Declares a model with a single fetch method whose body is empty.
 */
package com.fenledex.jj.model;

/**
 * Use:显示已上传作业的逻辑层
 */
public class DisplayUploadedAnswerModel {

    public void fetchUploadedAnswer(){

    }
}
