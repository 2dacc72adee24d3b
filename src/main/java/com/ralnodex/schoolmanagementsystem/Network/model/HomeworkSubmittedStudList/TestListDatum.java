package com.ralnodex.schoolmanagementsystem.Network.model.HomeworkSubmittedStudList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestListDatum {
    /**
     * All keys here but submittedData start with a capital, unlike the other replies; Gson matches
     * names case-sensitively, so the annotations must keep this exact casing.
     */
    @SerializedName("BatchId")
    private String mBatchId;
    /**
     * Held as a String, not a boolean, so callers compare the server's text value themselves.
     */
    @SerializedName("HomeWorkChecked")
    private String mHomeWorkChecked;
    @SerializedName("HomeworkId")
    private String mHomeworkId;
    /**
     * Submission and update dates stay as unparsed text from the server.
     */
    @SerializedName("HomeworkSubmissionDate")
    private String mHomeworkSubmissionDate;
    @SerializedName("HomeworkUpdatedDate")
    private String mHomeworkUpdatedDate;
    @SerializedName("InstituteId")
    private String mInstituteId;
    @SerializedName("StudentContact")
    private String mStudentContact;
    @SerializedName("StudentId")
    private String mStudentId;
    @SerializedName("StudentName")
    private String mStudentName;
    /**
     * One of several id fields; this class keeps them apart and does not relate SubmissionId to
     * HomeworkId or StudentId.
     */
    @SerializedName("SubmissionId")
    private String mSubmissionId;
    /**
     * Null when the key is missing; the getter and setter pass the same list reference, so it is
     * shared, not copied.
     */
    @SerializedName("submittedData")
    private List<String> mSubmittedData;

    public String getBatchId() {
        return mBatchId;
    }

    public String getHomeWorkChecked() {
        return mHomeWorkChecked;
    }

    public String getHomeworkId() {
        return mHomeworkId;
    }

    public String getHomeworkSubmissionDate() {
        return mHomeworkSubmissionDate;
    }

    public String getHomeworkUpdatedDate() {
        return mHomeworkUpdatedDate;
    }

    public String getInstituteId() {
        return mInstituteId;
    }

    public String getStudentContact() {
        return mStudentContact;
    }

    public String getStudentId() {
        return mStudentId;
    }

    public String getStudentName() {
        return mStudentName;
    }

    public String getSubmissionId() {
        return mSubmissionId;
    }

    public List<String> getSubmittedData() {
        return mSubmittedData;
    }

    public void setBatchId(String batchId) {
        mBatchId = batchId;
    }

    public void setHomeWorkChecked(String homeWorkChecked) {
        mHomeWorkChecked = homeWorkChecked;
    }

    public void setHomeworkId(String homeworkId) {
        mHomeworkId = homeworkId;
    }

    public void setHomeworkSubmissionDate(String homeworkSubmissionDate) {
        mHomeworkSubmissionDate = homeworkSubmissionDate;
    }

    public void setHomeworkUpdatedDate(String homeworkUpdatedDate) {
        mHomeworkUpdatedDate = homeworkUpdatedDate;
    }

    public void setInstituteId(String instituteId) {
        mInstituteId = instituteId;
    }

    public void setStudentContact(String studentContact) {
        mStudentContact = studentContact;
    }

    public void setStudentId(String studentId) {
        mStudentId = studentId;
    }

    public void setStudentName(String studentName) {
        mStudentName = studentName;
    }

    public void setSubmissionId(String submissionId) {
        mSubmissionId = submissionId;
    }

    public void setSubmittedData(List<String> submittedData) {
        mSubmittedData = submittedData;
    }
}
