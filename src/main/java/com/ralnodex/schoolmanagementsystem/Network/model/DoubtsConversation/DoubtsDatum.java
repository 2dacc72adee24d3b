/*
 * Holds one entry of the doubt conversation list, with Gson writing each field from the JSON key
 * in its @SerializedName. Values stay Strings, and absent keys stay null.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.DoubtsConversation;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson builds each item with the implicit no-argument constructor
 * before it sets the fields.
 */
@SuppressWarnings("unused")
public class DoubtsDatum {

    /**
     * Unlike DoubsDatum, this item has no AddedTime key, so only the date is parsed.
     */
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
    @SerializedName("SenderUserType")
    private String mSenderUserType;
    @SerializedName("StudentId")
    private String mStudentId;
    /**
     * StudentName has a getter but no setter. Gson still fills it because it writes fields
     * directly, so only code that builds items by hand cannot set it.
     */
    @SerializedName("StudentName")
    private String mStudentName;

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
}
