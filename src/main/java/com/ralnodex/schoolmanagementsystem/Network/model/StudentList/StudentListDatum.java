/*
 * One student in the student list, mapped by Gson from the annotated keys. The institute id,
 * profile photo and email are Strings, while the contact number, id and name are typed as Object.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.StudentList;

import com.google.gson.annotations.SerializedName;

public class StudentListDatum {

    @SerializedName("instituteId")
    private String mInstituteId;
    /**
     * Because these fields are declared Object, Gson picks the Java type from the JSON token: a
     * string becomes a String, a number a Double, and a nested object a map. Callers must
     * therefore check the type before casting.
     */
    @SerializedName("studentContactNumber")
    private Object mStudentContactNumber;
    @SerializedName("studentId")
    private Object mStudentId;
    @SerializedName("studentName")
    private Object mStudentName;
    @SerializedName("studentProfilePhoto")
    private String mStudentProfilePhoto;
    /**
     * The field is mstudentEmail with a lower-case s, which is why its accessors are named
     * getMstudentEmail and setMstudentEmail.
     */
    @SerializedName("studentEmail")
    private String mstudentEmail;

    public String getInstituteId() {
        return mInstituteId;
    }

    public String getMstudentEmail() {
        return mstudentEmail;
    }

    public Object getStudentContactNumber() {
        return mStudentContactNumber;
    }

    public Object getStudentId() {
        return mStudentId;
    }

    public Object getStudentName() {
        return mStudentName;
    }

    public String getStudentProfilePhoto() {
        return mStudentProfilePhoto;
    }

    public void setInstituteId(String mInstituteId) {
        this.mInstituteId = mInstituteId;
    }

    public void setMstudentEmail(String mstudentEmail) {
        this.mstudentEmail = mstudentEmail;
    }

    public void setStudentContactNumber(Object mStudentContactNumber) {
        this.mStudentContactNumber = mStudentContactNumber;
    }

    public void setStudentId(Object mStudentId) {
        this.mStudentId = mStudentId;
    }

    public void setStudentName(Object mStudentName) {
        this.mStudentName = mStudentName;
    }

    public void setStudentProfilePhoto(String mStudentProfilePhoto) {
        this.mStudentProfilePhoto = mStudentProfilePhoto;
    }

}
