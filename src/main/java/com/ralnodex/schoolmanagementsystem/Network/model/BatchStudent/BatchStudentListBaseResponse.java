/*
 * Holds a parsed student-list reply. Gson fills the three fields from the JSON keys named in the
 * annotations, leaves any absent key null, and callers read the values through the getters.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.BatchStudent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatchStudentListBaseResponse {

	@SerializedName("message")
	private String mMessage;
	@SerializedName("studentListData")
	private List<StudentListDatum> mStudentListData;
	/**
	 * Boxed, so a reply without this key yields null, and unboxing that into a primitive long
	 * throws NullPointerException.
	 */
	@SerializedName("success")
	private Long mSuccess;

	public String getMessage(){ return mMessage; }

	public List<StudentListDatum> getStudentListData(){ return mStudentListData; }

	public Long getSuccess(){ return mSuccess; }

	public void setMessage(String message){ this.mMessage = message; }

	public void setStudentListData(List<StudentListDatum> studentListData){ this.mStudentListData = studentListData; }

	public void setSuccess(Long success){ this.mSuccess = success; }

}
