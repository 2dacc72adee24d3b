/*
 * Holds one user record that Gson reads from or writes to JSON. Each private field is bound to a
 * JSON key through its @SerializedName annotation, and the getters and setters only return or
 * assign that field, with no checks or conversions. Gson fills the fields directly by reflection,
 * so a key missing from the JSON leaves the matching field null.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.EditSubadmin;

import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("authId")
    private String mAuthId;
    @SerializedName("authToken")
    private String mAuthToken;
    @SerializedName("instituteId")
    private String mInstituteId;
    @SerializedName("userContactNumber")
    private String mUserContactNumber;
    @SerializedName("userEmail")
    private String mUserEmail;
    @SerializedName("userFullName")
    private String mUserFullName;
    @SerializedName("userPhoto")
    private String mUserPhoto;
    /**
     * Kept as a plain string; nothing in this class limits which values it may hold.
     */
    @SerializedName("userType")
    private String mUserType;

    public String getAuthId() {
        return mAuthId;
    }

    /**
     * Like every setter here, it stores null, an empty string or any other value unchanged.
     */
    public void setAuthId(String authId) {
        mAuthId = authId;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public void setAuthToken(String authToken) {
        mAuthToken = authToken;
    }

    public String getInstituteId() {
        return mInstituteId;
    }

    public void setInstituteId(String instituteId) {
        mInstituteId = instituteId;
    }

    public String getUserContactNumber() {
        return mUserContactNumber;
    }

    public void setUserContactNumber(String userContactNumber) {
        mUserContactNumber = userContactNumber;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String userEmail) {
        mUserEmail = userEmail;
    }

    public String getUserFullName() {
        return mUserFullName;
    }

    public void setUserFullName(String userFullName) {
        mUserFullName = userFullName;
    }

    public String getUserPhoto() {
        return mUserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        mUserPhoto = userPhoto;
    }

    public String getUserType() {
        return mUserType;
    }

    public void setUserType(String userType) {
        mUserType = userType;
    }

}
