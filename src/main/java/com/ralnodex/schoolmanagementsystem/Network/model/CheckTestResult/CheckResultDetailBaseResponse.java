/*
 * Wraps the reply that returns a test's question list. Gson fills message, success and
 * testQuestionListData from those keys. Each list element is a TestQuestionListDatum, and the list
 * is null, not empty, when its key is absent.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.CheckTestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckResultDetailBaseResponse {

	@SerializedName("message")
	private String mMessage;
	@SerializedName("success")
	private Long mSuccess;
	@SerializedName("testQuestionListData")
	private List<TestQuestionListDatum> mTestQuestionListData;

	public String getMessage(){ return mMessage; }

	public Long getSuccess(){ return mSuccess; }

	public List<TestQuestionListDatum> getTestQuestionListData(){ return mTestQuestionListData; }

	public void setMessage(String message){ this.mMessage = message; }

	public void setSuccess(Long success){ this.mSuccess = success; }

	public void setTestQuestionListData(List<TestQuestionListDatum> testQuestionListData){ this.mTestQuestionListData = testQuestionListData; }

}
