/*
 * Represents the announcement-list reply. Gson turns the announcementData array into
 * AnnouncementDatum objects and fills the message and success fields alongside it.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.AnnouncementList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAnnouncementListBaseResponse {

    /**
     * Null when the key is missing, while an empty JSON array yields an empty list instead, so
     * callers check both before showing items.
     */
    @SerializedName("announcementData")
    private List<AnnouncementDatum> mAnnouncementData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;

    public List<AnnouncementDatum> getAnnouncementData() {
        return mAnnouncementData;
    }

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setAnnouncementData(List<AnnouncementDatum> announcementData) {
        mAnnouncementData = announcementData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
