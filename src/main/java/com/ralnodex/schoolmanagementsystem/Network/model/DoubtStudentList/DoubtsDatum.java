/*
 * Holds one doubt entry together with the sending student's name, contact number and email, filled
 * by Gson from the key in each @SerializedName. All values are Strings, and a key missing from the
 * JSON leaves its field null; the setters only overwrite fields after parsing.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.DoubtStudentList;

import com.google.gson.annotations.SerializedName;

/**
 * This class shares its simple name with the DoubtsConversation item, so an import must name the
 * right package; the two differ by the two student contact fields below.
 */
@SuppressWarnings("unused")
public class DoubtsDatum {

    @SerializedName("AddedDate")
    private String mAddedDate;
    @SerializedName("BatchId")
    private String mBatchId;
    @SerializedName("DoubtPic")
    private String mDoubtPic;
    @SerializedName("DoubtRemarks")
    private String mDoubtRemarks;
    @SerializedName("Doubtsid")
    private String mDoubtsid;
    @SerializedName("InstituteId")
    private String mInstituteId;
    /**
     * SenderUserType is carried as raw text, and nothing here checks or narrows its values.
     */
    @SerializedName("SenderUserType")
    private String mSenderUserType;
    @SerializedName("StudentId")
    private String mStudentId;
    @SerializedName("StudentName")
    private String mStudentName;
    /**
     * Gson's key matching is case-sensitive, so StudentContactNumber and the lowercase-e
     * Studentemail must be spelled exactly as in the JSON; the m-prefixed accessor names have no
     * effect on parsing.
     */
    @SerializedName("StudentContactNumber")
    private String mStudentContactNumber;
    @SerializedName("Studentemail")
    private String mStudentemail;

    public String getAddedDate() {
        return mAddedDate;
    }

    public String getBatchId() {
        return mBatchId;
    }

    public String getDoubtPic() {
        return mDoubtPic;
    }

    public String getDoubtRemarks() {
        return mDoubtRemarks;
    }

    public String getDoubtsid() {
        return mDoubtsid;
    }

    public String getInstituteId() {
        return mInstituteId;
    }

    public String getSenderUserType() {
        return mSenderUserType;
    }

    public String getStudentId() {
        return mStudentId;
    }

    public String getStudentName() {
        return mStudentName;
    }

    public String getmStudentContactNumber() {
        return mStudentContactNumber;
    }

    public String getmStudentemail() {
        return mStudentemail;
    }

    public void setAddedDate(String AddedDate) {
        mAddedDate = AddedDate;
    }

    public void setBatchId(String BatchId) {
        mBatchId = BatchId;
    }

    public void setDoubtPic(String DoubtPic) {
        mDoubtPic = DoubtPic;
    }

    public void setDoubtRemarks(String DoubtRemarks) {
        mDoubtRemarks = DoubtRemarks;
    }

    public void setDoubtsid(String Doubtsid) {
        mDoubtsid = Doubtsid;
    }

    public void setInstituteId(String InstituteId) {
        mInstituteId = InstituteId;
    }

    public void setSenderUserType(String SenderUserType) {
        mSenderUserType = SenderUserType;
    }

    public void setStudentId(String StudentId) {
        mStudentId = StudentId;
    }

    public void setStudentName(String StudentName) {
        mStudentName = StudentName;
    }

    public void setmStudentContactNumber(String mStudentContactNumber) {
        this.mStudentContactNumber = mStudentContactNumber;
    }

    public void setmStudentemail(String mStudentemail) {
        this.mStudentemail = mStudentemail;
    }
}
