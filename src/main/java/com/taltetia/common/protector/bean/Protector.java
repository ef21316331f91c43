/*
 * Declares the Protector type used as the protector list's element.
 */
package com.taltetia.common.protector.bean;

public class Protector {
}
