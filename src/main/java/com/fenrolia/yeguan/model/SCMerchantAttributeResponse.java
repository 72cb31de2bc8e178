/*
 * Bundles a merchant's scores and counts as plain fields with matching getters and setters and no
 * derived values.
 */
package com.fenrolia.yeguan.model;

import java.io.Serializable;

/**
 * The scores are floats and the counts ints, all primitives, so an unset field reads as 0 rather
 * than null, and no range is checked, so negative values pass through.
 */
public class SCMerchantAttributeResponse implements Serializable{

    //服务态度分
    private float serviceScore;

    //当前上架数量
    private int onSaleNum;

    //代卖数量
    private int assistSaleNum;

    //评价数量
    private int evaluateNum;

    //销售数量
    private int saleNum;

    //总评分
    private float totalScore;

    //商品评分
    private float goodsScore;

    public float getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(float serviceScore) {
        this.serviceScore = serviceScore;
    }

    public int getOnSaleNum() {
        return onSaleNum;
    }

    public void setOnSaleNum(int onSaleNum) {
        this.onSaleNum = onSaleNum;
    }

    public int getAssistSaleNum() {
        return assistSaleNum;
    }

    public void setAssistSaleNum(int assistSaleNum) {
        this.assistSaleNum = assistSaleNum;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    /**
     * Returns the stored value; it is not computed from getServiceScore and getGoodsScore.
     */
    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public float getGoodsScore() {
        return goodsScore;
    }

    public void setGoodsScore(float goodsScore) {
        this.goodsScore = goodsScore;
    }
}
