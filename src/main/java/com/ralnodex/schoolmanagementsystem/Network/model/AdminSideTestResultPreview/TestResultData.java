/*
 * Holds the aggregate figures of one test result, parsed by Gson from the testResultData object.
 * Most figures are whole-number Longs, while average_marks and percentage are kept as Strings, so
 * this class does no arithmetic on them.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.AdminSideTestResultPreview;

import com.google.gson.annotations.SerializedName;

public class TestResultData {

    /**
     * Gson fills a Long only from a whole number or a numeric string. A fractional accuracy such
     * as 87.5 makes the whole response fail to parse.
     */
    @SerializedName("accuracy")
    private Long mAccuracy;
    @SerializedName("attempted")
    private Long mAttempted;
    /**
     * A String accepts both a quoted value and a bare JSON number. For 72.5 in the reply the field
     * holds the text "72.5", so callers parse it if they need a number.
     */
    @SerializedName("average_marks")
    private String mAverageMarks;
    @SerializedName("percentage")
    private String mPercentage;
    /**
     * This and the Long fields below it are null when their keys are missing, so unboxing them
     * without a check throws NullPointerException.
     */
    @SerializedName("rank")
    private Long mRank;
    @SerializedName("skipped")
    private Long mSkipped;
    @SerializedName("top_marks")
    private Long mTopMarks;
    @SerializedName("total_batch_student")
    private Long mTotalBatchStudent;
    @SerializedName("total_marks")
    private Long mTotalMarks;
    @SerializedName("total_no_of_questions")
    private Long mTotalNoOfQuestions;
    @SerializedName("total_scored")
    private Long mTotalScored;

    public Long getAccuracy() {
        return mAccuracy;
    }

    public Long getAttempted() {
        return mAttempted;
    }

    public String getAverageMarks() {
        return mAverageMarks;
    }

    public String getPercentage() {
        return mPercentage;
    }

    public Long getRank() {
        return mRank;
    }

    public Long getSkipped() {
        return mSkipped;
    }

    public Long getTopMarks() {
        return mTopMarks;
    }

    public Long getTotalBatchStudent() {
        return mTotalBatchStudent;
    }

    public Long getTotalMarks() {
        return mTotalMarks;
    }

    public Long getTotalNoOfQuestions() {
        return mTotalNoOfQuestions;
    }

    public Long getTotalScored() {
        return mTotalScored;
    }

    public void setAccuracy(Long accuracy) {
        mAccuracy = accuracy;
    }

    public void setAttempted(Long attempted) {
        mAttempted = attempted;
    }

    public void setAverageMarks(String averageMarks) {
        mAverageMarks = averageMarks;
    }

    public void setPercentage(String percentage) {
        mPercentage = percentage;
    }

    public void setRank(Long rank) {
        mRank = rank;
    }

    public void setSkipped(Long skipped) {
        mSkipped = skipped;
    }

    public void setTopMarks(Long topMarks) {
        mTopMarks = topMarks;
    }

    public void setTotalBatchStudent(Long totalBatchStudent) {
        mTotalBatchStudent = totalBatchStudent;
    }

    public void setTotalMarks(Long totalMarks) {
        mTotalMarks = totalMarks;
    }

    public void setTotalNoOfQuestions(Long totalNoOfQuestions) {
        mTotalNoOfQuestions = totalNoOfQuestions;
    }

    public void setTotalScored(Long totalScored) {
        mTotalScored = totalScored;
    }

}
