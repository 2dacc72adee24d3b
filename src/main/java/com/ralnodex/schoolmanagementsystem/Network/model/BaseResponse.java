package com.ralnodex.schoolmanagementsystem.Network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of the calls that return no data: a numeric success flag and a message.
 */
public class BaseResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }
}
