/*
 * Empty class declaring no fields or methods.
 */
package com.taltetia.common.task.bean;

public class QingdouRecord {
}
