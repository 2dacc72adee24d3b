/*
 * One student's result row in the attempt-check response: the result id, student id, name, email
 * and contact number, the percentage, and the test date and time. Gson fills each field from its
 * annotated key. All values are Strings, so the percentage, date and time are kept as text exactly
 * as received, and any parsing is left to the caller.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.StudentAttemptTest;

import com.google.gson.annotations.SerializedName;

public class StudentsDatum {

    /**
     * The JSON key is spelled "precentage" and must stay so to match the response; the getter and
     * setter use the same spelling.
     */
    @SerializedName("precentage")
    private String mPrecentage;
    @SerializedName("resultId")
    private String mResultId;
    /**
     * The keys mix cases: "StudentContactNumber", "StudentId", "StudentName" and "Studentemail"
     * are capitalised, while "resultId", "testDate" and "testTime" are not. Gson matches each one
     * exactly.
     */
    @SerializedName("StudentContactNumber")
    private String mStudentContactNumber;
    @SerializedName("StudentId")
    private String mStudentId;
    @SerializedName("StudentName")
    private String mStudentName;
    @SerializedName("Studentemail")
    private String mStudentemail;
    @SerializedName("testDate")
    private String mTestDate;
    @SerializedName("testTime")
    private String mTestTime;

    public String getPrecentage() {
        return mPrecentage;
    }

    public String getResultId() {
        return mResultId;
    }

    public String getStudentContactNumber() {
        return mStudentContactNumber;
    }

    public String getStudentId() {
        return mStudentId;
    }

    public String getStudentName() {
        return mStudentName;
    }

    public String getStudentemail() {
        return mStudentemail;
    }

    public String getTestDate() {
        return mTestDate;
    }

    public String getTestTime() {
        return mTestTime;
    }

    public void setPrecentage(String mPrecentage) {
        this.mPrecentage = mPrecentage;
    }

    public void setResultId(String mResultId) {
        this.mResultId = mResultId;
    }

    public void setStudentContactNumber(String mStudentContactNumber) {
        this.mStudentContactNumber = mStudentContactNumber;
    }

    public void setStudentId(String mStudentId) {
        this.mStudentId = mStudentId;
    }

    public void setStudentName(String mStudentName) {
        this.mStudentName = mStudentName;
    }

    public void setStudentemail(String mStudentemail) {
        this.mStudentemail = mStudentemail;
    }

    public void setTestDate(String mTestDate) {
        this.mTestDate = mTestDate;
    }

    public void setTestTime(String mTestTime) {
        this.mTestTime = mTestTime;
    }

}
