/*
 * Holds the teacher list reply; Gson maps message, success and teacherListData onto the fields,
 * turning each array element into a TeacherListDatum.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TeacherList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherListBaseResponse {

    @SerializedName("message")
    private String mMessage;
    /**
     * Boxed Long: null when the key is absent, and unboxing it then throws.
     */
    @SerializedName("success")
    private Long mSuccess;
    /**
     * Null if the key is absent, empty for an empty array.
     */
    @SerializedName("teacherListData")
    private List<TeacherListDatum> mTeacherListData;

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public List<TeacherListDatum> getTeacherListData() {
        return mTeacherListData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

    public void setTeacherListData(List<TeacherListDatum> teacherListData) {
        mTeacherListData = teacherListData;
    }

}
