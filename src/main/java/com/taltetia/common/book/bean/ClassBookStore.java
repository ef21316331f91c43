/*
 * Plain data holder that pairs a string-to-string note map with a list of books.
 */
package com.taltetia.common.book.bean;

import java.util.List;
import java.util.Map;

public class ClassBookStore {

    public Map<String, String> note;

    public List<ClassBook> books; // 书

}
