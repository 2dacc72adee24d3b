/*
 * Holds one test in a test-list reply, filled by Gson straight into the fields from the annotated
 * keys; the getters and setters only expose the parsed values and are not used in parsing.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TestList;

import com.google.gson.annotations.SerializedName;

public class TestListDatum {

    @SerializedName("test_id")
    private String mTestId;
    /**
     * Attempted status and attempts left are both raw strings, so no count or comparison happens
     * here; a caller comparing them must parse or match the text itself.
     */
    @SerializedName("test_attempted")
    private String mTest_attempted;
    @SerializedName("attempts_left")
    private String mAttempts_left;
    @SerializedName("test_title")
    private String mTestTitle;
    /**
     * These keys use a khc prefix while the two above use underscores; each annotation spells its
     * key exactly as matched, so renaming a field keeps parsing working, but editing the
     * annotation text changes which key is read.
     */
    @SerializedName("khcAttempts")
    private String mKhcAttempts;
    @SerializedName("khcType")
    private String mKhcType;
    @SerializedName("khcAutoPublish")
    private String mKhcAutoPublish;
    @SerializedName("khcAutoUnPublish")
    private String mKhcAutoUnPublish;
    /**
     * Publish and unpublish moments are stored as unparsed text, with no time zone or format
     * applied in this class.
     */
    @SerializedName("khcPublishAt")
    private String mKhcPublishAt;
    @SerializedName("khcPublishId")
    private String mKhcPublishId;
    @SerializedName("khcUnPublishAt")
    private String mKhcUnPublishAt;

    public String getKhcAttempts() {
        return mKhcAttempts;
    }

    public String getKhcAutoPublish() {
        return mKhcAutoPublish;
    }

    public String getKhcAutoUnPublish() {
        return mKhcAutoUnPublish;
    }

    public String getKhcPublishAt() {
        return mKhcPublishAt;
    }

    public String getKhcPublishId() {
        return mKhcPublishId;
    }

    public String getKhcType() {
        return mKhcType;
    }

    public String getKhcUnPublishAt() {
        return mKhcUnPublishAt;
    }

    public String getTestId() {
        return mTestId;
    }

    public String getTestTitle() {
        return mTestTitle;
    }

    /**
     * Returns null if the reply lacked attempts_left, so callers that parse it must check for null
     * first.
     */
    public String getmAttempts_left() {
        return mAttempts_left;
    }

    public String getmTest_attempted() {
        return mTest_attempted;
    }

    public void setKhcAttempts(String khcAttempts) {
        mKhcAttempts = khcAttempts;
    }

    public void setKhcAutoPublish(String khcAutoPublish) {
        mKhcAutoPublish = khcAutoPublish;
    }

    public void setKhcAutoUnPublish(String khcAutoUnPublish) {
        mKhcAutoUnPublish = khcAutoUnPublish;
    }

    public void setKhcPublishAt(String khcPublishAt) {
        mKhcPublishAt = khcPublishAt;
    }

    public void setKhcPublishId(String khcPublishId) {
        mKhcPublishId = khcPublishId;
    }

    public void setKhcType(String khcType) {
        mKhcType = khcType;
    }

    public void setKhcUnPublishAt(String khcUnPublishAt) {
        mKhcUnPublishAt = khcUnPublishAt;
    }

    public void setTestId(String testId) {
        mTestId = testId;
    }

    public void setTestTitle(String testTitle) {
        mTestTitle = testTitle;
    }

    public void setmAttempts_left(String mAttempts_left) {
        this.mAttempts_left = mAttempts_left;
    }

    public void setmTest_attempted(String mTest_attempted) {
        this.mTest_attempted = mTest_attempted;
    }
}
