package com.ralnodex.schoolmanagementsystem.Network.model.CheckTestResult;

import com.google.gson.annotations.SerializedName;

/**
 * Represents one question row of a checked test. Each row carries the question content and scoring
 * under khc-prefixed keys, the submitted answer, and test and section details. Gson binds each
 * field from its annotated key, with camelCase and snake_case names used exactly as written, so a
 * key spelled differently leaves its field null. All values are Strings, including marks and
 * timing, so callers must parse numbers themselves.
 */
public class TestQuestionListDatum {

	/**
	 * The answer text as received. Any comparison with mSubmittedAnswer is left to callers, and
	 * either value may be null if its key is missing.
	 */
	@SerializedName("khcAnswer")
	private String mKhcAnswer;
	@SerializedName("khcAnswerType")
	private String mKhcAnswerType;
	/**
	 * Choices arrive as one String, not a list, so splitting them into options happens outside
	 * this class.
	 */
	@SerializedName("khcChoices")
	private String mKhcChoices;
	/**
	 * Correct and incorrect marks are stored as text, so summing them needs parsing first. For
	 * example, Integer.parseInt("2") gives 2, while a non-numeric value throws
	 * NumberFormatException.
	 */
	@SerializedName("khcCorrectMarks")
	private String mKhcCorrectMarks;
	/**
	 * Explanation and main question body are HTML strings and need HTML rendering rather than
	 * plain-text display.
	 */
	@SerializedName("khcExplanationHtml")
	private String mKhcExplanationHtml;
	@SerializedName("khcIncorrectMarks")
	private String mKhcIncorrectMarks;
	@SerializedName("khcLanguage")
	private String mKhcLanguage;
	@SerializedName("khcMainHtml")
	private String mKhcMainHtml;
	@SerializedName("khcQuestionId")
	private String mKhcQuestionId;
	@SerializedName("khcQuestionType")
	private String mKhcQuestionType;
	@SerializedName("khcSectionId")
	private String mKhcSectionId;
	/**
	 * From here the JSON keys switch to snake_case, while the Java field names stay camelCase.
	 */
	@SerializedName("section_name")
	private String mSectionName;
	@SerializedName("submitted_answer")
	private String mSubmittedAnswer;
	@SerializedName("test_id")
	private String mTestId;
	@SerializedName("test_title")
	private String mTestTitle;
	/**
	 * Total time in minutes is stored as a String, so a value such as "30" must be parsed before
	 * any timing arithmetic.
	 */
	@SerializedName("test_total_time_in_mins")
	private String mTestTotalTimeInMins;
	@SerializedName("test_type")
	private String mTestType;
	@SerializedName("timing_type")
	private String mTimingType;

	public String getKhcAnswer(){ return mKhcAnswer; }

	public String getKhcAnswerType(){ return mKhcAnswerType; }

	public String getKhcChoices(){ return mKhcChoices; }

	public String getKhcCorrectMarks(){ return mKhcCorrectMarks; }

	public String getKhcExplanationHtml(){ return mKhcExplanationHtml; }

	public String getKhcIncorrectMarks(){ return mKhcIncorrectMarks; }

	public String getKhcLanguage(){ return mKhcLanguage; }

	public String getKhcMainHtml(){ return mKhcMainHtml; }

	public String getKhcQuestionId(){ return mKhcQuestionId; }

	public String getKhcQuestionType(){ return mKhcQuestionType; }

	public String getKhcSectionId(){ return mKhcSectionId; }

	public String getSectionName(){ return mSectionName; }

	public String getSubmittedAnswer(){ return mSubmittedAnswer; }

	public String getTestId(){ return mTestId; }

	public String getTestTitle(){ return mTestTitle; }

	public String getTestTotalTimeInMins(){ return mTestTotalTimeInMins; }

	public String getTestType(){ return mTestType; }

	public String getTimingType(){ return mTimingType; }

	public void setKhcAnswer(String khcAnswer){ this.mKhcAnswer = khcAnswer; }

	public void setKhcAnswerType(String khcAnswerType){ this.mKhcAnswerType = khcAnswerType; }

	public void setKhcChoices(String khcChoices){ this.mKhcChoices = khcChoices; }

	public void setKhcCorrectMarks(String khcCorrectMarks){ this.mKhcCorrectMarks = khcCorrectMarks; }

	public void setKhcExplanationHtml(String khcExplanationHtml){ this.mKhcExplanationHtml = khcExplanationHtml; }

	public void setKhcIncorrectMarks(String khcIncorrectMarks){ this.mKhcIncorrectMarks = khcIncorrectMarks; }

	public void setKhcLanguage(String khcLanguage){ this.mKhcLanguage = khcLanguage; }

	public void setKhcMainHtml(String khcMainHtml){ this.mKhcMainHtml = khcMainHtml; }

	public void setKhcQuestionId(String khcQuestionId){ this.mKhcQuestionId = khcQuestionId; }

	public void setKhcQuestionType(String khcQuestionType){ this.mKhcQuestionType = khcQuestionType; }

	public void setKhcSectionId(String khcSectionId){ this.mKhcSectionId = khcSectionId; }

	public void setSectionName(String sectionName){ this.mSectionName = sectionName; }

	public void setSubmittedAnswer(String submittedAnswer){ this.mSubmittedAnswer = submittedAnswer; }

	public void setTestId(String testId){ this.mTestId = testId; }

	public void setTestTitle(String testTitle){ this.mTestTitle = testTitle; }

	public void setTestTotalTimeInMins(String testTotalTimeInMins){ this.mTestTotalTimeInMins = testTotalTimeInMins; }

	public void setTestType(String testType){ this.mTestType = testType; }

	public void setTimingType(String timingType){ this.mTimingType = timingType; }

}
