/*
 * Maps one element of the announcementData array and keeps every value, including the ids, the
 * date and the time, as a String exactly as the server sends it. Gson matches fields by their
 * annotated keys, which start with an uppercase letter except khcAnnouncementId, so the key
 * spelling must match the reply exactly.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.AnnouncementList;

import com.google.gson.annotations.SerializedName;

public class AnnouncementDatum {

    /**
     * Date and time arrive as two separate strings and are not parsed or combined here, so any
     * ordering or formatting is left to the reader.
     */
    @SerializedName("AnnouncementAddedDate")
    private String mAnnouncementAddedDate;
    @SerializedName("AnnouncementAddedTime")
    private String mAnnouncementAddedTime;
    @SerializedName("AnnouncementDescription")
    private String mAnnouncementDescription;
    @SerializedName("AnnouncementTitle")
    private String mAnnouncementTitle;
    /**
     * BatchId is held as text like BatchListDatum's batchId, so the two can be compared with
     * equals without conversion.
     */
    @SerializedName("BatchId")
    private String mBatchId;
    @SerializedName("InstituteId")
    private String mInstituteId;
    @SerializedName("khcAnnouncementId")
    private String mKhcAnnouncementId;

    public String getAnnouncementAddedDate() {
        return mAnnouncementAddedDate;
    }

    public String getAnnouncementAddedTime() {
        return mAnnouncementAddedTime;
    }

    public String getAnnouncementDescription() {
        return mAnnouncementDescription;
    }

    public String getAnnouncementTitle() {
        return mAnnouncementTitle;
    }

    public String getBatchId() {
        return mBatchId;
    }

    public String getInstituteId() {
        return mInstituteId;
    }

    public String getKhcAnnouncementId() {
        return mKhcAnnouncementId;
    }

    public void setAnnouncementAddedDate(String announcementAddedDate) {
        mAnnouncementAddedDate = announcementAddedDate;
    }

    public void setAnnouncementAddedTime(String announcementAddedTime) {
        mAnnouncementAddedTime = announcementAddedTime;
    }

    public void setAnnouncementDescription(String announcementDescription) {
        mAnnouncementDescription = announcementDescription;
    }

    public void setAnnouncementTitle(String announcementTitle) {
        mAnnouncementTitle = announcementTitle;
    }

    public void setBatchId(String batchId) {
        mBatchId = batchId;
    }

    public void setInstituteId(String instituteId) {
        mInstituteId = instituteId;
    }

    public void setKhcAnnouncementId(String khcAnnouncementId) {
        mKhcAnnouncementId = khcAnnouncementId;
    }

}
