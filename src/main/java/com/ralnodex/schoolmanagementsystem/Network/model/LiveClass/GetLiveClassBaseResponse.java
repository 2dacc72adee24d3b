package com.ralnodex.schoolmanagementsystem.Network.model.LiveClass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLiveClassBaseResponse {

    /**
     * Null when the reply omits this key, so callers need a null check before iterating.
     */
    @SerializedName("liveClassListData")
    private List<LiveClassListDatum> mLiveClassListData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;

    public List<LiveClassListDatum> getLiveClassListData() {
        return mLiveClassListData;
    }

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setLiveClassListData(List<LiveClassListDatum> liveClassListData) {
        mLiveClassListData = liveClassListData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
