/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.taltetia.common.homework.bean;

public class NewHomeworkResp {
}
