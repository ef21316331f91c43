package com.fenledex.jj.helper.httphelper.Subject.SearchIsbn;

import com.fenledex.jj.helper.httphelper.entity.BaseEntity;

/**
 * The answer of the older API with the result of an ISBN search: its code and message (nothing reads more of it).
 */
public class Result extends BaseEntity {
}
