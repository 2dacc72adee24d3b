/*
 * Holds the overall scores for one test attempt, nested under the testResultData key of
 * GetTestResultBaseResponse. Gson fills every field from the JSON key given in its annotation. The
 * getters and setters only read and replace those values and compute nothing, so any derived
 * figure such as the percentage arrives already worked out.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TestResult;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TestResultData {

    /**
     * Accuracy is read into a Long, so the JSON must carry a whole number here: Gson rejects a
     * fractional value such as 72.5 with a parse error instead of rounding it.
     */
    @SerializedName("accuracy")
    private Long mAccuracy;
    @SerializedName("attempted")
    private Long mAttempted;
    /**
     * Average marks and percentage are kept as Strings, unlike the Long figures around them; Gson
     * also accepts a JSON number for these keys and stores its text, so callers must parse them
     * before doing arithmetic.
     */
    @SerializedName("average_marks")
    private String mAverageMarks;
    @SerializedName("percentage")
    private String mPercentage;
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
