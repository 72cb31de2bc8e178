/*
 * Holds the signed-in user's ids, names, merchant link, purchaser value and token, all read-only
 * through getters.
 */
package com.fenrolia.yeguan.model;

/**
 * The signed-in user as the login answers it; the type argument is this same class.
 */
public class SCUserInfoResponse extends BaseResponseModel<SCUserInfoResponse> {
    private Long userId;
    private String username;
    private String fullname;
    /**
     * SCUserInfoConfig.isRegisterMerchant treats a null or non-positive merchantId as not
     * registered.
     */
    private Long merchantId;
    private String merchantName;
    /**
     * A boxed Integer, so it can be null, unlike an int.
     */
    private Integer isPurchaser;
    private Long buyerId;
    private String token;

    public Long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getFullname() {
        return fullname;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public Integer getIsPurchaser() {
        return isPurchaser;
    }

    public Long getBuyerId() {
        return buyerId;
    }

    public String getToken() {
        return token;
    }
}
