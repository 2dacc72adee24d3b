/*
 * Gson builds this from a JSON reply, matching each field to the key named in its annotation;
 * there are no setters, so only the reply sets these values.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.EditSubadmin;

import com.google.gson.annotations.SerializedName;

/**
 * Same envelope as the other responses, carrying the user's data.
 */
public class EditSubadminBaseResponse {

    @SerializedName("message")
    private String mMessage;
    /**
     * This is a boxed Long, so when the success key is missing the getter returns null, not 0.
     */
    @SerializedName("success")
    private Long mSuccess;
    /**
     * This resolves to the UserData class of this package, because no import brings in a different
     * one.
     */
    @SerializedName("userData")
    private UserData mUserData;

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public UserData getUserData() {
        return mUserData;
    }
}
