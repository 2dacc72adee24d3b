package com.ralnodex.schoolmanagementsystem.Network.model.MobileVerification;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a mobile number check: the one-time password sent to that number.
 */
public class MobileVerificationBaseResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("otp")
    private String mOtp;
    @SerializedName("success")
    private Long mSuccess;

    public String getMessage() {
        return mMessage;
    }

    public String getOtp() {
        return mOtp;
    }

    public Long getSuccess() {
        return mSuccess;
    }
}
