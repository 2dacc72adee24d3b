/*
 * Carries a subscription list reply; Gson fills message, subscriptionListData and success from the
 * JSON, and the list keeps the elements in array order as SubscriptionListDatum objects.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.Subscirption;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubscriptionBaseResponse {

    @SerializedName("message")
    private String mMessage;
    /**
     * Null when the key is missing from the reply.
     */
    @SerializedName("subscriptionListData")
    private List<SubscriptionListDatum> mSubscriptionListData;
    /**
     * Boxed, so callers must null-check before comparing it to a number.
     */
    @SerializedName("success")
    private Long mSuccess;

    public String getMessage() {
        return mMessage;
    }

    public List<SubscriptionListDatum> getSubscriptionListData() {
        return mSubscriptionListData;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSubscriptionListData(List<SubscriptionListDatum> subscriptionListData) {
        mSubscriptionListData = subscriptionListData;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
