/*
 * Holds one entry of the TestStudentsData list in TestAttemptStudentListBaseResponse. Gson sets
 * each field by reflection from its annotated key, so the getters and setters play no part in
 * parsing.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TestAttemptsStudentList;

import com.google.gson.annotations.SerializedName;

public class TestStudentsDatum {

    @SerializedName("StudentContactNumber")
    private String mStudentContactNumber;
    @SerializedName("StudentId")
    private String mStudentId;
    @SerializedName("StudentName")
    private String mStudentName;
    /**
     * The key is matched exactly, case included, so "Studentemail" here must match the server's
     * spelling; renaming the field itself is harmless because the annotation fixes the key.
     */
    @SerializedName("Studentemail")
    private String mStudentemail;
    /**
     * Date and time arrive as two separate strings and are stored as raw text, with no parsing or
     * checking here.
     */
    @SerializedName("testDate")
    private String mTestDate;
    @SerializedName("testTime")
    private String mTestTime;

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

    public String getmTestDate() {
        return mTestDate;
    }

    public String getmTestTime() {
        return mTestTime;
    }

    public void setStudentContactNumber(String studentContactNumber) {
        mStudentContactNumber = studentContactNumber;
    }

    public void setStudentId(String studentId) {
        mStudentId = studentId;
    }

    public void setStudentName(String studentName) {
        mStudentName = studentName;
    }

    public void setStudentemail(String studentemail) {
        mStudentemail = studentemail;
    }

    public void setmTestDate(String mTestDate) {
        this.mTestDate = mTestDate;
    }

    public void setmTestTime(String mTestTime) {
        this.mTestTime = mTestTime;
    }
}
