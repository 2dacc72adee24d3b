/*
 * Wraps the doubt-list reply. Gson maps the top-level success code, message and doubsData array,
 * turning each array element into a DoubsDatum.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.DoubtList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class DoubtListBaseResponse {

    /**
     * The key is doubsData here, not doubtsData as in the other replies; Gson matches keys
     * exactly, so this spelling must stay.
     */
    @SerializedName("doubsData")
    private List<DoubsDatum> mDoubsData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;

    public List<DoubsDatum> getDoubsData() {
        return mDoubsData;
    }

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setDoubsData(List<DoubsDatum> doubsData) {
        mDoubsData = doubsData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }
}
