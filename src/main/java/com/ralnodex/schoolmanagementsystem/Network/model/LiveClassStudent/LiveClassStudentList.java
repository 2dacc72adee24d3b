/*
 * One entry of the live-class student list, which Gson maps from a JSON object whose four keys
 * must match the annotations exactly, case included. Every value is kept as a String, the id as
 * well.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.LiveClassStudent;

import com.google.gson.annotations.SerializedName;

public class LiveClassStudentList {

    @SerializedName("liveClassStudentContactNumber")
    private String mLiveClassStudentContactNumber;
    @SerializedName("liveClassStudentEmail")
    private String mLiveClassStudentEmail;
    /**
     * The id is a String, so comparisons must use equals rather than numeric comparison. Gson
     * reads a JSON number in this position as its text.
     */
    @SerializedName("liveClassStudentId")
    private String mLiveClassStudentId;
    @SerializedName("liveClassStudentName")
    private String mLiveClassStudentName;

    public String getLiveClassStudentContactNumber() {
        return mLiveClassStudentContactNumber;
    }

    public String getLiveClassStudentEmail() {
        return mLiveClassStudentEmail;
    }

    public String getLiveClassStudentId() {
        return mLiveClassStudentId;
    }

    public String getLiveClassStudentName() {
        return mLiveClassStudentName;
    }

    public void setLiveClassStudentContactNumber(String mLiveClassStudentContactNumber) {
        this.mLiveClassStudentContactNumber = mLiveClassStudentContactNumber;
    }

    public void setLiveClassStudentEmail(String mLiveClassStudentEmail) {
        this.mLiveClassStudentEmail = mLiveClassStudentEmail;
    }

    public void setLiveClassStudentId(String mLiveClassStudentId) {
        this.mLiveClassStudentId = mLiveClassStudentId;
    }

    public void setLiveClassStudentName(String mLiveClassStudentName) {
        this.mLiveClassStudentName = mLiveClassStudentName;
    }

}
