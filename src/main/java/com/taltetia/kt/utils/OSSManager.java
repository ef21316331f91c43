/*
 * Lazily created singleton that holds an OSS client, a credential, a bucket name and an object key
 * prefix; the holder class builds the one instance on the first getInstance call.
 */
package com.taltetia.kt.utils;

import com.alibaba.sdk.android.oss.OSS;
import com.taltetia.common.homework.bean.OssCredential;

public class OSSManager {

    private OSS ossClient;
    private OssCredential ossCredential;
    private String bucketName = "zyjlpic";

    private String objectKeyBasic = "sts/pigai";

    private static class OSSManagerHolder {
        private static final OSSManager INSTANCe = new OSSManager();
    }

    public static OSSManager getInstance() {
        return OSSManagerHolder.INSTANCe;
    }
}
