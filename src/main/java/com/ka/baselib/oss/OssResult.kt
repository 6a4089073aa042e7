package com.ka.baselib.oss

/**
 * A temporary (STS) credential for the OSS bucket, and where the bucket is.
 */
data class OssResult(
    var accessKeyId: String? = null,
    var accessKeySecret: String? = null,
    var securityToken: String? = null,
    var bucketName: String? = null,
    var endpoint: String? = null
)
