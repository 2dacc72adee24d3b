package com.ralnodex.schoolmanagementsystem.Network.model.InstituteCode;

import com.google.gson.annotations.SerializedName;

public class InstituteListDatum {

    /**
     * Separate from instituteId below; both are kept as given, and this class does not derive one
     * from the other.
     */
    @SerializedName("instituteCode")
    private String mInstituteCode;
    @SerializedName("instituteContactNumber")
    private String mInstituteContactNumber;
    @SerializedName("instituteId")
    private String mInstituteId;
    /**
     * Kept as the server's String value; this class does not load or check it.
     */
    @SerializedName("instituteLogo")
    private String mInstituteLogo;
    @SerializedName("instituteName")
    private String mInstituteName;

    public String getInstituteCode() {
        return mInstituteCode;
    }

    public String getInstituteContactNumber() {
        return mInstituteContactNumber;
    }

    public String getInstituteId() {
        return mInstituteId;
    }

    public String getInstituteLogo() {
        return mInstituteLogo;
    }

    public String getInstituteName() {
        return mInstituteName;
    }

    public void setInstituteCode(String instituteCode) {
        mInstituteCode = instituteCode;
    }

    public void setInstituteContactNumber(String instituteContactNumber) {
        mInstituteContactNumber = instituteContactNumber;
    }

    public void setInstituteId(String instituteId) {
        mInstituteId = instituteId;
    }

    public void setInstituteLogo(String instituteLogo) {
        mInstituteLogo = instituteLogo;
    }

    public void setInstituteName(String instituteName) {
        mInstituteName = instituteName;
    }

}
