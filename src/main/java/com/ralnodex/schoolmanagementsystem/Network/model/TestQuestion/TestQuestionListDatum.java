/*
 * Holds one question of a test as sent by the server, plus a local selection flag. Gson copies
 * each annotated key into its field and callers read the values through the getters, while
 * is_selected can be changed afterwards through its setter.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TestQuestion;

import com.google.gson.annotations.SerializedName;

public class TestQuestionListDatum {

    @SerializedName("khcAnswer")
    private String mKhcAnswer;
    @SerializedName("khcAnswerType")
    private String mKhcAnswerType;
    /**
     * Choices come as one string, not a list, so any splitting into separate options is left to
     * the code that reads it.
     */
    @SerializedName("khcChoices")
    private String mKhcChoices;
    /**
     * Marks for a right and a wrong answer are kept as text; turning them into numbers for scoring
     * needs parsing, and a null here means the key was absent.
     */
    @SerializedName("khcCorrectMarks")
    private String mKhcCorrectMarks;
    /**
     * Explanation and question body are HTML strings stored as received, with no escaping or
     * cleaning in this class.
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
     * Each question also carries the test's id, title, time limit and type keys, so these values
     * come along with every element of the list rather than only once in the wrapper.
     */
    @SerializedName("test_id")
    private String mTestId;
    @SerializedName("test_title")
    private String mTestTitle;
    @SerializedName("test_total_time_in_mins")
    private String mTestTotalTimeInMins;
    @SerializedName("test_type")
    private String mTestType;
    @SerializedName("timing_type")
    private String mTimingType;
    /**
     * Has no annotation, so Gson matches it to a key spelled is_selected and, when the reply lacks
     * that key, leaves it false, the default for a boolean; it is public, so code can set it
     * directly as well as through setIs_selected.
     */
    public boolean is_selected;

    public String getKhcAnswer() {
        return mKhcAnswer;
    }

    public String getKhcAnswerType() {
        return mKhcAnswerType;
    }

    public String getKhcChoices() {
        return mKhcChoices;
    }

    public String getKhcCorrectMarks() {
        return mKhcCorrectMarks;
    }

    public String getKhcExplanationHtml() {
        return mKhcExplanationHtml;
    }

    public String getKhcIncorrectMarks() {
        return mKhcIncorrectMarks;
    }

    public String getKhcLanguage() {
        return mKhcLanguage;
    }

    public String getKhcMainHtml() {
        return mKhcMainHtml;
    }

    public String getKhcQuestionId() {
        return mKhcQuestionId;
    }

    public String getKhcQuestionType() {
        return mKhcQuestionType;
    }

    public String getKhcSectionId() {
        return mKhcSectionId;
    }

    public String getTestId() {
        return mTestId;
    }

    public String getTestTitle() {
        return mTestTitle;
    }

    public String getTestTotalTimeInMins() {
        return mTestTotalTimeInMins;
    }

    public String getTestType() {
        return mTestType;
    }

    public String getTimingType() {
        return mTimingType;
    }

    /**
     * Reports the flag set by setIs_selected or by direct assignment; nothing in this class resets
     * it between uses.
     */
    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setKhcAnswer(String khcAnswer) {
        mKhcAnswer = khcAnswer;
    }

    public void setKhcAnswerType(String khcAnswerType) {
        mKhcAnswerType = khcAnswerType;
    }

    public void setKhcChoices(String khcChoices) {
        mKhcChoices = khcChoices;
    }

    public void setKhcCorrectMarks(String khcCorrectMarks) {
        mKhcCorrectMarks = khcCorrectMarks;
    }

    public void setKhcExplanationHtml(String khcExplanationHtml) {
        mKhcExplanationHtml = khcExplanationHtml;
    }

    public void setKhcIncorrectMarks(String khcIncorrectMarks) {
        mKhcIncorrectMarks = khcIncorrectMarks;
    }

    public void setKhcLanguage(String khcLanguage) {
        mKhcLanguage = khcLanguage;
    }

    public void setKhcMainHtml(String khcMainHtml) {
        mKhcMainHtml = khcMainHtml;
    }

    public void setKhcQuestionId(String khcQuestionId) {
        mKhcQuestionId = khcQuestionId;
    }

    public void setKhcQuestionType(String khcQuestionType) {
        mKhcQuestionType = khcQuestionType;
    }

    public void setKhcSectionId(String khcSectionId) {
        mKhcSectionId = khcSectionId;
    }

    public void setTestId(String testId) {
        mTestId = testId;
    }

    public void setTestTitle(String testTitle) {
        mTestTitle = testTitle;
    }

    public void setTestTotalTimeInMins(String testTotalTimeInMins) {
        mTestTotalTimeInMins = testTotalTimeInMins;
    }

    public void setTestType(String testType) {
        mTestType = testType;
    }

    public void setTimingType(String timingType) {
        mTimingType = timingType;
    }

}
