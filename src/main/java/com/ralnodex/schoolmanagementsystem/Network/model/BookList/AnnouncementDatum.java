/*
 * Describes one book entry. Gson fills each field from the capitalised JSON key in its annotation,
 * so a reply that uses bookId instead of BookId leaves the field null. Every value, including the
 * added date, stays a String and is returned as received.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.BookList;

import com.google.gson.annotations.SerializedName;

public class AnnouncementDatum {

	@SerializedName("BatchId")
	private String mBatchId;
	/**
	 * Kept as raw text, so any date parsing or formatting is up to the caller.
	 */
	@SerializedName("BookAddedDate")
	private String mBookAddedDate;
	@SerializedName("BookFile")
	private String mBookFile;
	@SerializedName("BookId")
	private String mBookId;
	@SerializedName("BookName")
	private String mBookName;
	@SerializedName("BookThumbnail")
	private String mBookThumbnail;
	@SerializedName("InstituteId")
	private String mInstituteId;

	public String getBatchId(){ return mBatchId; }

	public String getBookAddedDate(){ return mBookAddedDate; }

	public String getBookFile(){ return mBookFile; }

	public String getBookId(){ return mBookId; }

	public String getBookName(){ return mBookName; }

	public String getBookThumbnail(){ return mBookThumbnail; }

	public String getInstituteId(){ return mInstituteId; }

	public void setBatchId(String batchId){ this.mBatchId = batchId; }

	public void setBookAddedDate(String bookAddedDate){ this.mBookAddedDate = bookAddedDate; }

	public void setBookFile(String bookFile){ this.mBookFile = bookFile; }

	public void setBookId(String bookId){ this.mBookId = bookId; }

	public void setBookName(String bookName){ this.mBookName = bookName; }

	public void setBookThumbnail(String bookThumbnail){ this.mBookThumbnail = bookThumbnail; }

	public void setInstituteId(String instituteId){ this.mInstituteId = instituteId; }

}
