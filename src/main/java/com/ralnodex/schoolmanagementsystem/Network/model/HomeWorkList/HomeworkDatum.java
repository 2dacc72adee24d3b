package com.ralnodex.schoolmanagementsystem.Network.model.HomeWorkList;

import com.google.gson.annotations.SerializedName;

public class HomeworkDatum {

    /**
     * The three date fields keep the server's raw text, so comparing or ordering them needs
     * parsing by the caller.
     */
    @SerializedName("khcAddedDate")
    private String mKhcAddedDate;
    @SerializedName("khcDescription")
    private String mKhcDescription;
    @SerializedName("khcEnddate")
    private String mKhcEnddate;
    /**
     * Stored separately from the file value below; nothing in this class ties the two together, so
     * setting one leaves the other unchanged.
     */
    @SerializedName("khcFileType")
    private String mKhcFileType;
    @SerializedName("khcHomeWorkFile")
    private String mKhcHomeWorkFile;
    /**
     * The key spelling must match the server's JSON exactly; changing the annotation string makes
     * Gson leave this field null.
     */
    @SerializedName("khcHomewWorkId")
    private String mKhcHomewWorkId;
    @SerializedName("khcHomeworkTitle")
    private String mKhcHomeworkTitle;
    @SerializedName("khcStartdate")
    private String mKhcStartdate;
    @SerializedName("khcSubject")
    private String mKhcSubject;

    public String getKhcAddedDate() {
        return mKhcAddedDate;
    }

    public String getKhcDescription() {
        return mKhcDescription;
    }

    public String getKhcEnddate() {
        return mKhcEnddate;
    }

    public String getKhcFileType() {
        return mKhcFileType;
    }

    public String getKhcHomeWorkFile() {
        return mKhcHomeWorkFile;
    }

    public String getKhcHomewWorkId() {
        return mKhcHomewWorkId;
    }

    public String getKhcHomeworkTitle() {
        return mKhcHomeworkTitle;
    }

    public String getKhcStartdate() {
        return mKhcStartdate;
    }

    public String getKhcSubject() {
        return mKhcSubject;
    }

    public void setKhcAddedDate(String khcAddedDate) {
        mKhcAddedDate = khcAddedDate;
    }

    public void setKhcDescription(String khcDescription) {
        mKhcDescription = khcDescription;
    }

    public void setKhcEnddate(String khcEnddate) {
        mKhcEnddate = khcEnddate;
    }

    public void setKhcFileType(String khcFileType) {
        mKhcFileType = khcFileType;
    }

    public void setKhcHomeWorkFile(String khcHomeWorkFile) {
        mKhcHomeWorkFile = khcHomeWorkFile;
    }

    public void setKhcHomewWorkId(String khcHomewWorkId) {
        mKhcHomewWorkId = khcHomewWorkId;
    }

    public void setKhcHomeworkTitle(String khcHomeworkTitle) {
        mKhcHomeworkTitle = khcHomeworkTitle;
    }

    public void setKhcStartdate(String khcStartdate) {
        mKhcStartdate = khcStartdate;
    }

    public void setKhcSubject(String khcSubject) {
        mKhcSubject = khcSubject;
    }

}
