package com.fenledex.jj.helper.httphelper.entity;

/**
 * An answer of the server whose result is text.
 */
public class StringEntity extends NewApiBaseEntity<String> {
}
