package com.fenledex.jj.helper.httphelper.Subject.jiexianwer;

import com.fenledex.jj.helper.httphelper.entity.BaseEntity;

/**
 * The answer of the older API with a question with its answer analysis: its code and message (nothing reads more of it).
 */
public class JATrueResult extends BaseEntity {
}
