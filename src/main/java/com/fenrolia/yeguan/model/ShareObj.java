/*
 * Collects everything needed for one share: title, content and URL, optional picture URLs,
 * business fields, a JSON parameter object and two image slots. Instances are made through
 * ShareObjBuilder, whose build method passes the builder to the constructor, which copies every
 * builder field across; shareType has no builder field and keeps its default of 1. The bytePic
 * slot holds PNG bytes and the imageShare slot holds JPEG bytes squeezed toward 100 KB, and both
 * are decoded back to a Bitmap on every read.
 */
package com.fenrolia.yeguan.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Images are kept as byte arrays instead of Bitmap fields and turned into Bitmaps only in the get
 * methods.
 */
public class ShareObj implements Serializable {
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private List<String> picUrls;
    private byte[] bytePic;
    private String multiContent;
    private String bizType;
    private Long dataMerchantId;
    private String bizData;
    private byte[] imageShare;
    private JSONObject paramsJson;
    private String shareImage;
    /**
     * Defaults to 1 and can be changed only through setShareType after construction.
     */
    private int shareType=1;

    /**
     * Copies references, so picUrls, both byte arrays and paramsJson are shared with the builder,
     * and later changes to those objects show in both.
     */
    public ShareObj(ShareObjBuilder builder) {
        shareTitle=builder.shareTitle;
        shareContent=builder.shareContent;
        shareUrl=builder.shareUrl;
        picUrls=builder.picUrls;
        bytePic=builder.bytePic;
        multiContent=builder.multiContent;
        bizType=builder.bizType;
        dataMerchantId=builder.dataMerchantId;
        bizData=builder.bizData;
        imageShare=builder.imageShare;
        paramsJson=builder.paramsJson;
        shareImage=builder.shareImage;

    }

    public String getMultiContent() {
        return multiContent;
    }

    public void setMultiContent(String multiContent) {
        this.multiContent = multiContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public byte[] getBytePic() {
        return bytePic;
    }

    public void setBytePic(byte[] bytePic) {
        this.bytePic = bytePic;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public Long getDataMerchantId() {
        return dataMerchantId;
    }

    public void setDataMerchantId(Long dataMerchantId) {
        this.dataMerchantId = dataMerchantId;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    /**
     * Stores the bytes as given, with no compression; the Bitmap overload below compresses first.
     * There is no getter for the raw bytes, only getImageShare, which returns a decoded Bitmap.
     */
    public void setImageShare(byte[] imageShare) {
        this.imageShare = imageShare;
    }

    /**
     * Decodes bytePic anew on every call and returns null when no bytes are set; BitmapFactory
     * also returns null if the bytes are not a decodable image.
     */
    public Bitmap getBitmap(){

        if(bytePic == null) return null;
        return BitmapFactory.decodeByteArray(bytePic, 0, bytePic.length);
    }

    /**
     * Replaces bytePic with the PNG encoding of the bitmap; a null bitmap throws
     * NullPointerException inside getBytes.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bytePic=getBytes(bitmap);
    }

    /**
     * PNG is lossless, so Android ignores the quality argument of 0 and the full image is kept.
     */
    public static byte[] getBytes(Bitmap bitmap){
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
        return baos.toByteArray();
    }
    
    /**
     * Decodes imageShare through a stream with no options and returns null when it is unset.
     */
    public Bitmap getImageShare(){
        if (imageShare==null) return null;
        ByteArrayInputStream isBm = new ByteArrayInputStream(imageShare);
        return BitmapFactory.decodeStream(isBm, null, null);
    }
    
    /**
     * The first compression at quality 100 only measures the size. The loop then recompresses from
     * 100 downward in steps of 10 until the result is at most 100 KB under integer division, or
     * quality 0 has been tried, whose result is then kept.
     * Example: 103,423 bytes gives 103423 / 1024 = 100 and the loop stops; 103,424 bytes gives 101
     * and it compresses again.
     */
    public void setImageShare(Bitmap bitmap) {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality=100;
        while (baos.toByteArray().length / 1024>100 && quality >= 0) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
            quality -= 10;//每次都减少10
        }
        // The stored bytes can still exceed 100 KB, because the loop stops after quality 0
        // whatever the size.
        this.imageShare=baos.toByteArray();
    }

    public JSONObject getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(JSONObject paramsJson) {
        this.paramsJson = paramsJson;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * The three constructor arguments are final and required; every other field is optional, is
     * set by a chained method that returns the same builder, and stays null if skipped.
     */
    public static class ShareObjBuilder {
        private final String shareTitle;
        private final String shareContent;
        private final String shareUrl;
        private List<String> picUrls;
        private byte[] bytePic;
        private String multiContent;
        private String bizType;
        private Long dataMerchantId;
        private String bizData;
        private byte[] imageShare;
        private JSONObject paramsJson;
        private String shareImage;

        public ShareObjBuilder(String shareTitle,String shareContent,String shareUrl) {
            this.shareTitle=shareTitle;
            this.shareContent=shareContent;
            this.shareUrl=shareUrl;
        }

        public ShareObjBuilder shareImage(String shareImage){
            this.shareImage=shareImage;
            return this;
        }
        
        public ShareObjBuilder bytePic(byte[] bytePic){
            this.bytePic=bytePic;
            return this;
        }
        
        public ShareObjBuilder picUrls(List<String> picUrls){
            this.picUrls=picUrls;
            return this;
        }
        public ShareObjBuilder paramsJson(JSONObject paramsJson){
            this.paramsJson=paramsJson;
            return this;
        }
        
        public ShareObjBuilder bizType(String bizType){
            this.bizType=bizType;
            return this;
        }
        
        public ShareObjBuilder dataMerchantId(Long dataMerchantId){
            this.dataMerchantId=dataMerchantId;
            return this;
        }
        
        public ShareObjBuilder bizData(String bizData){
            this.bizData=bizData;
            return this;
        }
        public ShareObjBuilder multiContent(String multiContent){
            this.multiContent=multiContent;
            return this;
        }

        public ShareObjBuilder imageShare(byte[] imageShare){
            this.imageShare=imageShare;
            return this;
        }

        /**
         * Each call returns a new ShareObj, but repeated calls share the same list, array and JSON
         * references.
         */
        public ShareObj build(){
            return new ShareObj(this);
        }
    }
}
