package com.fenrolia.yeguan.model;

/**
 * The STS credentials of /baseprod/resource/access; the type argument is this same class.
 */
public class SCAccessAuthResponse extends BaseResponseModel<SCAccessAuthResponse> {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
