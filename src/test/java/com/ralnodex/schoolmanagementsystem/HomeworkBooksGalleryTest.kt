/*
 * Drives the homework, book and gallery screens under Robolectric against the test backend: each
 * test seeds rows with backend.insert, signs a user in, works the screens by clicking and typing,
 * then asserts on views and on the stored rows. Before every test the institute id "43" and batch
 * "1" are put where the screens read them, matching the instituteId and batchId every seeded row
 * carries. Add and edit flows open the form from the list, wait for the form to finish, then pause
 * and resume the list's controller so it loads again before the next check. File pickers are
 * answered through the activity's shadow with receiveResult, and date pickers through the latest
 * shown dialog.
 */
package com.ralnodex.schoolmanagementsystem

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import com.ralnodex.schoolmanagementsystem.Activity.Book.AddBookActivity
import com.ralnodex.schoolmanagementsystem.Activity.Book.BookListActivity
import com.ralnodex.schoolmanagementsystem.Activity.Gallery.AddGalleryActivity
import com.ralnodex.schoolmanagementsystem.Activity.Gallery.GalleryActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeWork.AddHomeWorkActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeWork.AddStudentUploadHWActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeWork.StudentListHWActivity
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class HomeworkBooksGalleryTest : AppTest() {

    /**
     * Runs before each test; commit() writes synchronously, so the institute id is stored before
     * any activity of the test reads the preferences.
     */
    @Before
    fun launcherState() {
        // What the launcher and the home's batch strip store.
        app.getSharedPreferences("User Info", Context.MODE_PRIVATE).edit().putString("Ins_id", "43").commit()
        // Links.selected_batch_id is reached through the class, so its value outlives a single
        // test; setting it here gives every test the same batch.
        Links.selected_batch_id = "1"
    }


    /** Answers the screen's file picker with [file] under the picker's result key. */
    private fun pickPath(activity: Activity, key: String, file: File) {
        // nextStartedActivityForResult removes the oldest pending request from the shadow's queue,
        // so each call must follow exactly one click that started a picker; the result is then
        // delivered to that request as RESULT_OK with a one-path list under key.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(key, arrayListOf(file.path)))
    }

    /**
     * The month is zero-based as in DatePickerDialog: pickDate(add, start, 2099, 0, 10) later
     * reads back as "2099-01-10", and (2099, 1, 20) as "2099-02-20".
     */
    private fun pickDate(activity: Activity, field: Int, year: Int, month: Int, day: Int) {
        activity.click(field)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        // Pressing the positive button runs the dialog's date-set listener; idling the main looper
        // then runs anything it posted, so the field's text is set before the caller asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Seeds one homework of batch "1" starting 2000-01-01; only the due date varies, and it
     * decides the tab: "2999-12-31" lists under running, "2000-01-02" under previous, as the first
     * test checks.
     */
    private fun homework(id: String, title: String, due: String) = backend.insert("homework",
        "khcHomewWorkId", id, "batchId", "1", "instituteId", "43", "khcHomeworkTitle", title,
        "khcDescription", "Read the chapter", "khcSubject", "Science", "khcChapter", "", "khcStartdate", "2000-01-01",
        "khcEnddate", due, "khcHomeWorkFile", "", "khcFileType", "", "khcAddedDate", "2000-01-01")

    @Test
    fun homeworkListShowsRunningAndPreviousTabs() {
        homework("70", "Essay", "2999-12-31")
        homework("71", "Old sums", "2000-01-02")
        signIn("3")
        val list = start(HomeWorkListActivity::class.java)
        // Both lists load in the background, so the test waits until each has an adapter before
        // reading rows.
        waitUntil { list.list(R.id.runing_hw_rv_list).adapter != null && list.list(R.id.past_hw_rv_list).adapter != null }
        assertEquals("Essay", row(list.list(R.id.runing_hw_rv_list), 0).text(R.id.topic_name_txt))
        // A count of one shows the past-due "Old sums" is not also in the running list.
        assertEquals(1, list.list(R.id.runing_hw_rv_list).adapter!!.itemCount)

        val tabs = list.findViewById<com.google.android.material.tabs.TabLayout>(R.id.homework_tab_layout)
        // Selecting tab index 1 swaps which list is shown; the running list goes GONE rather than
        // being emptied.
        tabs.getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, list.list(R.id.past_hw_rv_list).visibility)
        assertEquals(View.GONE, list.list(R.id.runing_hw_rv_list).visibility)
        assertEquals("Old sums", row(list.list(R.id.past_hw_rv_list), 0).text(R.id.topic_name_txt))
        assertEquals(1, list.list(R.id.past_hw_rv_list).adapter!!.itemCount)
    }

    @Test
    fun staffAddsEditsAndDeletesHomework() {
        signIn("3")
        // Built through a controller, not start, so the same list can be paused and resumed after
        // each save to make it load again.
        val screen = Robolectric.buildActivity(HomeWorkListActivity::class.java).setup()
        val list = screen.get()
        waitUntil { list.list(R.id.runing_hw_rv_list).adapter != null }
        list.click(R.id.add_home_work_detail_fab)
        val add = next(list, AddHomeWorkActivity::class.java)

        // Validation runs field by field: an empty form reports the title first, and only once a
        // title is typed (and its error cleared) does the date error appear.
        add.click(R.id.btn_submit)
        assertEquals("Please enter the homework title", add.text(R.id.et_hw_title_error))
        add.type(R.id.et_hw_title, "Essay")
        add.click(R.id.btn_submit)
        assertEquals("", add.text(R.id.et_hw_title_error))
        assertEquals("Please select the start and due dates", add.text(R.id.hw_date_error))

        add.type(R.id.et_hw_description, "Write about rivers")
        add.type(R.id.et_hw_subject, "English")
        add.type(R.id.et_hw_chapter, "Rivers")
        pickDate(add, R.id.start_date_txt, 2099, 0, 10)
        pickDate(add, R.id.due_date_txt, 2099, 1, 20)
        assertEquals("2099-02-20", add.text(R.id.due_date_txt))
        // Clicking the file field starts the document picker, which pickPath answers under
        // "SELECTED_DOCS".
        add.click(R.id.hw_file_txt)
        pickPath(add, "SELECTED_DOCS", picture("task.png"))
        add.click(R.id.btn_submit)
        // The form finishes only after the save has gone through, so isFinishing marks the point
        // where the backend holds the row.
        waitUntil { add.isFinishing }
        // The table was empty, so the first row is the one just saved.
        val stored = backend.first("homework") { true }
        assertEquals("Rivers", stored["khcChapter"])
        // The picked file is uploaded and stored as a URL under the backend's files/ path, not as
        // the local path.
        assertTrue(("" + stored["khcHomeWorkFile"]).startsWith(backend.baseUrl + "files/"))

        screen.pause().resume()
        waitUntil { list.list(R.id.runing_hw_rv_list).adapter?.itemCount == 1 }
        // The edit icon opens the same form, filled from the row, as the next asserts on title and
        // start date show.
        row(list.list(R.id.runing_hw_rv_list), 0).findViewById<View>(R.id.edit_img).performClick()
        val edit = next(list, AddHomeWorkActivity::class.java)
        assertEquals("Essay", edit.text(R.id.et_hw_title))
        assertEquals("2099-01-10", edit.text(R.id.start_date_txt))
        edit.type(R.id.et_hw_title, "Long essay")
        edit.click(R.id.btn_submit)
        waitUntil { edit.isFinishing }
        // Reads the same row object as before, relying on the backend updating it in place: the
        // title changed, the chapter stayed.
        assertEquals(listOf("Long essay", "Rivers"), listOf("khcHomeworkTitle", "khcChapter").map { stored[it] })

        screen.pause().resume()
        waitUntil { row(list.list(R.id.runing_hw_rv_list), 0).text(R.id.topic_name_txt) == "Long essay" }
        row(list.list(R.id.runing_hw_rv_list), 0).findViewById<View>(R.id.edit_img).performClick()
        val delete = next(list, AddHomeWorkActivity::class.java)
        // The delete icon shows on a form opened from an existing row.
        assertEquals(View.VISIBLE, delete.findViewById<View>(R.id.delete_hw_img).visibility)
        delete.click(R.id.delete_hw_img)
        waitUntil { delete.isFinishing }
        screen.pause().resume()
        // After the delete and a reload the running list is empty.
        waitUntil { list.list(R.id.runing_hw_rv_list).adapter?.itemCount == 0 }
    }

    @Test
    fun studentSubmitsHomeworkAndStaffSeesIt() {
        homework("70", "Essay", "2999-12-31")
        signIn("4")
        val list = start(HomeWorkListActivity::class.java)
        // User "4" gets no add button and, below, no edit icon on a row; its view icon opens the
        // upload form instead.
        assertEquals(View.GONE, list.findViewById<View>(R.id.add_home_work_detail_fab).visibility)
        waitUntil { list.list(R.id.runing_hw_rv_list).adapter?.itemCount == 1 }
        val item = row(list.list(R.id.runing_hw_rv_list), 0)
        assertEquals(View.GONE, item.findViewById<View>(R.id.edit_img).visibility)
        item.findViewById<View>(R.id.view_img).performClick()
        val upload = next(list, AddStudentUploadHWActivity::class.java)

        upload.click(R.id.btn_submit)
        // The upload needs two files: with none picked, and with one at the second submit, the
        // same snackbar appears and nothing is sent.
        assertEquals("Please upload at least two files", snackbar(upload))
        // The slots preview the pick with ImageView.setImageURI, which Robolectric cannot decode
        // from a file Uri, so the pages are written only after the picks: the preview then just
        // logs that it cannot open them, and the upload sends the files.
        val pages = listOf(File(app.cacheDir, "page1.png"), File(app.cacheDir, "page2.png"))
        pages.forEach { it.delete() }
        upload.click(R.id.img_icon1)
        pickPath(upload, "SELECTED_PHOTOS", pages[0])
        upload.click(R.id.btn_submit)
        assertEquals("Please upload at least two files", snackbar(upload))
        upload.click(R.id.img_icon2)
        pickPath(upload, "SELECTED_PHOTOS", pages[1])
        // The bare names give the same cacheDir paths already handed to the two slots, so the
        // files exist by the time the upload reads them.
        pages.forEach { picture(it.name) }
        upload.click(R.id.btn_submit)
        // The success message arrives from the network callback, hence the wait.
        waitUntil { snackbar(upload) == "Homework submitted" }

        // Signing in as staff in the same test; a fresh list screen is opened under the new user.
        signIn("3")
        val staffList = start(HomeWorkListActivity::class.java)
        waitUntil { staffList.list(R.id.runing_hw_rv_list).adapter?.itemCount == 1 }
        row(staffList.list(R.id.runing_hw_rv_list), 0).findViewById<View>(R.id.view_img).performClick()
        // For staff the view icon opens the list of submissions instead of the upload form.
        val submitted = next(staffList, StudentListHWActivity::class.java)
        waitUntil { submitted.list(R.id.student_submitted_rv).adapter?.itemCount == 1 }
        val sub = row(submitted.list(R.id.student_submitted_rv), 0)
        assertEquals("Sita Student", sub.text(R.id.student_name_txt))
        // Two files were sent, so the second file link shows and the third stays GONE.
        assertEquals(View.VISIBLE, sub.findViewById<View>(R.id.file2_txt).visibility)
        assertEquals(View.GONE, sub.findViewById<View>(R.id.file3_txt).visibility)
    }

    @Test
    fun staffSeeThisHomeworksSubmissionsOpenTheFilesAndMarkThemChecked() {
        homework("70", "Essay", "2999-12-31")
        homework("71", "Sums", "2999-12-31")
        // Each triple is submission id, homework id and student name; one submission per homework,
        // so the screen for homework "70" must leave out the one for "71".
        for ((id, hw, name) in listOf(Triple("80", "70", "Sita Student"), Triple("81", "71", "Ravi Roy"))) {
            backend.insert("submissions", "SubmissionId", id, "HomeworkId", hw, "BatchId", "1", "InstituteId", "43",
                "StudentId", "3", "StudentName", name, "StudentContact", "9000000003", "HomeworkSubmissionDate", "2026-05-01",
                "HomeworkUpdatedDate", "2026-05-01", "HomeWorkChecked", "0",
                "submittedData", listOf(backend.baseUrl + "files/a.png", backend.baseUrl + "files/b.png"))
        }
        signIn("2")
        val list = start(HomeWorkListActivity::class.java)
        waitUntil { list.list(R.id.runing_hw_rv_list).adapter?.itemCount == 2 }
        // Row 0 is "Essay", as the title on the opened screen confirms.
        row(list.list(R.id.runing_hw_rv_list), 0).findViewById<View>(R.id.view_img).performClick()
        val screen = next(list, StudentListHWActivity::class.java)
        assertEquals("Essay", screen.text(R.id.tvTitle))
        // The header joins the homework's start and due dates into one line.
        assertEquals("From 2000-01-01 To 2999-12-31", screen.text(R.id.date_time_txt))
        waitUntil { screen.list(R.id.student_submitted_rv).adapter != null }
        // Only the submission for this homework is listed, out of the two seeded.
        assertEquals(1, screen.list(R.id.student_submitted_rv).adapter!!.itemCount)
        val sub = row(screen.list(R.id.student_submitted_rv), 0)
        assertEquals("Sita Student", sub.text(R.id.student_name_txt))
        assertEquals("9000000003", sub.text(R.id.student_contact_txt))
        assertEquals("2026-05-01", sub.text(R.id.submission_date_txt))

        // The second file link opens the second URL of submittedData in a viewer through
        // ACTION_VIEW.
        sub.findViewById<View>(R.id.file2_txt).performClick()
        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals(backend.baseUrl + "files/b.png", viewer.dataString)

        // Marking checked writes "1" to HomeWorkChecked and redraws the row with a disabled
        // "Checked" button.
        sub.findViewById<View>(R.id.checked_btn).performClick()
        waitUntil { snackbar(screen) == "Homework checked" }
        assertEquals("1", backend.first("submissions") { it["SubmissionId"] == "80" }["HomeWorkChecked"])
        val checked = row(screen.list(R.id.student_submitted_rv), 0)
        assertEquals("Checked", checked.text(R.id.checked_btn))
        assertEquals(false, checked.findViewById<View>(R.id.checked_btn).isEnabled)
    }

    @Test
    fun bookListShowsBooksAndOpensTheFile() {
        backend.insert("books", "BookId", "90", "BatchId", "1", "InstituteId", "43", "BookName", "Physics Part 1",
            "BookThumbnail", backend.baseUrl + "files/t.png", "BookFile", backend.baseUrl + "files/physics.pdf", "BookAddedDate", "2026-04-02")
        signIn("4")
        val list = start(BookListActivity::class.java)
        // A student sees no add button and, on the row, no edit icon.
        assertEquals(View.GONE, list.findViewById<View>(R.id.book_detail_fab).visibility)
        waitUntil { list.list(R.id.book_rv_list).adapter?.itemCount == 1 }
        val item = row(list.list(R.id.book_rv_list), 0)
        assertEquals("Physics Part 1", item.text(R.id.book_name_txt))
        assertEquals("2026-04-02", item.text(R.id.book_date_txt))
        assertEquals(View.GONE, item.findViewById<View>(R.id.edit_img).visibility)
        // Tapping the row itself opens the book's file, not the thumbnail.
        item.performClick()
        val viewer = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals(backend.baseUrl + "files/physics.pdf", viewer.dataString)
    }

    @Test
    fun staffAddsEditsAndDeletesABook() {
        backend.insert("books", "BookId", "90", "BatchId", "1", "InstituteId", "43", "BookName", "Physics Part 1",
            "BookThumbnail", "", "BookFile", "", "BookAddedDate", "2026-04-02")
        signIn("3")
        val screen = Robolectric.buildActivity(BookListActivity::class.java).setup()
        val list = screen.get()
        waitUntil { list.list(R.id.book_rv_list).adapter != null }
        list.click(R.id.book_detail_fab)
        val add = next(list, AddBookActivity::class.java)

        // The book form checks in order: title (field error), then thumbnail (snackbar), then book
        // file (snackbar).
        add.click(R.id.btn_submit)
        assertEquals("Please enter the book title", add.text(R.id.et_book_title_error))
        add.type(R.id.et_book_title, "Chemistry")
        add.click(R.id.btn_submit)
        assertEquals("Please select the thumbnail image", snackbar(add))
        add.click(R.id.img_icon1)
        // The image slot first shows a chooser card with gallery and camera options.
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.selection_cv).visibility)
        add.click(R.id.galley_gallery_txt)
        // a picture whose provider gives no file path is taken with the Uri's path
        pickWithoutPath(add)
        // With no file path from the provider, the form falls back to the Uri's path, here "/1".
        waitUntil { add.image_File?.path == "/1" }
        add.click(R.id.img_icon1)
        add.click(R.id.galley_gallery_txt)
        // A second pick replaces the first; the wait checks the new file's name.
        pick(add, picture("cover.png"))
        waitUntil { add.image_File?.name == "cover.png" }
        add.click(R.id.btn_submit)
        assertEquals("Please select the book file", snackbar(add))
        add.click(R.id.img_icon2)
        pickPath(add, "SELECTED_DOCS", picture("chemistry.pdf"))
        add.click(R.id.btn_submit)
        waitUntil { add.isFinishing }

        screen.pause().resume()
        // The new book is listed after the seeded one, so it is row 1.
        waitUntil { list.list(R.id.book_rv_list).adapter?.itemCount == 2 }
        row(list.list(R.id.book_rv_list), 1).findViewById<View>(R.id.edit_img).performClick()
        val edit = next(list, AddBookActivity::class.java)
        assertEquals("Chemistry", edit.text(R.id.et_book_title))
        edit.type(R.id.et_book_title, "Chemistry II")
        // a new cover from the camera
        edit.click(R.id.img_icon1)
        edit.click(R.id.camera_gallery_txt)
        // shoot answers the camera request; the cover then becomes a file named camera.jpg.
        shoot(edit)
        waitUntil { edit.image_File?.name == "camera.jpg" }
        edit.click(R.id.btn_submit)
        waitUntil { edit.isFinishing }
        // The seeded book keeps its name and order; only the edited one changes.
        assertEquals(listOf("Physics Part 1", "Chemistry II"), backend.table("books").map { it["BookName"] })

        screen.pause().resume()
        waitUntil { row(list.list(R.id.book_rv_list), 1).text(R.id.book_name_txt) == "Chemistry II" }
        row(list.list(R.id.book_rv_list), 1).findViewById<View>(R.id.edit_img).performClick()
        val delete = next(list, AddBookActivity::class.java)
        assertEquals(View.VISIBLE, delete.findViewById<View>(R.id.delete_book_rel).visibility)
        delete.click(R.id.delete_book_rel)
        waitUntil { delete.isFinishing }
        screen.pause().resume()
        waitUntil { list.list(R.id.book_rv_list).adapter?.itemCount == 1 }
        // The delete removed only the book being edited.
        assertEquals("90", backend.table("books").single()["BookId"])
    }

    @Test
    fun galleryShowsImagesAndNamesInTwoColumns() {
        for (id in listOf("60", "61")) backend.insert("gallery", "GalleryId", id, "batchId", "1", "instituteId", "43",
            "GalleryName", "Sports day $id", "GalleryImage", "", "GalleryAddedDate", "2026-04-03")
        signIn("4")
        val grid = start(GalleryActivity::class.java)
        assertEquals(View.GONE, grid.findViewById<View>(R.id.gallery_detail_fab).visibility)
        waitUntil { grid.list(R.id.gallery_rv).adapter?.itemCount == 2 }
        // The grid lays the gallery out in two columns.
        assertEquals(2, (grid.list(R.id.gallery_rv).layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        val cell = row(grid.list(R.id.gallery_rv), 1)
        assertEquals("Sports day 61", cell.text(R.id.gallery_name_txt))
        // The second cell carries its own name, and a student gets no edit icon on it.
        assertEquals(View.GONE, cell.findViewById<View>(R.id.edit_img).visibility)
    }

    @Test
    fun staffAddsEditsAndDeletesAGalleryImage() {
        signIn("2")
        val screen = Robolectric.buildActivity(GalleryActivity::class.java).setup()
        val grid = screen.get()
        waitUntil { grid.list(R.id.gallery_rv).adapter != null }
        grid.click(R.id.gallery_detail_fab)
        val add = next(grid, AddGalleryActivity::class.java)

        add.click(R.id.btn_submit)
        assertEquals("Please enter the name", add.text(R.id.et_name_error))
        add.type(R.id.et_name, "Annual day")
        // Tapping the image area opens the same gallery/camera chooser as the book form.
        add.click(R.id.img_layout)
        add.click(R.id.galley_gallery_txt)
        pick(add, picture("stage.png"))
        // batch_File is set once the picked picture is taken in; submitting before then would have
        // no image.
        waitUntil { add.batch_File != null }
        add.click(R.id.btn_submit)
        waitUntil { add.isFinishing }
        // The picture is uploaded and stored as a URL under files/.
        assertTrue(("" + backend.first("gallery") { true }["GalleryImage"]).startsWith(backend.baseUrl + "files/"))

        screen.pause().resume()
        waitUntil { grid.list(R.id.gallery_rv).adapter?.itemCount == 1 }
        row(grid.list(R.id.gallery_rv), 0).findViewById<View>(R.id.edit_img).performClick()
        val edit = next(grid, AddGalleryActivity::class.java)
        assertEquals("Annual day", edit.text(R.id.et_name))
        edit.type(R.id.et_name, "Annual day 2026")
        // a new picture from the camera
        edit.click(R.id.img_layout)
        edit.click(R.id.camera_gallery_txt)
        shoot(edit)
        // After the camera shot the form holds camera.jpg as the new picture.
        waitUntil { edit.batch_File?.name == "camera.jpg" }
        edit.click(R.id.btn_submit)
        waitUntil { edit.isFinishing }
        assertEquals("Annual day 2026", backend.first("gallery") { true }["GalleryName"])

        screen.pause().resume()
        waitUntil { row(grid.list(R.id.gallery_rv), 0).text(R.id.gallery_name_txt) == "Annual day 2026" }
        row(grid.list(R.id.gallery_rv), 0).findViewById<View>(R.id.edit_img).performClick()
        val delete = next(grid, AddGalleryActivity::class.java)
        // The delete control sits on a form opened from an existing item.
        delete.click(R.id.gallery_delete_rel)
        waitUntil { delete.isFinishing }
        screen.pause().resume()
        waitUntil { grid.list(R.id.gallery_rv).adapter?.itemCount == 0 }
    }
}
