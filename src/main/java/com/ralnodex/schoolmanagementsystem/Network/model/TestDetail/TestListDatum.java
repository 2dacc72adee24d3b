/*
 * Describes one test in a test-detail reply; Gson reads each annotated key into its field and
 * leaves null any key the reply omits.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TestDetail;

import com.google.gson.annotations.SerializedName;

/**
 * Shares its simple name with TestList.TestListDatum, but the two carry different key sets, so
 * code that imports one cannot be handed the other.
 */
public class TestListDatum {

    @SerializedName("test_id")
    private String mTestId;
    @SerializedName("test_title")
    private String mTestTitle;
    /**
     * The time limit is kept as a string, so a caller must parse it before doing any arithmetic on
     * it.
     */
    @SerializedName("test_total_time_in_mins")
    private String mTestTotalTimeInMins;
    @SerializedName("test_type")
    private String mTestType;
    @SerializedName("timing_type")
    private String mTimingType;
    /**
     * Unlike the other fields this count is a Long, so Gson converts the value to a number while
     * parsing, and the getter returns null, not 0, when the key is absent.
     */
    @SerializedName("total_questions")
    private Long mTotalQuestions;
    /**
     * The blank line after the annotation does not matter; the annotation still applies to the
     * field below it.
     */
    @SerializedName("khcAttempts")

    private String mKhcAttempts;
    @SerializedName("khcType")

    private String mKhcType;

    @SerializedName("khcUnPublishAt")
    private String mKhcUnPublishAt;

    public String getTestId() {
        return mTestId;
    }

    public String getTestTitle() {
        return mTestTitle;
    }

    public String getTestTotalTimeInMins() {
        return mTestTotalTimeInMins;
    }

    public String getTestType() {
        return mTestType;
    }

    public String getTimingType() {
        return mTimingType;
    }

    public Long getTotalQuestions() {
        return mTotalQuestions;
    }

    public String getmKhcAttempts() {
        return mKhcAttempts;
    }

    public String getmKhcType() {
        return mKhcType;
    }

    public String getmKhcUnPublishAt() {
        return mKhcUnPublishAt;
    }

    public void setTestId(String testId) {
        mTestId = testId;
    }

    public void setTestTitle(String testTitle) {
        mTestTitle = testTitle;
    }

    public void setTestTotalTimeInMins(String testTotalTimeInMins) {
        mTestTotalTimeInMins = testTotalTimeInMins;
    }

    public void setTestType(String testType) {
        mTestType = testType;
    }

    public void setTimingType(String timingType) {
        mTimingType = timingType;
    }

    public void setTotalQuestions(Long totalQuestions) {
        mTotalQuestions = totalQuestions;
    }

    public void setmKhcAttempts(String mKhcAttempts) {
        this.mKhcAttempts = mKhcAttempts;
    }

    public void setmKhcType(String mKhcType) {
        this.mKhcType = mKhcType;
    }

    public void setmKhcUnPublishAt(String mKhcUnPublishAt) {
        this.mKhcUnPublishAt = mKhcUnPublishAt;
    }
}
