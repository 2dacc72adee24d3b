/*
 * Carries one student entry from the list reply, mapped field by field from JSON by Gson. It also
 * holds a selection flag that callers set through setIs_selected and read back with isIs_selected.
 * Because the flag sits on the same object as the data, the selection goes wherever the entry is
 * passed.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.BatchStudent;

import com.google.gson.annotations.SerializedName;

public class StudentListDatum {

	@SerializedName("instituteId")
	private String mInstituteId;
	/**
	 * Has no SerializedName, so Gson binds it to a JSON key named is_selected when present.
	 * Otherwise it stays false after parsing, and it is written under that name if this object is
	 * serialized.
	 */
	private boolean is_selected;
	@SerializedName("studentContactNumber")
	private String mStudentContactNumber;
	@SerializedName("studentEmail")
	private String mStudentEmail;
	@SerializedName("studentId")
	private String mStudentId;
	@SerializedName("studentName")
	private String mStudentName;
	@SerializedName("studentProfilePhoto")
	private String mStudentProfilePhoto;

	public String getInstituteId(){ return mInstituteId; }

	public String getStudentContactNumber(){ return mStudentContactNumber; }

	public String getStudentEmail(){ return mStudentEmail; }

	public String getStudentId(){ return mStudentId; }

	public String getStudentName(){ return mStudentName; }

	public String getStudentProfilePhoto(){ return mStudentProfilePhoto; }

	public boolean isIs_selected(){ return is_selected;}

	public void setInstituteId(String instituteId){ this.mInstituteId = instituteId; }

	public void setIs_selected(boolean is_selected){ this.is_selected = is_selected;}

	public void setStudentContactNumber(String studentContactNumber){ this.mStudentContactNumber = studentContactNumber; }

	public void setStudentEmail(String studentEmail){ this.mStudentEmail = studentEmail; }

	public void setStudentId(String studentId){ this.mStudentId = studentId; }

	public void setStudentName(String studentName){ this.mStudentName = studentName; }

	public void setStudentProfilePhoto(String studentProfilePhoto){ this.mStudentProfilePhoto = studentProfilePhoto; }

}
