/*
 * Carries an action string and a map of string key-value details.
 */
package com.taltetia.common.parent.bean;

import java.util.Map;

public class ScanInfo
{
    public String action;
    public Map<String, String> info;
}
