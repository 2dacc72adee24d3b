/*
 * Wraps the conversation reply, mapping success, message and the doubtsData array into DoubtsDatum
 * items from this package.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.DoubtsConversation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class DoubtsConversationBaseResponse {

    /**
     * If the reply omits doubtsData or sends null, the list stays null rather than empty, so
     * callers must check it before iterating.
     */
    @SerializedName("doubtsData")
    private List<DoubtsDatum> mDoubtsData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;

    public List<DoubtsDatum> getDoubtsData() {
        return mDoubtsData;
    }

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setDoubtsData(List<DoubtsDatum> doubtsData) {
        mDoubtsData = doubtsData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }
}
