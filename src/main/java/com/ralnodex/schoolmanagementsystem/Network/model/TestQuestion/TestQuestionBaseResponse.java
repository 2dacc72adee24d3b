/*
 * Wraps the reply carrying a test's questions: Gson sets message, success and testQuestionListData
 * from the JSON, and each list element is a TestQuestionListDatum holding one question together
 * with its test's details.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TestQuestion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestQuestionBaseResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;
    /**
     * Stays null, not empty, when the reply has no testQuestionListData key, so iterating it needs
     * a null check.
     */
    @SerializedName("testQuestionListData")
    private List<TestQuestionListDatum> mTestQuestionListData;


    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public List<TestQuestionListDatum> getTestQuestionListData() {
        return mTestQuestionListData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

    public void setTestQuestionListData(List<TestQuestionListDatum> testQuestionListData) {
        mTestQuestionListData = testQuestionListData;
    }

}
