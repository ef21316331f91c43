/*
 * Empty class with no fields or methods; it carries no data itself.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SingleScoreSubject {
}
