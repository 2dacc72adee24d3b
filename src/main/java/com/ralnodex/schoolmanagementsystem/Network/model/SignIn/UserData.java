/*
 * Signed-in user record that Gson fills from the sign-in response. It carries the auth id and
 * token, the institute id, profile details (name, photo, type, contact number and email) and bank
 * fields (account number, bank name and IFSC code). Each value is a String taken from the JSON key
 * in its annotation, and any key absent from the JSON leaves its field null.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.SignIn;

import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("accountNumber")
    private String mAccountNumber;

    @SerializedName("bankName")
    private String mBankName;

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String mBankName) {
        this.mBankName = mBankName;
    }

    public String getIfscCode() {
        return mIfscCode;
    }

    public void setIfscCode(String mIfscCode) {
        this.mIfscCode = mIfscCode;
    }

    /**
     * Gson binds by the annotation, not by where the field sits, so declaring mIfscCode after its
     * accessors changes nothing. Java allows methods to use fields that are declared later in the
     * class.
     */
    @SerializedName("ifscCode")
    private String mIfscCode;

    @SerializedName("authId")
    private String mAuthId;
    @SerializedName("authToken")
    private String mAuthToken;

    @SerializedName("instituteId")
    private String mInstituteId;
    @SerializedName("userFullName")
    private String mUserFullName;
    @SerializedName("userPhoto")
    private String mUserPhoto;
    @SerializedName("userType")
    private String mUserType;
    /**
     * The JSON key is "userContactNumber", but the field and accessors use the spelling
     * Usercontactnumber, so code must call getUsercontactnumber. Renaming the accessor would not
     * change the key.
     */
    @SerializedName("userContactNumber")
    private String mUsercontactnumber;
    @SerializedName("userEmail")
    private String mUseremail;

    public String getAccountNumber() {
        return mAccountNumber;
    }

    public String getAuthId() {
        return mAuthId;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public String getInstituteId() {
        return mInstituteId;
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

    public String getUsercontactnumber() {
        return mUsercontactnumber;
    }

    public String getUseremail() {
        return mUseremail;
    }

    public void setAccountNumber(String mAccountNumber) {
        this.mAccountNumber = mAccountNumber;
    }

    public void setAuthId(String mAuthId) {
        this.mAuthId = mAuthId;
    }

    public void setAuthToken(String mAuthToken) {
        this.mAuthToken = mAuthToken;
    }

    public void setInstituteId(String mInstituteId) {
        this.mInstituteId = mInstituteId;
    }

    public void setUserFullName(String mUserFullName) {
        this.mUserFullName = mUserFullName;
    }

    public void setUserPhoto(String mUserPhoto) {
        this.mUserPhoto = mUserPhoto;
    }

    public void setUserType(String mUserType) {
        this.mUserType = mUserType;
    }

    public void setUsercontactnumber(String mUsercontactnumber) {
        this.mUsercontactnumber = mUsercontactnumber;
    }

    public void setUseremail(String mUseremail) {
        this.mUseremail = mUseremail;
    }
}
