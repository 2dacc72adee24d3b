/*
 * Carries the same eight JSON keys as the UserData in the EditSubadmin package but is a separate
 * type, so values are not shared between the two without an explicit copy. Gson maps each key onto
 * its annotated string field by reflection and leaves absent keys as null. The accessors add
 * nothing beyond plain reads and writes through this.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.EditTeacher;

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
     * Held as a raw string with no validation; any check on allowed values must happen in the
     * caller.
     */
    @SerializedName("userType")
    private String mUserType;

    public String getAuthId() {
        return mAuthId;
    }

    /**
     * Setters accept null and store it as is, so a getter may later return null.
     */
    public void setAuthId(String authId) {
        this.mAuthId = authId;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public void setAuthToken(String authToken) {
        this.mAuthToken = authToken;
    }

    public String getInstituteId() {
        return mInstituteId;
    }

    public void setInstituteId(String instituteId) {
        this.mInstituteId = instituteId;
    }

    public String getUserContactNumber() {
        return mUserContactNumber;
    }

    public void setUserContactNumber(String userContactNumber) {
        this.mUserContactNumber = userContactNumber;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String userEmail) {
        this.mUserEmail = userEmail;
    }

    public String getUserFullName() {
        return mUserFullName;
    }

    public void setUserFullName(String userFullName) {
        this.mUserFullName = userFullName;
    }

    public String getUserPhoto() {
        return mUserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.mUserPhoto = userPhoto;
    }

    public String getUserType() {
        return mUserType;
    }

    public void setUserType(String userType) {
        this.mUserType = userType;
    }

}
