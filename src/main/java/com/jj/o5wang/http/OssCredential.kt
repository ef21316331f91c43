/*
 * Carries OSS access credentials (key pair, security token, endpoint, bucket and path prefix),
 * plus expiration and server times as longs that default to zero.
 */
package com.jj.o5wang.http

data class OssCredential(var AccessKeyId: String = ""
                         , var AccessKeySecret: String = ""
                         , var EndPoint: String = ""
                         , var SecurityToken: String = ""
                         , var Expiration: Long = 0L
                         , var ServerTime: Long = 0L
                         ,var bucket: String = ""
                         ,var prepath: String = "")
