/*
 * Summary of one test inside the attempt-check response. It holds the test name, the attempt
 * counts, and the highest rank, score and percentage, each read by Gson from the key in its
 * annotation.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.StudentAttemptTest;

import com.google.gson.annotations.SerializedName;

public class Overview {

    /**
     * Attempts left arrive as a String while total attempts are a Long, so this value must be
     * parsed before it can be compared with or subtracted from the total.
     */
    @SerializedName("attempts_left")
    private String mAttemptsLeft;
    /**
     * These three fields are public, so they can be read or set directly as well as through the
     * getmHighest and setmHighest accessors, whose names keep the m prefix.
     */
    @SerializedName("highestRank")
    public String mHighestRank;
    @SerializedName("highestScore")
    public String mHighestScore;

    @SerializedName("highestScoreInPercentage")
    public String mHighestScoreInPercentage;
    @SerializedName("TestName")
    private String mTestName;
    @SerializedName("total_attempts")
    private Long mTotalAttempts;

    public String getAttemptsLeft() {
        return mAttemptsLeft;
    }

    public String getTestName() {
        return mTestName;
    }

    public Long getTotalAttempts() {
        return mTotalAttempts;
    }

    public String getmHighestRank() {
        return mHighestRank;
    }

    public String getmHighestScore() {
        return mHighestScore;
    }

    public String getmHighestScoreInPercentage() {
        return mHighestScoreInPercentage;
    }

    public void setAttemptsLeft(String mAttemptsLeft) {
        this.mAttemptsLeft = mAttemptsLeft;
    }

    public void setTestName(String mTestName) {
        this.mTestName = mTestName;
    }

    public void setTotalAttempts(Long mTotalAttempts) {
        this.mTotalAttempts = mTotalAttempts;
    }

    public void setmHighestRank(String mHighestRank) {
        this.mHighestRank = mHighestRank;
    }

    public void setmHighestScore(String mHighestScore) {
        this.mHighestScore = mHighestScore;
    }

    public void setmHighestScoreInPercentage(String mHighestScoreInPercentage) {
        this.mHighestScoreInPercentage = mHighestScoreInPercentage;
    }

}
