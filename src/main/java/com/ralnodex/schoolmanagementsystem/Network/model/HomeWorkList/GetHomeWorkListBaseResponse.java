/*
 * Holds a parsed homework-list reply: Gson fills the fields by reflection from the annotated JSON
 * keys, and callers read the success code, message and HomeworkDatum list through the getters.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.HomeWorkList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHomeWorkListBaseResponse {

    @SerializedName("homeworkData")
    private List<HomeworkDatum> mHomeworkData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;

    public List<HomeworkDatum> getHomeworkData() {
        return mHomeworkData;
    }

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setHomeworkData(List<HomeworkDatum> homeworkData) {
        mHomeworkData = homeworkData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
