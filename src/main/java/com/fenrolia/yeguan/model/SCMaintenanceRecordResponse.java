/*
 * Carries one maintenance record for a car and a merchant, with report links in several forms,
 * contact and order fields, and timestamps kept as strings. Almost every accessor passes its field
 * through unchanged; the exception is getMerchantName, which prefers the abbreviation over the
 * full name. The ids and recordType are primitives, so an absent value reads as 0 rather than
 * null.
 */
package com.fenrolia.yeguan.model;

import java.util.List;

/**
 * Like MerchantConfigModel, the class is its own BaseResponseModel type parameter.
 */
public class SCMaintenanceRecordResponse extends BaseResponseModel<SCMaintenanceRecordResponse> {
    private String id;
    private long merchantId;
    private String merchantName;
    /**
     * Read directly only through getMerchantAbbreviation; when set, it also overrides the name
     * that getMerchantName returns.
     */
    private String merchantAbbreviation;
    private String merchantLogoPic;
    private long carId;
    private String carName;
    private String vcode;
    /**
     * Stored as a plain int with no allowed values enforced here; unset, it reads 0.
     */
    private int recordType;
    private String reportPcUrl;
    private String reportWapUrl;
    private String reportPic;
    private String reportPdf;
    /**
     * Held next to the single reportPic string; the two are set independently and nothing keeps
     * them consistent.
     */
    private List<String> reportPics;
    private String brandLogo;
    private String phone;
    private String operator;
    /**
     * createTime and updateTime are plain strings, so no date parsing or ordering happens in this
     * class.
     */
    private String createTime;
    private String updateTime;
    private String cbsOrderNo;

    public String getReportPdf() {
        return reportPdf;
    }

    public void setReportPdf(String reportPdf) {
        this.reportPdf = reportPdf;
    }

    public List<String> getReportPics() {
        return reportPics;
    }

    public void setReportPics(List<String> reportPics) {
        this.reportPics = reportPics;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Returns merchantAbbreviation whenever it is non-null, even if it is empty, and falls back to
     * merchantName only on null. Example: name "Full Name" with abbreviation "FN" gives "FN"; with
     * abbreviation null it gives "Full Name"; with abbreviation "" it gives "". While an
     * abbreviation is set, setMerchantName does not change this result.
     */
    public String getMerchantName() {
        return merchantAbbreviation == null ? merchantName : merchantAbbreviation;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAbbreviation() {
        return merchantAbbreviation;
    }

    public void setMerchantAbbreviation(String merchantAbbreviation) {
        this.merchantAbbreviation = merchantAbbreviation;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getReportPcUrl() {
        return reportPcUrl;
    }

    public void setReportPcUrl(String reportPcUrl) {
        this.reportPcUrl = reportPcUrl;
    }

    public String getReportWapUrl() {
        return reportWapUrl;
    }

    public void setReportWapUrl(String reportWapUrl) {
        this.reportWapUrl = reportWapUrl;
    }

    public String getReportPic() {
        return reportPic;
    }

    public void setReportPic(String reportPic) {
        this.reportPic = reportPic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCbsOrderNo() {
        return cbsOrderNo;
    }

    public void setCbsOrderNo(String cbsOrderNo) {
        this.cbsOrderNo = cbsOrderNo;
    }

    public String getMerchantLogoPic() {
        return merchantLogoPic;
    }

    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
