/*
 * Builds a material report record from an ad source and its creative data. It copies request,
 * place, pricing and tracking ids from AdSource, attaches a fresh AppInfo and DeviceInfo snapshot,
 * and adds the creative string and advertiser version. Both constructor arguments must be
 * non-null.
 */
package com.pribefen.ads.uw.base.bean;

import com.pribefen.ads.uw.base.interfaces.AdMaterial;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.utils.DeviceUtil;

import org.json.JSONObject;

public class MaterialBean {
    private static final String version = "2.9.2";
    private final String id;
    private final String place_id;
    private final String group_id;
    private final String tagid;
    private final int price;
    private final String test_id;

    private final String track_id; /* 追踪的ID*/

    private final int adv_id;

    private final AppInfo app;
    private final  DeviceInfo device;
    private final  String user_defined;
    private String creative_str;
    private String adv_version;
    public MaterialBean(AdSource adSource, AdMaterial.AdMaterialData data) {
        id =adSource.req_id;
        place_id =adSource.place_id;
        group_id =adSource.group_id;
        tagid =adSource.tagid;
        price =adSource.getPrice();
        test_id =adSource.test_id;
        track_id =adSource.track_id;
        adv_id =adSource.adv_id;
        app =AppInfo.create();
        device = DeviceInfo.create();
        // A null customMap becomes an empty string rather than "{}" or null, and the map is
        // converted to JSON text at construction time.
        user_defined = DeviceUtil.customMap != null ? new JSONObject(DeviceUtil.customMap).toString() : "";
        creative_str = data.getData();
        adv_version = data.getAdvVer();
    }
}
