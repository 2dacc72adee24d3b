/*
 * Wraps a gallery list reply: a list of AnnouncementDatum entries, a message and a success value,
 * each read from its own JSON key by Gson.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.GalleryListBaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GalleryListBaseResponse {

    /**
     * Bound to the key announcementData, not a gallery key. The list is null if that key is
     * missing, so check it for null before iterating.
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

    public void setAnnouncementData(List<AnnouncementDatum> announcementData) {
        this.mAnnouncementData = announcementData;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Long success) {
        this.mSuccess = success;
    }

}
