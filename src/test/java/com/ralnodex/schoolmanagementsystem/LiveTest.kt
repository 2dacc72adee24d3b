/*
 * Exercises the live-class screens: the list with upcoming and past tabs, the bottom sheet that
 * schedules, edits, deletes and takes a class live, the chat screen and the end-stream screen.
 * Classes are seeded into the backend's liveClasses table by liveClass, the list is opened by
 * openList, which waits for both of its adapters, and sheet reads whatever dialog was shown last,
 * so it must be read after the click that opens the sheet. Timed refreshes are driven by moving
 * the main looper's clock with idleFor, and destroying a screen's controller is checked to stop
 * them.
 */
package com.ralnodex.schoolmanagementsystem

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralnodex.schoolmanagementsystem.Activity.Live.ChatActivity
import com.ralnodex.schoolmanagementsystem.Activity.Live.EndStreamActivity
import com.ralnodex.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class LiveTest : AppTest() {

    /**
     * The result type is taken from the call site, so v<EditText>(...) needs no cast; the View
     * form serves list rows.
     */
    private fun <T : View> Dialog.v(id: Int): T = findViewById(id)
    private fun <T : View> View.v(id: Int): T = findViewById(id)
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * A getter, so each read fetches the latest dialog again; two reads with no new dialog in
     * between give the same sheet.
     */
    private val sheet: Dialog get() = ShadowDialog.getLatestDialog()

    /** A class of batch "1" by the seed's teacher, as the backend stores it. */
    private fun liveClass(title: String, url: String = "", completed: String = "0") =
        backend.insert("liveClasses", "liveClassId", backend.newId(), "liveClassTitle", title,
            "liveClassStartDate", "2026-05-04", "liveClassStartTime", "10:30 AM",
            "liveClassMethod", if (url.isEmpty()) "" else "Youtube", "liveClassUrl", url,
            "goLiveClassStatus", if (url.isEmpty()) "true" else "false", "liveClassCreatedBy", "2",
            "liveClassCreatedName", "Tarun Teacher", "instituteId", "43", "batchId", "1", "completed", completed)

    /** The list screen as the homes open it, once both lists have arrived. */
    private fun openList(): ActivityController<GetLiveClassActivity> {
        // Setup runs create, start and resume; the controller is returned so a test can pause and
        // resume the list to reload it.
        val screen = Robolectric.buildActivity(GetLiveClassActivity::class.java).setup()
        waitUntil { screen.get().v<RecyclerView>(R.id.live_class_rv).adapter != null && screen.get().v<RecyclerView>(R.id.pass_class_rv).adapter != null }
        return screen
    }

    private fun upcoming(list: Activity) = list.v<RecyclerView>(R.id.live_class_rv)
    private fun past(list: Activity) = list.v<RecyclerView>(R.id.pass_class_rv)

    @Before
    fun batch() {
        // The batch must be "1" to match the batchId liveClass gives every class.
        Links.selected_batch_id = "1"
    }

    @Test
    fun studentSeesUpcomingAndPastClassesOnTheirTabs() {
        liveClass("Algebra")
        liveClass("Optics", completed = "1")
        signIn("4")
        val list = openList().get()
        assertEquals(View.GONE, list.v<View>(R.id.edit_add_live_class_fab).visibility)
        val row = row(upcoming(list), 0)
        assertEquals(listOf("Algebra", "2026-05-04", "10:30 AM", "Tarun Teacher"),
            listOf(R.id.class_title_txt, R.id.class_date_txt, R.id.class_time_txt, R.id.class_teacher_txt).map { row.text(it) })
        // No staff controls for a student, and no join before the class has its link.
        listOf(R.id.edit_class_img, R.id.go_live_txt, R.id.join_txt).forEach { assertEquals(View.GONE, row.v<View>(it).visibility) }
        // Only the uncompleted class is upcoming; "Optics" went to the past list.
        assertEquals(1, upcoming(list).adapter!!.itemCount)

        // Tab index 1 shows the past list and hides the upcoming one.
        list.v<TabLayout>(R.id.live_tab_layout).getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, past(list).visibility)
        assertEquals(View.GONE, upcoming(list).visibility)
        assertEquals(1, past(list).adapter!!.itemCount)
        assertEquals("Optics", row(past(list), 0).text(R.id.class_title_txt))
    }

    @Test
    fun teacherSchedulesEditsAndDeletesAClassThroughTheSheet() {
        signIn("3")
        val list = openList().get()
        list.v<View>(R.id.edit_add_live_class_fab).performClick()
        val add = sheet
        val submit = add.v<View>(R.id.btn_submit_folder_rel)
        // The sheet checks title, then date, then time, showing each error in its own layout;
        // nothing is stored until all pass.
        submit.performClick()
        assertEquals(app.getString(R.string.title_error), add.text(R.id.tl_class_title))
        add.v<EditText>(R.id.et_class_title).setText("Algebra")
        submit.performClick()
        assertEquals(app.getString(R.string.date_error), add.text(R.id.tl_start_date))
        add.v<View>(R.id.et_start_date).performClick()
        // The month is zero-based: (2026, 4, 4) shows as "04-05-2026" day first, and is stored as
        // "2026-05-04".
        add.v<DatePicker>(R.id.date_picker).updateDate(2026, 4, 4)
        assertEquals("04-05-2026", add.v<EditText>(R.id.et_start_date).text.toString())
        submit.performClick()
        assertEquals(app.getString(R.string.time_error), add.text(R.id.tl_start_time))
        assertEquals(0, backend.table("liveClasses").size)
        add.v<View>(R.id.et_start_time).performClick()
        // 14:05 on the picker is stored in twelve-hour form as "02:05 PM".
        add.v<TimePicker>(R.id.time_picker).hour = 14
        add.v<TimePicker>(R.id.time_picker).minute = 5
        add.v<View>(R.id.time_okay_txt).performClick()
        submit.performClick()
        // Saving closes no screen; the list reloads by itself and shows the new class.
        waitUntil { upcoming(list).adapter?.itemCount == 1 }
        val stored = backend.first("liveClasses") { true }
        assertEquals(listOf("Algebra", "2026-05-04", "02:05 PM", "Tarun Teacher"),
            listOf("liveClassTitle", "liveClassStartDate", "liveClassStartTime", "liveClassCreatedName").map { stored[it] })

        // The edit icon opens the same sheet with the edit heading and the stored values filled
        // in.
        row(upcoming(list), 0).v<View>(R.id.edit_class_img).performClick()
        val edit = sheet
        assertEquals(app.getString(R.string.edit_live_class), edit.text(R.id.edit_live_class_txt))
        assertEquals("Algebra", edit.v<EditText>(R.id.et_class_title).text.toString())
        edit.v<EditText>(R.id.et_class_title).setText("Algebra II")
        edit.v<View>(R.id.btn_submit_folder_rel).performClick()
        waitUntil { row(upcoming(list), 0).text(R.id.class_title_txt) == "Algebra II" }
        // The edit changed only the title; the stored date stays as first saved.
        assertEquals("2026-05-04", stored["liveClassStartDate"])

        row(upcoming(list), 0).v<View>(R.id.edit_class_img).performClick()
        // The delete icon is inside the edit sheet and shows there.
        val delete = sheet.v<View>(R.id.delete_class_icon)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        waitUntil { upcoming(list).adapter?.itemCount == 0 }
        assertEquals(0, backend.table("liveClasses").size)
    }

    @Test
    fun teacherGoesLiveBySavingTheStreamLink() {
        val stored = liveClass("Algebra")
        signIn("3")
        val list = openList().get()
        row(upcoming(list), 0).v<View>(R.id.go_live_txt).performClick()
        val goLive = sheet
        assertEquals("", goLive.v<EditText>(R.id.et_youtube_link).text.toString())
        goLive.v<View>(R.id.btn_submit_folder_rel).performClick()
        // An empty link is refused and the stored url stays "".
        assertEquals(app.getString(R.string.youtube_link_error), goLive.text(R.id.tl_youtube_link))
        assertEquals("", stored["liveClassUrl"])

        goLive.v<EditText>(R.id.et_youtube_link).setText("https://youtu.be/live1")
        goLive.v<View>(R.id.btn_submit_folder_rel).performClick()
        waitUntil { row(upcoming(list), 0).v<View>(R.id.join_txt).visibility == View.VISIBLE }
        // Saving a link also sets method "Youtube" and goLiveClassStatus "false", the same values
        // liveClass gives a class seeded with a url; the join button then shows.
        assertEquals(listOf("https://youtu.be/live1", "Youtube", "false", "Algebra"),
            listOf("liveClassUrl", "liveClassMethod", "goLiveClassStatus", "liveClassTitle").map { stored[it] })

        // An edit from the sheet sends no link: the class stays live.
        row(upcoming(list), 0).v<View>(R.id.edit_class_img).performClick()
        sheet.v<EditText>(R.id.et_class_title).setText("Algebra II")
        sheet.v<View>(R.id.btn_submit_folder_rel).performClick()
        waitUntil { row(upcoming(list), 0).text(R.id.class_title_txt) == "Algebra II" }
        assertEquals(View.VISIBLE, row(upcoming(list), 0).v<View>(R.id.join_txt).visibility)
        assertEquals("https://youtu.be/live1", stored["liveClassUrl"])
    }

    @Test
    fun studentJoinsWatchesAndChatsUntilTheScreenCloses() {
        // Seeded with a link, so the join button is shown to the student.
        liveClass("Algebra", url = "https://youtu.be/live1")
        signIn("4")
        val list = openList().get()
        row(upcoming(list), 0).v<View>(R.id.join_txt).performClick()
        // The join starts the chat screen only after its work completes, hence the wait.
        waitUntil { shadowOf(list).peekNextStartedActivity() != null }
        // Built from the started intent so the test holds the chat's controller and can destroy it
        // later.
        val screen = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        val chat = screen.get()
        // Joining recorded the student under the class.
        assertEquals("Sita Student", backend.first("liveClassStudents") { true }["liveClassStudentName"])
        assertEquals("Algebra", chat.v<TextView>(R.id.class_name_txt).text.toString())
        assertEquals("Tarun Teacher", chat.v<TextView>(R.id.created_name_txt).text.toString())
        // Only staff get the end-stream button.
        assertEquals(View.GONE, chat.v<View>(R.id.end_stream_btn).visibility)

        chat.v<View>(R.id.watch_live_btn).performClick()
        val watch = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, watch.action)
        assertEquals("https://youtu.be/live1", watch.dataString)

        val messages = chat.v<RecyclerView>(R.id.chat_rv)
        waitUntil { messages.adapter != null }
        // An empty message shows an error and stores no chat row.
        chat.v<View>(R.id.send_btn).performClick()
        assertEquals(app.getString(R.string.message_error), snackbar(chat))
        assertEquals(0, backend.table("liveClassChats").size)

        chat.v<EditText>(R.id.et_message).setText("Hello sir")
        chat.v<View>(R.id.send_btn).performClick()
        waitUntil { messages.adapter?.itemCount == 1 }
        assertEquals("Sita Student", row(messages, 0).text(R.id.msg_name_txt))
        assertEquals("Hello sir", row(messages, 0).text(R.id.msg_txt))
        // After a send the message field is cleared for the next one.
        assertEquals("", chat.v<EditText>(R.id.et_message).text.toString())

        // The attach button starts a picker that pick answers; the next send then goes out as an
        // "image" message with a visible picture.
        chat.v<View>(R.id.attach_img).performClick()
        pick(chat, picture())
        chat.v<EditText>(R.id.et_message).setText("My working")
        chat.v<View>(R.id.send_btn).performClick()
        waitUntil { messages.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, row(messages, 1).v<View>(R.id.msg_img).visibility)
        assertEquals("image", backend.table("liveClassChats")[1]["liveClassMessageType"])

        // Others' messages arrive with the next poll, 10 s later; closing the screen ends the poll.
        backend.insert("liveClassChats", "liveClassChatId", backend.newId(), "liveClassId", backend.first("liveClasses") { true }["liveClassId"],
            "liveClassMessage", "Welcome", "liveClassMessageType", "text", "liveClassMedia", "", "liveClassStudentId", "2", "liveClassStudentName", "Tarun Teacher")
        // Moves the main looper's clock 10 s forward so the poll runs and picks up the row
        // inserted above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitUntil { messages.adapter?.itemCount == 3 }
        // The poll is still scheduled while the screen lives; after destroy it is no longer on the
        // handler.
        assertTrue(chat.handlerChat.hasCallbacks(chat.chatPoll))
        screen.pause().stop().destroy()
        assertFalse(chat.handlerChat.hasCallbacks(chat.chatPoll))
    }

    @Test
    fun teacherSeesWhoJoinedAndEndsTheClass() {
        val stored = liveClass("Algebra", url = "https://youtu.be/live1")
        // A student already recorded as joined, so the end screen has one name to list.
        backend.insert("liveClassStudents", "liveClassId", stored["liveClassId"], "liveClassStudentId", "3",
            "liveClassStudentName", "Sita Student", "liveClassStudentEmail", "student@school.test", "liveClassStudentContactNumber", "9000000003")
        signIn("3")
        val screen = openList()
        row(upcoming(screen.get()), 0).v<View>(R.id.join_txt).performClick()
        waitUntil { shadowOf(screen.get()).peekNextStartedActivity() != null }
        val chat = next(screen.get(), ChatActivity::class.java)
        assertEquals(View.VISIBLE, chat.v<View>(R.id.end_stream_btn).visibility)
        chat.v<View>(R.id.end_stream_btn).performClick()
        // Built from the intent the end-stream button started, with a controller kept for
        // destroying it.
        val ending = Robolectric.buildActivity(EndStreamActivity::class.java, shadowOf(chat).nextStartedActivity).setup()
        val end = ending.get()
        waitUntil { end.v<RecyclerView>(R.id.online_student_rv).adapter?.itemCount == 1 }
        assertEquals("Sita Student", row(end.v(R.id.online_student_rv), 0).text(R.id.student_name_txt))

        // Continue marks the class completed with "1" and closes the screen.
        end.v<View>(R.id.btnContinue).performClick()
        waitUntil { end.isFinishing }
        assertEquals("1", stored["completed"])
        // the closed screen refreshes no more
        ending.pause().stop().destroy()
        backend.insert("liveClassStudents", "liveClassId", stored["liveClassId"], "liveClassStudentId", "4",
            "liveClassStudentName", "Ravi Student", "liveClassStudentEmail", "", "liveClassStudentContactNumber", "")
        // Advances the clock 11 s, waits briefly for any background request, then runs what it
        // posted; the count still being one shows no refresh added the new student.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, end.v<RecyclerView>(R.id.online_student_rv).adapter?.itemCount)
        // Reloading the list moves the completed class from upcoming to past.
        screen.pause().resume()
        waitUntil { upcoming(screen.get()).adapter?.itemCount == 0 && past(screen.get()).adapter?.itemCount == 1 }
        assertEquals("Algebra", row(past(screen.get()), 0).text(R.id.class_title_txt))
    }
}
