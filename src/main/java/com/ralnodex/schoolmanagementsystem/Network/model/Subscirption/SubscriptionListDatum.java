/*
 * Describes one subscription record, joining student, batch and subscription details that Gson
 * copies from the annotated JSON keys into nine String fields. Every value stays text; no amount,
 * date or validity is parsed or checked here.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.Subscirption;

import com.google.gson.annotations.SerializedName;

public class SubscriptionListDatum {

    @SerializedName("batchId")
    private String mBatchId;
    @SerializedName("batchName")
    private String mBatchName;
    @SerializedName("studentContactNumber")
    private String mStudentContactNumber;
    @SerializedName("studentName")
    private String mStudentName;
    /**
     * Amount is text, so arithmetic needs parsing by the caller, which must cope with null or
     * non-numeric input.
     */
    @SerializedName("subscriptionAmount")
    private String mSubscriptionAmount;
    /**
     * Date and validity are also plain strings whose format this class never checks.
     */
    @SerializedName("subscriptionDate")
    private String mSubscriptionDate;
    @SerializedName("subscriptionId")
    private String mSubscriptionId;
    @SerializedName("subscriptionKey")
    private String mSubscriptionKey;
    @SerializedName("subscriptionValidity")
    private String mSubscriptionValidity;

    public String getBatchId() {
        return mBatchId;
    }

    public String getBatchName() {
        return mBatchName;
    }

    public String getSubscriptionAmount() {
        return mSubscriptionAmount;
    }

    public String getSubscriptionId() {
        return mSubscriptionId;
    }

    public String getSubscriptionValidity() {
        return mSubscriptionValidity;
    }

    /**
     * Four accessor pairs keep the m prefix in their names; Gson parsing goes through the
     * annotated fields, so renaming these methods changes only the callers, not how the JSON is
     * read.
     */
    public String getmStudentContactNumber() {
        return mStudentContactNumber;
    }

    public String getmStudentName() {
        return mStudentName;
    }

    public String getmSubscriptionDate() {
        return mSubscriptionDate;
    }

    public String getmSubscriptionKey() {
        return mSubscriptionKey;
    }

    public void setBatchId(String batchId) {
        mBatchId = batchId;
    }

    public void setBatchName(String batchName) {
        mBatchName = batchName;
    }

    public void setSubscriptionAmount(String subscriptionAmount) {
        mSubscriptionAmount = subscriptionAmount;
    }

    public void setSubscriptionId(String subscriptionId) {
        mSubscriptionId = subscriptionId;
    }

    public void setSubscriptionValidity(String subscriptionValidity) {
        mSubscriptionValidity = subscriptionValidity;
    }

    /**
     * Sets the field read by getmStudentContactNumber; the parameter name drops the prefix while
     * the method name keeps it.
     */
    public void setmStudentContactNumber(String studentContactNumber) {
        mStudentContactNumber = studentContactNumber;
    }

    public void setmStudentName(String studentName) {
        mStudentName = studentName;
    }

    public void setmSubscriptionDate(String subscriptionDate) {
        mSubscriptionDate = subscriptionDate;
    }

    public void setmSubscriptionKey(String subscriptionKey) {
        mSubscriptionKey = subscriptionKey;
    }

}
