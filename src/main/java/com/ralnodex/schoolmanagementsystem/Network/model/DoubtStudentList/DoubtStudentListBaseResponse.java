/*
 * Wraps a reply whose doubtsData array Gson turns into this package's DoubtsDatum items, alongside
 * a success code and a message.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.DoubtStudentList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class DoubtStudentListBaseResponse {

    @SerializedName("doubtsData")
    private List<DoubtsDatum> mDoubtsData;
    @SerializedName("message")
    private String mMessage;
    /**
     * This is a boxed Long, so a reply without success leaves it null, and unboxing it for a
     * comparison throws NullPointerException.
     */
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
