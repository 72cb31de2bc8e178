/*
 * Describes one union with logos, name, counts, status flags, a member list and car pictures,
 * mostly as nullable boxed values. The three flags isOfficial, isAlliance and isHot are read
 * through getters that turn null into 0; every other getter returns its field unchanged, so the
 * remaining Integer and Long values can be null. isSelect is the only primitive flag and so starts
 * false.
 */
package com.fenrolia.yeguan.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCUnionModel implements Serializable {
    /**
     * Boxed Long, so an absent id is null; auto-unboxing the getter result into a long would then
     * throw NullPointerException.
     */
    private Long unionId;
    private String unionLogo;
    private String unionLogo2;
    private String unionName;
    private String createTime;
    /**
     * memberNum is a count stored separately from the members list, and nothing keeps the two in
     * step.
     */
    private Integer memberNum;
    private Integer stockNum;
    private Integer isOfficial;
    private Integer isAlliance;
    private Integer isHot;
    private Integer unionStatus;
    private String unionSlogan;
    /**
     * The only primitive field, so it defaults to false; its accessors are isSelect and setSelect.
     */
    private boolean isSelect;
    private Integer isLeader;
    private List<String> members;

    /**
     * carPictures and exactPictures are declared as ArrayList rather than List, so their setters
     * accept only ArrayList instances; exactPictures holds SCCarPicsModel objects rather than
     * strings.
     */
    private ArrayList<String> carPictures;
    private String licensePlate;
    private Integer unionType;

    private ArrayList<SCCarPicsModel> exactPictures;
    private Integer isApply;

    public Long getUnionId() {
        return unionId;
    }

    public void setUnionId(Long unionId) {
        this.unionId = unionId;
    }

    public String getUnionLogo() {
        return unionLogo;
    }

    public void setUnionLogo(String unionLogo) {
        this.unionLogo = unionLogo;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(Integer memberNum) {
        this.memberNum = memberNum;
    }

    public Integer getUnionStatus() {
        return unionStatus;
    }

    public void setUnionStatus(Integer unionStatus) {
        this.unionStatus = unionStatus;
    }

    public String getUnionSlogan() {
        return unionSlogan;
    }

    public void setUnionSlogan(String unionSlogan) {
        this.unionSlogan = unionSlogan;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Integer getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(Integer isLeader) {
        this.isLeader = isLeader;
    }

    public Integer getStockNum() {
        return stockNum;
    }

    public void setStockNum(Integer stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * Turns null into 0, so callers can compare the result without a null check: a stored 1
     * returns 1 and a null field returns 0. The setter still stores null unchanged.
     */
    public Integer getIsOfficial() {
        return isOfficial == null ? 0 : isOfficial;
    }

    public void setIsOfficial(Integer isOfficial) {
        this.isOfficial = isOfficial;
    }

    /**
     * Same null-to-0 rule as getIsOfficial.
     */
    public Integer getIsAlliance() {
        return isAlliance == null ? 0 : isAlliance;
    }

    public void setIsAlliance(Integer isAlliance) {
        this.isAlliance = isAlliance;
    }

    /**
     * Same null-to-0 rule; unlike these three, getIsLeader and getIsApply return null when unset.
     */
    public Integer getIsHot() {
        return isHot == null ? 0 : isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }

    public String getUnionLogo2() {
        return unionLogo2;
    }

    public void setUnionLogo2(String unionLogo2) {
        this.unionLogo2 = unionLogo2;
    }

    public ArrayList<String> getCarPictures() {
        return carPictures;
    }

    public void setCarPictures(ArrayList<String> carPictures) {
        this.carPictures = carPictures;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public Integer getUnionType() {
        return unionType;
    }

    public void setUnionType(Integer unionType) {
        this.unionType = unionType;
    }

    public ArrayList<SCCarPicsModel> getExactPictures() {
        return exactPictures;
    }

    public void setExactPictures(ArrayList<SCCarPicsModel> exactPictures) {
        this.exactPictures = exactPictures;
    }

    public Integer getIsApply() {
        return isApply;
    }

    public void setIsApply(Integer isApply) {
        this.isApply = isApply;
    }
}
