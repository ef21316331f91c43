/*
 * Empty bean with no fields, used as the item type of CacheAdapter.
 */
package com.taltetia.common.setting.bean;

public class AppCache {


}
