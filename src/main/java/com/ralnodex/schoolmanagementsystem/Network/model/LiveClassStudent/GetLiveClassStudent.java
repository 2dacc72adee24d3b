/*
 * Holds the parsed body of a live-class student lookup. Gson fills the student list, message and
 * success fields from the JSON keys named in the annotations, and callers then read them through
 * the getters.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.LiveClassStudent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLiveClassStudent {

    @SerializedName("liveClassStudentLists")
    private List<LiveClassStudentList> mLiveClassStudentLists;
    @SerializedName("message")
    private String mMessage;
    /**
     * This is a boxed Long, so it stays null when the key is missing, and unboxing it to a long in
     * that case throws a NullPointerException.
     */
    @SerializedName("success")
    private Long mSuccess;

    public List<LiveClassStudentList> getLiveClassStudentLists() {
        return mLiveClassStudentLists;
    }

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setLiveClassStudentLists(List<LiveClassStudentList> mLiveClassStudentLists) {
        this.mLiveClassStudentLists = mLiveClassStudentLists;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setSuccess(Long mSuccess) {
        this.mSuccess = mSuccess;
    }

}
