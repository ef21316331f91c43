package com.fenledex.jj.helper.httphelper.Subject.jiexianwer;

/**
 * The question detail a JAResult carries (timu_detail). Nothing reads its fields, so none are
 * mapped.
 */
public class JATimuDetail {
}
