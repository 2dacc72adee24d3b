/*
 * Wraps the book-list reply. Its list of AnnouncementDatum entries is read from the JSON key
 * announcementData, alongside message and success. Any absent key leaves its field null, so
 * callers should check the list before iterating.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.BookList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBookListBaseResponse {

	@SerializedName("announcementData")
	private List<AnnouncementDatum> mAnnouncementData;
	@SerializedName("message")
	private String mMessage;
	@SerializedName("success")
	private Long mSuccess;

	public List<AnnouncementDatum> getAnnouncementData(){ return mAnnouncementData; }

	public String getMessage(){ return mMessage; }

	public Long getSuccess(){ return mSuccess; }

	public void setAnnouncementData(List<AnnouncementDatum> announcementData){ this.mAnnouncementData = announcementData; }

	public void setMessage(String message){ this.mMessage = message; }

	public void setSuccess(Long success){ this.mSuccess = success; }

}
