/*
 * Wraps the reply for a list of tests: Gson fills message, success and testListData, whose
 * elements are this package's TestListDatum with attempt and publish fields, distinct from the
 * TestDetail class of the same name.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TestList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTestListBaseResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;
    /**
     * Null when the key is missing from the reply.
     */
    @SerializedName("testListData")
    private List<TestListDatum> mTestListData;


    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public List<TestListDatum> getTestListData() {
        return mTestListData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

    public void setTestListData(List<TestListDatum> testListData) {
        mTestListData = testListData;
    }
}
