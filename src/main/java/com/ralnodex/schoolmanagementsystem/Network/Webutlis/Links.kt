/*
 * Keeps state shared by every screen for as long as the process runs, since a Kotlin object has a
 * single instance: the chosen batch id and one list for each kind of loaded data, all starting
 * empty. The helpers stand apart: video_folder names the download folder on external storage,
 * which create_folder makes and findVideos reads into download_material_list.
 * get_real_path_of_video turns a picked Uri into a path, and VersionChecker reads the latest
 * version from the store page off the main thread.
 */
package com.ralnodex.schoolmanagementsystem.Network.Webutlis

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Model.CreateQuestion
import com.ralnodex.schoolmanagementsystem.Network.model.AdminSideTestResultPreview.SectionalSummary
import com.ralnodex.schoolmanagementsystem.Network.model.Banner.BannerListDatum
import com.ralnodex.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.ralnodex.schoolmanagementsystem.Network.model.CheckTestResult.TestQuestionListDatum as StudentAnswerDatum
import com.ralnodex.schoolmanagementsystem.Network.model.DoubtStudentList.DoubtsDatum as DoubtStudentDatum
import com.ralnodex.schoolmanagementsystem.Network.model.DoubtsConversation.DoubtsDatum
import com.ralnodex.schoolmanagementsystem.Network.model.FolderList.FolderListDatum
import com.ralnodex.schoolmanagementsystem.Network.model.GetLiveClassChat.LiveClassChat
import com.ralnodex.schoolmanagementsystem.Network.model.HomeWorkList.HomeworkDatum
import com.ralnodex.schoolmanagementsystem.Network.model.HomeworkSubmittedStudList.TestListDatum
import com.ralnodex.schoolmanagementsystem.Network.model.LiveClass.LiveClassListDatum
import com.ralnodex.schoolmanagementsystem.Network.model.LiveClassStudent.LiveClassStudentList
import com.ralnodex.schoolmanagementsystem.Network.model.StudentAttemptTest.StudentsDatum
import com.ralnodex.schoolmanagementsystem.Network.model.StudentList.StudentListDatum
import com.ralnodex.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.ralnodex.schoolmanagementsystem.Network.model.SubFolder.SubFolderListDatum
import com.ralnodex.schoolmanagementsystem.Network.model.SubSubFolder.SubSubFolderListDatum
import com.ralnodex.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.ralnodex.schoolmanagementsystem.Network.model.TestAttemptsStudentList.TestStudentsDatum
import com.ralnodex.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionListDatum
import java.io.File
import java.net.URL
import com.ralnodex.schoolmanagementsystem.Network.model.BookList.AnnouncementDatum as BookDatum
import com.ralnodex.schoolmanagementsystem.Network.model.GalleryListBaseResponse.AnnouncementDatum as GalleryDatum

/** What the screens share: the lists they last loaded, the chosen batch, and small helpers. */
object Links {

    /**
     * Starts empty; TestListActivity reads its current value at each test and question request.
     */
    var selected_batch_id: String = ""

