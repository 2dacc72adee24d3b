package com.ralnodex.schoolmanagementsystem.Network.model.LiveClass;

import com.google.gson.annotations.SerializedName;

public class LiveClassListDatum {

    /**
     * Gson sets fields directly, so the differing accessor names do not affect parsing; only the
     * annotation strings must match the JSON.
     */
    @SerializedName("goLiveClassStatus")
    private String mGoLiveClassStatus;
    @SerializedName("liveClassCreatedBy")
    private String mLiveClassCreatedBy;
    @SerializedName("liveClassCreatedName")
    private String mLiveClassCreatedName;
    @SerializedName("liveClassId")
    private String mLiveClassId;
    @SerializedName("liveClassMethod")
    private String mLiveClassMethod;
    /**
     * Start date and start time come as two separate unparsed strings; joining them into one
     * moment is left to callers.
     */
    @SerializedName("liveClassStartDate")
    private String mLiveClassStartDate;
    @SerializedName("liveClassStartTime")
    private String mLiveClassStartTime;
    @SerializedName("liveClassTitle")
    private String mLiveClassTitle;
    /**
     * Kept as received text; nothing here checks its form.
     */
    @SerializedName("liveClassUrl")
    private String mLiveClassUrl;

    public String getLiveClassId() {
        return mLiveClassId;
    }

    public String getLiveClassStartDate() {
        return mLiveClassStartDate;
    }

    public String getLiveClassStartTime() {
        return mLiveClassStartTime;
    }

    public String getLiveClassTitle() {
        return mLiveClassTitle;
    }

    public String getmGoLiveClassStatus() {
        return mGoLiveClassStatus;
    }

    public String getmLiveClassCreatedBy() {
        return mLiveClassCreatedBy;
    }

    public String getmLiveClassCreatedName() {
        return mLiveClassCreatedName;
    }

    public String getmLiveClassMethod() {
        return mLiveClassMethod;
    }

    public String getmLiveClassUrl() {
        return mLiveClassUrl;
    }

    public void setLiveClassId(String liveClassId) {
        mLiveClassId = liveClassId;
    }

    public void setLiveClassStartDate(String liveClassStartDate) {
        mLiveClassStartDate = liveClassStartDate;
    }

    public void setLiveClassStartTime(String liveClassStartTime) {
        mLiveClassStartTime = liveClassStartTime;
    }

    public void setLiveClassTitle(String liveClassTitle) {
        mLiveClassTitle = liveClassTitle;
    }

    /**
     * The parameter shares the field's name, so this. is needed here and in the four setters
     * below; without it the assignment would write the parameter to itself.
     */
    public void setmGoLiveClassStatus(String mGoLiveClassStatus) {
        this.mGoLiveClassStatus = mGoLiveClassStatus;
    }

    public void setmLiveClassCreatedBy(String mLiveClassCreatedBy) {
        this.mLiveClassCreatedBy = mLiveClassCreatedBy;
    }

    public void setmLiveClassCreatedName(String mLiveClassCreatedName) {
        this.mLiveClassCreatedName = mLiveClassCreatedName;
    }

    public void setmLiveClassMethod(String mLiveClassMethod) {
        this.mLiveClassMethod = mLiveClassMethod;
    }

    public void setmLiveClassUrl(String mLiveClassUrl) {
        this.mLiveClassUrl = mLiveClassUrl;
    }
}
