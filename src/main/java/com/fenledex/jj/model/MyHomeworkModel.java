/*
 * Declares homework operations taking book, page and file arguments; each method body, including
 * the constructor, is empty.
 */
package com.fenledex.jj.model;

import java.io.File;

public class MyHomeworkModel {
    public MyHomeworkModel() {

    }

    public void postHomework(int bookId, int page, File homework) {

    }

    public void fetchHomeworkAnalysis(int bookid, int page) {

    }

    public void fetchCorrentPrice() {

    }
}
