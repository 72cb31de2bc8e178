package com.fenrolia.yeguan.model;

/**
 * The buyer's detail of a user; the type argument is this same class.
 */
public class SCBuyerInfoResponse extends BaseResponseModel<SCBuyerInfoResponse> {
    private Long buyerId;
    private Long userId;
    private String buyerName;
    private String phone;
}