    /**
     * Each list starts empty and is a var: a screen may fill one in place or swap in a new list,
     * and a holder of the old reference sees only in-place changes.
     */
    var banner_list: MutableList<BannerListDatum> = ArrayList()
    var batch_list: MutableList<BatchListDatum> = ArrayList()
    var dashboard_batch_list: MutableList<BatchListDatum> = ArrayList()
    var book_list: MutableList<BookDatum> = ArrayList()
    var gallery_list: MutableList<GalleryDatum> = ArrayList()
    var student_list: MutableList<StudentListDatum> = ArrayList()
    var Subscription_list: MutableList<SubscriptionListDatum> = ArrayList()
    var Folder_list: MutableList<FolderListDatum> = ArrayList()
    var Sub_Folder_list: MutableList<SubFolderListDatum> = ArrayList()
    var Sub_Sub_Folder_list: MutableList<SubSubFolderListDatum> = ArrayList()
    var Study_Material_list: MutableList<StudyMaterialList> = ArrayList()
    /**
     * Unlike the model lists around them, these three hold plain strings.
     */
    var File_Type_list: ArrayList<String> = ArrayList()
    var Attemate_list: ArrayList<String> = ArrayList()
    var selected_image_array_list: ArrayList<String> = ArrayList()
    var Live_schudle_class_list: MutableList<LiveClassListDatum> = ArrayList()
    var Live_past_class_list: MutableList<LiveClassListDatum> = ArrayList()
    var Live_chat_list: MutableList<LiveClassChat> = ArrayList()
    var Student_Live_class_list: MutableList<LiveClassStudentList> = ArrayList()
    var doubtConversion_list: MutableList<DoubtsDatum> = ArrayList()
    var doubtStudentList_list: MutableList<DoubtStudentDatum> = ArrayList()
    var pervious_hw_list: MutableList<HomeworkDatum> = ArrayList()
    var running_hw_list: MutableList<HomeworkDatum> = ArrayList()
    var submited_hw_student_list: MutableList<TestListDatum> = ArrayList()
    var test_question_list: MutableList<TestQuestionListDatum> = ArrayList()
    var Correct_student_ans: ArrayList<String> = ArrayList()
    var test_student_list: MutableList<TestStudentsDatum> = ArrayList()
    var no_test_student_attempt: MutableList<StudentsDatum> = ArrayList()
    var sectional_summary_student: MutableList<SectionalSummary> = ArrayList()
    var student_answer_list: MutableList<StudentAnswerDatum> = ArrayList()
    var create_question_list: MutableList<CreateQuestion> = ArrayList()
    /**
     * Filled by findVideos with the files found in video_folder.
     */
    var download_material_list: MutableList<File> = ArrayList()

    /** Where downloaded videos are kept. */
    val video_folder: File
        get() = File(Environment.getExternalStorageDirectory(), "School App/Videos")

    fun create_folder(context: Context) {
        // mkdirs also creates any missing parent folders and does nothing when the folder already
        // exists.
        video_folder.mkdirs()
    }

    /** Fills download_material_list with the videos in the download folder. */
    fun findVideos() {
        // Cleared first so that calling again does not add the same files twice.
        download_material_list.clear()
        // listFiles gives null when the folder is missing or unreadable, leaving the list empty;
        // subfolders are skipped, and names sort by character code, so "B.mp4" comes before
        // "a.mp4".
        video_folder.listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.let { download_material_list.addAll(it) }
    }

    /** The file path behind a picked media Uri; the Uri's own path when the provider has none. */
    fun get_real_path_of_video(context: Context, uri: Uri): String {
        // Asks the provider for the Uri's DATA column; use closes the cursor on every path,
        // including the early return.
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            // Only a first row with a non-null value is returned; anything else falls through.
            if (it.moveToFirst() && it.getString(0) != null) return it.getString(0)
        }
        // E.g. a Uri with path /x/12 and no DATA value returns "/x/12".
        return uri.path.toString()
    }

    fun Snackbar_Short(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /** The latest version name that the store lists for this app, or null when it cannot be read. */
    class VersionChecker : AsyncTask<String, String, String?>() {
        /**
         * Runs on the AsyncTask worker thread; any exception from the download or the match gives
         * null.
         */
        override fun doInBackground(vararg params: String): String? = try {
            // Reads the whole store page for this app as one string.
            val page = URL("https://play.google.com/store/apps/details?id=com.ralnodex.schoolmanagementsystem&hl=en").readText()
            // Takes the first dotted number, with at least one dot, written as [[["…"]]; e.g.
            // [[["2.1.4"]] gives 2.1.4, while [[["5"]] does not match and the result is null.
            Regex("\\[\\[\\[\"(\\d+(\\.\\d+)+)\"\\]\\]").find(page)?.groupValues?.get(1)
        } catch (e: Exception) {
            null
        }
    }
}
