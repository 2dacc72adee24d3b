/*
 * Top-level body of the check-attempt-for-test response. Gson maps the message and success values,
 * one Overview summary for the test, and a list of per-student StudentsDatum rows, each from the
 * JSON key in its annotation.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.StudentAttemptTest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckStudentAttemptForTestBaseResponse {

    @SerializedName("message")
    private String mMessage;
    /**
     * The keys "Overview" and "StudentsData" start with capitals, and Gson matches names
     * case-sensitively. A lower-case key in the response would therefore leave these fields null.
     */
    @SerializedName("Overview")
    private Overview mOverview;
    @SerializedName("StudentsData")
    private List<StudentsDatum> mStudentsData;
    @SerializedName("success")
    private Long mSuccess;

    public String getMessage() {
        return mMessage;
    }

    public Overview getOverview() {
        return mOverview;
    }

    public List<StudentsDatum> getStudentsData() {
        return mStudentsData;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setOverview(Overview mOverview) {
        this.mOverview = mOverview;
    }

    public void setStudentsData(List<StudentsDatum> mStudentsData) {
        this.mStudentsData = mStudentsData;
    }

    public void setSuccess(Long mSuccess) {
        this.mSuccess = mSuccess;
    }

}
