package com.ralnodex.schoolmanagementsystem.Network.model.HomeworkSubmittedStudList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HWSubmitStudListBaseResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;
    /**
     * The list is returned by reference, so edits made through the getter change this object's
     * data.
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
