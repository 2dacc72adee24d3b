/*
 * Holds the parsed body of a reply listing the students for a test. Gson fills the three fields
 * straight from the JSON keys named in the annotations, and callers then read them through the
 * getters. A key missing from the reply leaves its field null.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TestAttemptsStudentList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestAttemptStudentListBaseResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;
    @SerializedName("TestStudentsData")
    private List<TestStudentsDatum> mTestStudentsData;

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public List<TestStudentsDatum> getTestStudentsData() {
        return mTestStudentsData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

    public void setTestStudentsData(List<TestStudentsDatum> testStudentsData) {
        mTestStudentsData = testStudentsData;
    }

}
