/*
 * Response body for a student list, in which Gson fills the message, the success value and a list
 * of StudentListDatum entries from the annotated keys.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.StudentList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStudentListBaseResponse {

    @SerializedName("message")
    private String mMessage;
    /**
     * This stays null, not empty, when the key is absent or null, so callers that iterate it must
     * check for null first.
     */
    @SerializedName("studentListData")
    private List<StudentListDatum> mStudentListData;
    @SerializedName("success")
    private Long mSuccess;

    public String getMessage() {
        return mMessage;
    }

    public List<StudentListDatum> getStudentListData() {
        return mStudentListData;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setStudentListData(List<StudentListDatum> mStudentListData) {
        this.mStudentListData = mStudentListData;
    }

    public void setSuccess(Long mSuccess) {
        this.mSuccess = mSuccess;
    }
}
