/*
 * Holds a user's profile and authentication values, which Gson parses from the lower-camel keys in
 * each @SerializedName. Every value is a String, and absent keys leave null.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.EditStudentProfile;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UserData {

    /**
     * authId and authToken arrive in the same object as the profile fields, so any code that
     * stores or logs a UserData also handles the token.
     */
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
    /**
     * userPhoto is kept as text exactly as sent, and nothing here loads or checks it.
     */
    @SerializedName("userPhoto")
    private String mUserPhoto;
    /**
     * userType is free text, and nothing in this class restricts its values.
     */
    @SerializedName("userType")
    private String mUserType;

    public String getAuthId() {
        return mAuthId;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public String getInstituteId() {
        return mInstituteId;
    }

    public String getUserContactNumber() {
        return mUserContactNumber;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public String getUserFullName() {
        return mUserFullName;
    }

    public String getUserPhoto() {
        return mUserPhoto;
    }

    public String getUserType() {
        return mUserType;
    }

    public void setAuthId(String AuthId) {
        mAuthId = AuthId;
    }

    public void setAuthToken(String AuthToken) {
        mAuthToken = AuthToken;
    }

    public void setInstituteId(String InstituteId) {
        mInstituteId = InstituteId;
    }

    public void setUserContactNumber(String UserContactNumber) {
        mUserContactNumber = UserContactNumber;
    }

    public void setUserEmail(String UserEmail) {
        mUserEmail = UserEmail;
    }

    public void setUserFullName(String UserFullName) {
        mUserFullName = UserFullName;
    }

    public void setUserPhoto(String UserPhoto) {
        mUserPhoto = UserPhoto;
    }

    public void setUserType(String UserType) {
        mUserType = UserType;
    }
}
