package com.ralnodex.schoolmanagementsystem.Network.model.ChapterList;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one chapter's id and name as bound by Gson, plus a selection flag that callers set and
 * read to track which chapters are chosen.
 */
public class ChapterListDatum {

	@SerializedName("chapterId")
	private String mChapterId;
	@SerializedName("chapterName")
	private String mChapterName;
	/**
	 * Package-private and unannotated, so Gson maps it to a JSON key is_selected when present and
	 * otherwise leaves it false.
	 */
	boolean is_selected;

	public String getChapterId(){ return mChapterId; }

	public String getChapterName(){ return mChapterName; }

	public boolean isIs_selected(){ return is_selected;}

	public void setChapterId(String chapterId){ this.mChapterId = chapterId; }

	public void setChapterName(String chapterName){ this.mChapterName = chapterName; }

	public void setIs_selected(boolean is_selected){ this.is_selected = is_selected;}

}
