/*
 * Holds the parsed body of a test-result response. Gson fills each field from the JSON key named
 * in its @SerializedName, nesting one TestResultData object and a list of SectionalSummary
 * entries. Callers read the result through the getters, while the setters let code build or change
 * an instance by hand.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class GetTestResultBaseResponse {

    @SerializedName("message")
    private String mMessage;
    /**
     * A key absent from the JSON leaves this list null rather than empty, so check it before
     * iterating.
     */
    @SerializedName("sectional_summary")
    private List<SectionalSummary> mSectionalSummary;
    @SerializedName("success")
    private Long mSuccess;
    @SerializedName("testResultData")
    private TestResultData mTestResultData;

    public String getMessage() {
        return mMessage;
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
