/*
 * Wraps the reply for a test's details: Gson maps message, success and testListData onto the
 * fields, and the list elements are the TestListDatum of this same package, not the TestList class
 * with the same simple name.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TestDetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTestDetailBaseResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;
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
