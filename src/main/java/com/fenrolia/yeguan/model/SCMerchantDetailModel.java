/*
 * Holds a company's id and name with getters only; because it is Serializable, it can be put into
 * an Intent or a Bundle.
 */
package com.fenrolia.yeguan.model;

import java.io.Serializable;

/**
 * The signed-in user's company.
 */
public class SCMerchantDetailModel implements Serializable {
    private Long merchantId;
    private String merchantName;

    public Long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }
}
