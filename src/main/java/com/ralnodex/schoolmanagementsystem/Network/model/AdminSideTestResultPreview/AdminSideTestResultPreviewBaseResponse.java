/*
 * Holds the parsed reply for one test-result preview. Gson reads the JSON keys named in the
 * annotations into these fields, and maps the nested objects and the summary list to ResultInfo,
 * SectionalSummary and TestResultData. Callers then read the parsed values through the getters.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.AdminSideTestResultPreview;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminSideTestResultPreviewBaseResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("resultInfo")
    private ResultInfo mResultInfo;
    /**
     * Holds one entry per element of the sectional_summary array. It is null, not an empty list,
     * when the key is absent from the reply.
     */
    @SerializedName("sectional_summary")
    private List<SectionalSummary> mSectionalSummary;
    /**
     * Boxed, so a missing success key leaves null, and unboxing it to a long throws
     * NullPointerException.
     */
    @SerializedName("success")
    private Long mSuccess;
    @SerializedName("testResultData")
    private TestResultData mTestResultData;

    public String getMessage() {
        return mMessage;
    }

    public ResultInfo getResultInfo() {
        return mResultInfo;
    }

    public List<SectionalSummary> getSectionalSummary() {
        return mSectionalSummary;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public TestResultData getTestResultData() {
        return mTestResultData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResultInfo(ResultInfo resultInfo) {
        mResultInfo = resultInfo;
    }

    public void setSectionalSummary(List<SectionalSummary> sectionalSummary) {
        mSectionalSummary = sectionalSummary;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

    public void setTestResultData(TestResultData testResultData) {
        mTestResultData = testResultData;
    }

}
