/*
 * Covers doubt sessions and announcements against the in-process backend. Doubts are inserted
 * directly or asked through the add screen. Staff see every doubt in the batch and open one to
 * read the conversation and reply, while a student sees their own and can ask or delete. Screens
 * share state through static fields on Links: the selected batch, the loaded doubt list and the
 * open conversation. The @Before step resets these, and the tests read them to check what a screen
 * loaded. Announcements are added, edited and deleted through a dialog, which the tests reach as
 * the latest shown dialog.
 */
package com.ralnodex.schoolmanagementsystem

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralnodex.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.ralnodex.schoolmanagementsystem.Activity.DoubtSession.AddDoubtSessionActivity
import com.ralnodex.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.ralnodex.schoolmanagementsystem.Activity.DoubtSession.ViewDoubtSessionActivity
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import droidninja.filepicker.FilePickerActivity
import kotlinx.android.synthetic.main.activity_announcemnet_lsit.add_announcement_fab
import kotlinx.android.synthetic.main.activity_announcemnet_lsit.announcement_rv_list
import kotlinx.android.synthetic.main.activity_doubt_session.add_doubt_fab
import kotlinx.android.synthetic.main.activity_doubt_session.doubt_rv_list
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class DoubtTest : AppTest() {

    @Before
    fun batch() {
        // Every doubt and announcement screen here works on batch 1, taken from this static field.
        Links.selected_batch_id = "1"
        // The conversation list is static and would otherwise keep an earlier test's entries,
        // which the size checks below count.
        Links.doubtConversion_list = ArrayList()
    }

    /** A doubt of the seed's student (authId 3) in batch 1, as AddDoubts stores it. */
    private fun doubt(remarks: String) = backend.insert("doubts", "Doubtsid", backend.newId(), "StudentId", "3",
        "SenderUserType", "4", "InstituteId", "43", "BatchId", "1", "SubjectId", "", "DoubtRemarks", remarks,
        "DoubtPic", "", "AddedDate", "2026-05-04", "AddedTime", "10:30")


    /**
     * Picks a file through the FilePicker stand-in that the activity started for a result. The copy
     * is moved aside while the result is delivered: the preview (ImageView.setImageURI), which
     * Robolectric cannot decode from a file Uri, then finds no file.
     */
    private fun pickPhoto(activity: Activity, file: File) {
        val request = shadowOf(activity).nextStartedActivityForResult
        // The picker is started with the request's own intent, so its result matches what the
        // asking screen expects.
        val picker = Robolectric.buildActivity(FilePickerActivity::class.java, request.intent).setup().get()
        pick(picker, file)
        // The picker returns the path of its own copy of the file in the SELECTED_PHOTOS list.
        val copy = File(shadowOf(picker).resultIntent.getStringArrayListExtra("SELECTED_PHOTOS")!![0])
        val aside = File(copy.path + ".aside")
        copy.renameTo(aside)
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The copy is put back after delivery, so the later upload finds the file.
        aside.renameTo(copy)
    }

    @Test
    fun staffSeeTheBatchsDoubtsAndAStudentTheirOwn() {
        val asked = doubt("What is a prime number?")
        signIn("3")
        val staff = start(DoubtSessionActivity::class.java)
        waitUntil { staff.doubt_rv_list.adapter?.itemCount == 1 }
        // Staff can read doubts but not ask them, so the add button is hidden for role "3".
        assertEquals(View.GONE, staff.add_doubt_fab.visibility)
        val row = row(staff.doubt_rv_list, 0)
        assertEquals("Sita Student", row.text(R.id.student_name_txt))
        assertEquals("What is a prime number?", row.text(R.id.remarks_txt))
        assertEquals("2026-05-04", row.text(R.id.date_txt))
        // The loaded doubts are also kept in Links.doubtStudentList_list, in list order.
        assertEquals(asked["Doubtsid"], Links.doubtStudentList_list[0].doubtsid)
        row.performClick()
        val view = next(staff, ViewDoubtSessionActivity::class.java)
        // Opening a doubt passes the asker's authId and the doubt's id as extras.
        assertEquals("3", view.intent.getStringExtra("student_id"))
        assertEquals(asked["Doubtsid"], view.intent.getStringExtra("doubt_id"))

        signIn("4")
        val student = start(DoubtSessionActivity::class.java)
        waitUntil { student.doubt_rv_list.adapter?.itemCount == 1 }
        assertEquals("Sita Student", row(student.doubt_rv_list, 0).text(R.id.student_name_txt))
        student.add_doubt_fab.performClick()
        // The add screen is opened with the "position" extra set to "0".
        assertEquals("0", next(student, AddDoubtSessionActivity::class.java).intent.getStringExtra("position"))
    }

    @Test
    fun askingADoubtNeedsAPictureAndRemarks() {
        signIn("4")
        val list = start(DoubtSessionActivity::class.java)
        list.add_doubt_fab.performClick()
        val add = next(list, AddDoubtSessionActivity::class.java)
        // With no doubt opened in this session, the add screen hides its delete control.
        assertEquals(View.GONE, add.findViewById<View>(R.id.delete_session_rel).visibility)
        add.findViewById<View>(R.id.btn_submit_doubt).performClick()
        // The picture is checked before the remarks: the first submit reports only the missing
        // picture.
        assertEquals(app.getString(R.string.book_image_error), add.window.decorView.text(R.id.et_doubts_error))

        add.findViewById<View>(R.id.img_icon1).performClick()
        pickPhoto(add, picture())
        add.findViewById<View>(R.id.btn_submit_doubt).performClick()
        // Once a picture is set, the picture error is cleared to an empty string and the remarks
        // error shows instead.
        assertEquals("", add.window.decorView.text(R.id.et_doubts_error))
        assertEquals(app.getString(R.string.book_title_error), add.window.decorView.text(R.id.et_remarks_error))
        assertEquals(0, backend.table("doubts").size)
    }

    @Test
    fun aStudentAsksADoubtAndBothListsShowIt() {
        signIn("4")
        val screen = Robolectric.buildActivity(DoubtSessionActivity::class.java).setup()
        val list = screen.get()
        // Waiting for the empty first load makes sure it finishes before the doubt is added, so
        // the later count of 1 comes from the reload.
        waitUntil { list.doubt_rv_list.adapter?.itemCount == 0 }
        list.add_doubt_fab.performClick()
        val add = next(list, AddDoubtSessionActivity::class.java)
        add.findViewById<View>(R.id.img_icon1).performClick()
        pickPhoto(add, picture())
        add.findViewById<EditText>(R.id.et_remarks).setText("Why is the sky blue?")
        add.findViewById<View>(R.id.btn_submit_doubt).performClick()
        waitUntil { add.isFinishing }

        val stored = backend.table("doubts").single()
        assertEquals("Why is the sky blue?", stored["DoubtRemarks"])
        // Doubts asked here carry no subject, so SubjectId is stored empty, and the picture is
        // stored as a URL under the backend's files.
        assertEquals("", stored["SubjectId"])
        assertTrue(("" + stored["DoubtPic"]).startsWith(backend.baseUrl + "files/"))
        screen.pause().resume()
        waitUntil { list.doubt_rv_list.adapter?.itemCount == 1 }
        assertEquals("Why is the sky blue?", row(list.doubt_rv_list, 0).text(R.id.remarks_txt))

        signIn("3")
        val staff = start(DoubtSessionActivity::class.java)
        waitUntil { staff.doubt_rv_list.adapter?.itemCount == 1 }
        // The teacher's list shows the same stored doubt with no extra step.
        assertEquals("Why is the sky blue?", row(staff.doubt_rv_list, 0).text(R.id.remarks_txt))
    }

    @Test
    fun aTeacherReadsADoubtAndReplies() {
        val asked = doubt("How do magnets work?")
        signIn("3")
        val list = start(DoubtSessionActivity::class.java)
        waitUntil { list.doubt_rv_list.adapter?.itemCount == 1 }
        row(list.doubt_rv_list, 0).performClick()
        val view = next(list, ViewDoubtSessionActivity::class.java)
        // The screen is ready once the conversation holds the question and the loading layout is
        // hidden.
        waitUntil { Links.doubtConversion_list.size == 1 && view.findViewById<View>(R.id.loading_layout).visibility == View.GONE }
        assertEquals("How do magnets work?", view.window.decorView.text(R.id.remarks))
        assertEquals("2026-05-04", view.window.decorView.text(R.id.date_time))
        assertEquals("Sita Student", view.window.decorView.text(R.id.asked_name))

        // a picture whose provider gives no file path is taken with the Uri's path
        view.findViewById<View>(R.id.replay_img_icon1).performClick()
        view.findViewById<View>(R.id.galley_gallery_txt).performClick()
        pickWithoutPath(view)
        waitUntil { view.image_File?.path == "/1" }
        view.findViewById<View>(R.id.replay_img_icon1).performClick()
        view.findViewById<View>(R.id.galley_gallery_txt).performClick()
        pick(view, picture())
        // A second pick replaces image_File, here with the real file, so the reply is sent with
        // it.
        waitUntil { view.image_File?.name == "photo.png" }
        view.findViewById<EditText>(R.id.et_remarks).setText("Moving charges make the field.")
        view.findViewById<View>(R.id.btn_submit_doubt).performClick()
        waitUntil { view.isFinishing }

        val reply = backend.table("doubtReplies").single()
        // The reply is stored against the question's Doubtsid, with the sender's user type "3".
        assertEquals(asked["Doubtsid"], reply["Doubtsid"])
        assertEquals("3", reply["SenderUserType"])
        assertNotEquals("", reply["DoubtPic"])
        // The list screen from earlier is used again, and reopening the doubt loads the updated
        // conversation.
        row(list.doubt_rv_list, 0).performClick()
        next(list, ViewDoubtSessionActivity::class.java)
        waitUntil { Links.doubtConversion_list.size == 2 }
        // The conversation puts the question first and the reply after it.
        assertEquals("How do magnets work?", Links.doubtConversion_list[0].doubtRemarks)
        assertEquals("Moving charges make the field.", Links.doubtConversion_list[1].doubtRemarks)

        signIn("4")
        val student = start(DoubtSessionActivity::class.java)
        waitUntil { student.doubt_rv_list.adapter?.itemCount == 2 }
        // The student's list shows the reply as a second row after the question.
        assertEquals("Moving charges make the field.", row(student.doubt_rv_list, 1).text(R.id.remarks_txt))
    }

    @Test
    fun aStudentDeletesTheDoubtTheyOpened() {
        doubt("Is zero even?")
        signIn("4")
        val screen = Robolectric.buildActivity(DoubtSessionActivity::class.java).setup()
        val list = screen.get()
        waitUntil { list.doubt_rv_list.adapter?.itemCount == 1 }
        row(list.doubt_rv_list, 0).performClick()
        val view = next(list, ViewDoubtSessionActivity::class.java)
        waitUntil { Links.doubtConversion_list.size == 1 }
        // Going back leaves the opened doubt as the current one for the add screen below.
        view.findViewById<View>(R.id.ivBack).performClick()

        list.add_doubt_fab.performClick()
        val add = next(list, AddDoubtSessionActivity::class.java)
        // Having opened a doubt, the add screen now offers delete, unlike the fresh case where it
        // is hidden. Tapping it removes that doubt.
        add.findViewById<View>(R.id.delete_session_rel).performClick()
        waitUntil { add.isFinishing }
        assertEquals(0, backend.table("doubts").size)
        screen.pause().resume()
        waitUntil { list.doubt_rv_list.adapter?.itemCount == 0 }
    }

    /**
     * Announcements are edited in a dialog, so the tests reach its fields through the most
     * recently shown dialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()

    @Test
    fun staffAddEditAndDeleteAnnouncements() {
        signIn("2")
        val list = start(AnnouncemnetLsitActivity::class.java)
        waitUntil { list.announcement_rv_list.adapter?.itemCount == 0 }
        list.add_announcement_fab.performClick()
        dialog().findViewById<EditText>(R.id.et_announcement_title).setText("Sports day")
        dialog().findViewById<EditText>(R.id.et_announcement_description).setText("On Friday")
        dialog().findViewById<View>(R.id.btn_submit_announcement).performClick()
        waitUntil { list.announcement_rv_list.adapter?.itemCount == 1 }
        assertEquals("Sports day", row(list.announcement_rv_list, 0).text(R.id.annoucement_title_txt))

        // Tapping a row opens the dialog filled with that announcement for editing.
        row(list.announcement_rv_list, 0).performClick()
        assertEquals("On Friday", dialog().findViewById<EditText>(R.id.et_announcement_description).text.toString())
        dialog().findViewById<EditText>(R.id.et_announcement_title).setText("Sports day moved")
        dialog().findViewById<View>(R.id.btn_submit_announcement).performClick()
        // The backend row changes first. The second wait covers the list reload, and calls row()
        // only once an adapter exists.
        waitUntil { backend.table("announcements").single()["AnnouncementTitle"] == "Sports day moved" }
        waitUntil { list.announcement_rv_list.adapter?.let { row(list.announcement_rv_list, 0).text(R.id.annoucement_title_txt) } == "Sports day moved" }

        row(list.announcement_rv_list, 0).performClick()
        // The delete icon sits in the edit dialog, not on the row.
        dialog().findViewById<View>(R.id.delete_announcement_icon).performClick()
        waitUntil { list.announcement_rv_list.adapter?.itemCount == 0 }
        assertEquals(0, backend.table("announcements").size)

        signIn("4")
        // Inserted directly after the student signs in, with the same batch and institute the
        // screen loads.
        backend.insert("announcements", "khcAnnouncementId", "9", "AnnouncementTitle", "Holiday", "AnnouncementDescription",
            "Monday", "AnnouncementAddedDate", "2026-05-04", "AnnouncementAddedTime", "09:00", "BatchId", "1", "InstituteId", "43")
        val student = start(AnnouncemnetLsitActivity::class.java)
        waitUntil { student.announcement_rv_list.adapter?.itemCount == 1 }
        assertEquals(View.GONE, student.add_announcement_fab.visibility)
        val shown = dialog()
        row(student.announcement_rv_list, 0).performClick()
        // For a student, tapping a row opens no new dialog, so the latest dialog is still the one
        // from before.
        assertTrue(dialog() === shown)
    }

    @Test
    fun theAnnouncementDialogAsksForEmptyFields() {
        signIn("2")
        val list = start(AnnouncemnetLsitActivity::class.java)
        list.add_announcement_fab.performClick()
        dialog().findViewById<View>(R.id.btn_submit_announcement).performClick()
        // The dialog checks the title first, then the description, one error per submit.
        assertEquals(app.getString(R.string.title_error), dialog().findViewById<TextView>(R.id.et_announcement_title_error).text.toString())
        dialog().findViewById<EditText>(R.id.et_announcement_title).setText("Exam")
        dialog().findViewById<View>(R.id.btn_submit_announcement).performClick()
        assertEquals(app.getString(R.string.description_error), dialog().findViewById<TextView>(R.id.et_announcement_description_error).text.toString())
        // The dialog stays open while a field is missing, and nothing is stored.
        assertTrue(dialog().isShowing)
        assertEquals(0, backend.table("announcements").size)
    }
}
