/*
 * Holds one doubt entry from a JSON list reply. Gson fills each private field by reflection from
 * the key named in its @SerializedName, and the getters and setters only read and write those
 * fields afterwards. Every value, including ids, dates and times, is kept as a String, and any key
 * absent from the JSON leaves its field null.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.DoubtList;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reaches these fields by reflection rather than through the accessors, so the IDE may flag
 * them as unused; this annotation silences that.
 */
@SuppressWarnings("unused")
public class DoubsDatum {

    @SerializedName("AddedDate")
    private String mAddedDate;
    /**
     * AddedTime appears only in this doubt type, and its accessors keep the m prefix
     * (getmAddedTime). Gson binds fields, not methods, so renaming the accessors would not change
     * parsing.
     */
    @SerializedName("AddedTime")
    private String mAddedTime;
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

    public String getmAddedTime() {
        return mAddedTime;
    }

    public String getmStudentName() {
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

    public void setmAddedTime(String mAddedTime) {
        this.mAddedTime = mAddedTime;
    }

    public void setmStudentName(String mStudentName) {
        this.mStudentName = mStudentName;
    }
}
