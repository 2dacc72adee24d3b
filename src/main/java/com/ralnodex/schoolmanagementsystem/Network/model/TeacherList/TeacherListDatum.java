/*
 * One teacher entry from the list reply, with institute, id, name, contact number and profile
 * photo held as Strings that Gson fills from the annotated keys.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TeacherList;

import com.google.gson.annotations.SerializedName;

public class TeacherListDatum {

    @SerializedName("instituteId")
    private String mInstituteId;
    @SerializedName("teacherContactNumber")
    private String mTeacherContactNumber;
    /**
     * The id is text and is never checked for presence here, so a missing key gives null rather
     * than an empty string.
     */
    @SerializedName("teacherId")
    private String mTeacherId;
    @SerializedName("teacherName")
    private String mTeacherName;
    /**
     * Holds whatever string the reply sends for the photo; this class neither loads nor validates
     * it.
     */
    @SerializedName("teacherProfilePhoto")
    private String mTeacherProfilePhoto;

    public String getInstituteId() {
        return mInstituteId;
    }

    public String getTeacherContactNumber() {
        return mTeacherContactNumber;
    }

    public String getTeacherId() {
        return mTeacherId;
    }

    public String getTeacherName() {
        return mTeacherName;
    }

    public String getTeacherProfilePhoto() {
        return mTeacherProfilePhoto;
    }

    public void setInstituteId(String instituteId) {
        mInstituteId = instituteId;
    }

    public void setTeacherContactNumber(String teacherContactNumber) {
        mTeacherContactNumber = teacherContactNumber;
    }

    public void setTeacherId(String teacherId) {
        mTeacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        mTeacherName = teacherName;
    }

    public void setTeacherProfilePhoto(String teacherProfilePhoto) {
        mTeacherProfilePhoto = teacherProfilePhoto;
    }

}
