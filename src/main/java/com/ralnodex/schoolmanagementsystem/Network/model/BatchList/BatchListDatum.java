/*
 * Describes one batch from the batch-list reply, holding names, prices and the expiry time as
 * strings plus a purchase flag. It also adds a local selection flag that no annotated server key
 * fills.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.BatchList;

import com.google.gson.annotations.SerializedName;

public class BatchListDatum {

    @SerializedName("bannerImage")
    private String mBannerImage;
    @SerializedName("batchExpiredTime")
    private String mBatchExpiredTime;
    @SerializedName("batchId")
    private String mBatchId;
    @SerializedName("batchName")
    private String mBatchName;
    /**
     * Prices are Strings, so both quoted and numeric JSON values are kept as their text, and
     * comparing offer and regular price requires parsing them first.
     */
    @SerializedName("batchOfferPrice")
    private String mBatchOfferPrice;
    @SerializedName("batchPrice")
    private String mBatchPrice;
    @SerializedName("batchType")
    private String mBatchType;
    /**
     * Boxed Boolean, so an absent isPurchased key leaves null, and unboxing it through
     * getmIsPurchased in a condition throws NullPointerException.
     */
    @SerializedName("isPurchased")
    private Boolean mIsPurchased;
    /**
     * Has no SerializedName, so Gson matches it to a JSON key named is_selected if present, and
     * otherwise it stays false. Because it is public and non-transient, it is also written out
     * when this object is serialized.
     */
    public boolean is_selected;

    public String getBannerImage() {
        return mBannerImage;
    }

    public String getBatchExpiredTime() {
        return mBatchExpiredTime;
    }

    public String getBatchId() {
        return mBatchId;
    }

    public String getBatchName() {
        return mBatchName;
    }

    public String getBatchOfferPrice() {
        return mBatchOfferPrice;
    }

    public String getBatchPrice() {
        return mBatchPrice;
    }

    public String getBatchType() {
        return mBatchType;
    }

    public Boolean getmIsPurchased() {
        return mIsPurchased;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setBannerImage(String bannerImage) {
        mBannerImage = bannerImage;
    }

    public void setBatchExpiredTime(String batchExpiredTime) {
        mBatchExpiredTime = batchExpiredTime;
    }

    public void setBatchId(String batchId) {
        mBatchId = batchId;
    }

    public void setBatchName(String batchName) {
        mBatchName = batchName;
    }

    public void setBatchOfferPrice(String batchOfferPrice) {
        mBatchOfferPrice = batchOfferPrice;
    }

    public void setBatchPrice(String batchPrice) {
        mBatchPrice = batchPrice;
    }

    public void setBatchType(String batchType) {
        mBatchType = batchType;
    }

    /**
     * Changes only this item's flag, so clearing the selection on other items in the list is up to
     * the caller.
     */
    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setmIsPurchased(Boolean mIsPurchased) {
        this.mIsPurchased = mIsPurchased;
    }
}
