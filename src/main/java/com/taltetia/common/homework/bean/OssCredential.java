/*
 * Carries object-storage access credentials with expiry and server time, plus the path prefix,
 * bucket and endpoint.
 */
package com.taltetia.common.homework.bean;

public class OssCredential {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public long Expiration;
    public long ServerTime;
    public String prepath;
    public String bucket;
    public String EndPoint;
}
