/*
 * Wraps the chapter-list reply, which Gson fills from the keys chapterListData, message and
 * success. A missing chapterListData key leaves the list null rather than empty, and a missing
 * success leaves the boxed Long null.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.ChapterList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChapterListBaseResponse {

	@SerializedName("chapterListData")
	private List<ChapterListDatum> mChapterListData;
	@SerializedName("message")
	private String mMessage;
	@SerializedName("success")
	private Long mSuccess;

	public List<ChapterListDatum> getChapterListData(){ return mChapterListData; }

	public String getMessage(){ return mMessage; }

	public Long getSuccess(){ return mSuccess; }

	public void setChapterListData(List<ChapterListDatum> chapterListData){ this.mChapterListData = chapterListData; }

	public void setMessage(String message){ this.mMessage = message; }

	public void setSuccess(Long success){ this.mSuccess = success; }

}
