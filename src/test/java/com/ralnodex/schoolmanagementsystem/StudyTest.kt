/*
 * Drives the study-material screens through Robolectric as a signed-in user, then checks both the
 * views and the backend's tables after each action. Subjects and chapters are kept on
 * SubjectActivity. Folders nest three deep, through FolderNameActivity, SubFolderActivity and
 * SubSubFolderActivity, before StudyMaterialActivity lists a day's materials. The private helpers
 * read and tap list rows by RecyclerView id, fill the shared bottom-sheet name dialog, and seed
 * subject 50, chapter 60 and material rows that the screens then load. Links.selected_batch_id is
 * global state, so it is set before every test to the batch "1" that all seeded rows carry.
 */
package com.ralnodex.schoolmanagementsystem

import android.app.Activity
import android.os.Looper
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralnodex.schoolmanagementsystem.Activity.HomeTab.DownloadVideoActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.ActivityStudyMaterial
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.FolderNameActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubFolderActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubSubFolderActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import droidninja.filepicker.FilePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

class StudyTest : AppTest() {

    @Before
    fun batch() {
        // The field is static and outlives a single test, so it is reset here rather than relied
        // on from an earlier test.
        Links.selected_batch_id = "1"
    }

    /**
     * Gives null while the RecyclerView has no adapter. A wait for `== 0` therefore passes only
     * once a loaded list turns out empty, not while the list is still unset.
     */
    private fun Activity.count(id: Int) = v<RecyclerView>(id).adapter?.itemCount
    /**
     * Reads the TextView `id` in row `i` of the list `list` as a String, so it can be compared
     * directly with expected names.
     */
    private fun Activity.text(list: Int, i: Int, id: Int) = row(v(list), i).findViewById<TextView>(id).text.toString()
    /**
     * Clicks a view inside one row. For example, tap(R.id.chapter_rv, 1, R.id.item_delete_img)
     * hits the delete icon of the second chapter.
     */
    private fun Activity.tap(list: Int, i: Int, id: Int) = row(v(list), i).findViewById<View>(id).performClick()

    /** Types a name into the open name sheet and submits it; gives the name it was opened with. */
    private fun sheet(name: String): String = (ShadowDialog.getLatestDialog() as BottomSheetDialog).let {
        // The text is read before it is overwritten, so an edit sheet's prefilled name can be
        // checked: editing "Maths" to "Mathematics" returns "Maths".
        val before = it.findViewById<EditText>(R.id.et_folder_name)!!.text.toString()
        it.findViewById<EditText>(R.id.et_folder_name)!!.setText(name)
        // An empty name leaves this same sheet as the latest dialog. The folder test relies on
        // that to read the error and then submit again.
        it.findViewById<View>(R.id.btn_submit_folder_rel)!!.performClick()
        before
    }

    /** A chapter "Algebra" (id 60) of subject "Maths" in batch 1. */
    private fun chapter(): String {
        // Chapter 60 belongs to subject 50 and batch 1, the same ids that material() writes into
        // each material row.
        backend.insert("subjects", "subjectId", "50", "subjectName", "Maths", "batchId", "1")
        backend.insert("chapters", "chapterId", "60", "chapterName", "Algebra", "subjectId", "50", "batchId", "1")
        return "60"
    }

    /** The chapter's FolderNameActivity, opened with the extras SubjectActivity puts. */
    private fun folderScreen() = Robolectric.buildActivity(FolderNameActivity::class.java, Intent(app, FolderNameActivity::class.java)
        .putExtra("Batch_id", "1").putExtra("Chapter_id", chapter()).putExtra("Subject_Name", "Maths").putExtra("Chapter_Name", "Algebra")).setup()

    /**
     * `level` needs at least three values, for folder, sub-folder and sub-sub-folder; "0" leaves a
     * level unset. For example, ("70", "80", "0") files the row in sub-folder 80 of folder 70.
     * Fewer than three values throws ArrayIndexOutOfBoundsException.
     */
    private fun material(name: String, type: String, file: String, vararg level: String) = backend.insert("studyMaterials",
        "studyMaterialId", backend.newId(), "studyMaterialName", name, "studyMaterialFileType", type, "studyMaterialFile", file,
        "studyMaterialAttempts", "1", "batchId", "1", "chapterId", "60", "folderId", level[0], "subFolderId", level[1], "subSubFolderId", level[2])

    @Test
    fun staffKeepSubjectsAndChaptersAndOpenAChapter() {
        signIn("3")
        val screen = start(SubjectActivity::class.java)
        // Waiting for an empty but loaded list makes sure the first load is done before anything
        // is added.
        waitUntil { screen.count(R.id.subject_rv) == 0 }
        screen.v<View>(R.id.add_subject_btn).performClick()
        sheet("Maths")
        screen.v<View>(R.id.add_subject_btn).performClick()
        sheet("Science")
        // The chapter list stays empty after both subjects are added. The check below shows both
        // chapters were filed under Maths, the first subject.
        waitUntil { screen.count(R.id.subject_rv) == 2 && screen.count(R.id.chapter_rv) == 0 }
        screen.v<View>(R.id.add_chapter_btn).performClick()
        sheet("Algebra")
        screen.v<View>(R.id.add_chapter_btn).performClick()
        sheet("Geometry")
        waitUntil { screen.count(R.id.chapter_rv) == 2 }
        assertEquals(2, backend.where("chapters") { it["subjectId"] == backend.first("subjects") { s -> s["subjectName"] == "Maths" }!!["subjectId"] }.size)

        // Row 0 is Maths, and its edit sheet opens prefilled with the current name.
        screen.tap(R.id.subject_rv, 0, R.id.item_edit_img)
        assertEquals("Maths", sheet("Mathematics"))
        screen.tap(R.id.chapter_rv, 0, R.id.item_edit_img)
        sheet("Algebra I")
        // Deletes Geometry, the second chapter, and then Science. The final table check proves
        // each deletion reached the backend and not just the list.
        screen.tap(R.id.chapter_rv, 1, R.id.item_delete_img)
        waitUntil { screen.count(R.id.chapter_rv) == 1 && screen.text(R.id.subject_rv, 0, R.id.item_name_txt) == "Mathematics" }
        screen.tap(R.id.subject_rv, 1, R.id.item_delete_img)
        waitUntil { screen.count(R.id.subject_rv) == 1 && screen.text(R.id.chapter_rv, 0, R.id.item_name_txt) == "Algebra I" }
        assertEquals(listOf("Algebra I"), backend.table("chapters").map { it["chapterName"] })

        // Tapping a chapter's name opens its folders. The title joins subject and chapter with
        // "/", and chapter_id is the backend id of the one chapter left.
        screen.tap(R.id.chapter_rv, 0, R.id.item_name_txt)
        val folders = next(screen, FolderNameActivity::class.java)
        assertEquals("Mathematics/Algebra I", folders.v<TextView>(R.id.tvTitle).text.toString())
        assertEquals(backend.first("chapters") { true }!!["chapterId"], folders.chapter_id)
    }

    @Test
    fun staffMakeRenameAndOpenFoldersAtThreeLevels() {
        signIn("2")
        val folders = folderScreen().get()
        waitUntil { folders.count(R.id.folder_rv) == 0 }
        folders.v<View>(R.id.folder_detail_fab).performClick()
        // An empty name is refused: the error shows on the field's layout, tl_folder_name, and no
        // folder is added. `"" + error` turns a null error into "null", so the comparison would
        // fail instead of throwing.
        sheet("")
        val error = (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<TextView>(R.id.tl_folder_name)!!.error
        assertEquals(app.getString(R.string.folder_error), "" + error)
        sheet("Notes")
        waitUntil { folders.count(R.id.folder_rv) == 1 }
        // Folder rows open their edit sheet from menu_img, not from an item_edit_img as subject
        // and chapter rows do.
        folders.tap(R.id.folder_rv, 0, R.id.menu_img)
        assertEquals("Notes", sheet("Notes 1"))
        waitUntil { folders.text(R.id.folder_rv, 0, R.id.btn_folder) == "Notes 1" }

        // Each level's title adds the opened folder's name to its parent's path, so the renamed
        // "Notes 1" must appear in the sub-folder screen's title.
        folders.tap(R.id.folder_rv, 0, R.id.btn_folder)
        val sub = next(folders, SubFolderActivity::class.java)
        assertEquals("Maths/Algebra/Notes 1", sub.v<TextView>(R.id.tvTitle).text.toString())
        sub.v<View>(R.id.folder_detail_fab).performClick()
        sheet("Week 1")
        waitUntil { sub.count(R.id.sub_folder_material_rv) == 1 }
        sub.tap(R.id.sub_folder_material_rv, 0, R.id.menu_img)
        assertEquals("Week 1", sheet("Week A"))
        waitUntil { sub.text(R.id.sub_folder_material_rv, 0, R.id.btn_folder) == "Week A" }

        sub.tap(R.id.sub_folder_material_rv, 0, R.id.btn_folder)
        val subSub = next(sub, SubSubFolderActivity::class.java)
        // This screen uses its own view ids, tvTitle_sub_sub and folder_detail_fab1, unlike the
        // two levels above it.
        assertEquals("Maths/Algebra/Notes 1/Week A", subSub.v<TextView>(R.id.tvTitle_sub_sub).text.toString())
        subSub.v<View>(R.id.folder_detail_fab1).performClick()
        sheet("Day 1")
        waitUntil { subSub.count(R.id.sub_sub_folder_rv) == 1 }
        subSub.tap(R.id.sub_sub_folder_rv, 0, R.id.menu_img)
        assertEquals("Day 1", sheet("Day A"))
        waitUntil { subSub.text(R.id.sub_sub_folder_rv, 0, R.id.btn_folder) == "Day A" }

        subSub.tap(R.id.sub_sub_folder_rv, 0, R.id.btn_folder)
        val materials = next(subSub, StudyMaterialActivity::class.java)
        assertEquals("Maths/Algebra/Notes 1/Week A/Day A", materials.v<TextView>(R.id.tvTitle).text.toString())
        waitUntil { materials.count(R.id.study_material_rv) == 0 }
        materials.v<View>(R.id.study_material_fab).performClick()
        val add = next(materials, ActivityStudyMaterial::class.java)
        // Each folder table holds exactly one row here. The form must have received batch "1",
        // chapter "60", and the generated folder, sub-folder and sub-sub-folder ids.
        val ids = listOf("folders", "subFolders", "subSubFolders").map { backend.table(it)[0] }
        assertEquals(listOf("1", "60", ids[0]["folderId"], ids[1]["subFolderId"], ids[2]["subSubFolderId"]),
            listOf(add.batch_id, add.chapter_id, add.folder_id, add.subfolder_id, add.subsubfolder_id))
    }

    /** Picks a file type on the material form. */
    private fun ActivityStudyMaterial.type(position: Int) {
        // Passing false skips the animation. The wait ensures the activity's selected_pos has
        // taken the new position before the test goes on.
        v<Spinner>(R.id.select_file_type_sp).setSelection(position, false)
        waitUntil { selected_pos == position }
    }

    @Test
    fun staffAddMaterialOfEachTypeAtTheLevelTheyAreOn() {
        signIn("2")
        val screen = folderScreen()
        val folders = screen.get()
        // The spinner position is found by indexOf in Links.File_Type_list, so each string must be
        // an entry there; otherwise the position is -1.
        val kinds = listOf("photo", "photo", "audio", "video link", "file")
        for ((i, kind) in kinds.withIndex()) {
            folders.v<View>(R.id.study_material_fab).performClick()
            val add = next(folders, ActivityStudyMaterial::class.java)
            // On the first pass only, validation is checked. With no name, material_name_error
            // shows; with a name and type position 2 but no link, video_link_error shows. In both
            // cases nothing is saved.
            if (i == 0) {
                add.v<View>(R.id.btnsignup).performClick()
                assertEquals(app.getString(R.string.material_name_error), add.v<TextView>(R.id.et_material_name_error).text.toString())
                add.v<EditText>(R.id.et_material_name).setText("Lesson")
                add.type(2)
                add.v<View>(R.id.btnsignup).performClick()
                assertEquals(app.getString(R.string.video_link_error), add.v<TextView>(R.id.et_video_link_error).text.toString())
                assertEquals(0, backend.table("studyMaterials").size)
            }
            // Pass i is named "Lesson i", so the file from pass 4 is expected as "Lesson 4" in
            // list row 4.
            add.v<EditText>(R.id.et_material_name).setText("Lesson $i")
            add.type(Links.File_Type_list.indexOf(kind))
            when (i) {
                // Passes 0 and 1 choose a photo from the gallery and from the camera. Pass 2 picks
                // an mp3, and pass 3 types a link instead of choosing a file.
                0 -> { add.v<View>(R.id.et_file_name).performClick(); add.v<View>(R.id.galley_gallery_txt).performClick(); pick(add, picture()) }
                1 -> {
                    add.v<View>(R.id.et_file_name).performClick()
                    add.v<View>(R.id.camera_gallery_txt).performClick()
                    shoot(add)
                }
                2 -> { add.v<View>(R.id.et_file_name).performClick(); pick(add, File(app.cacheDir, "talk.mp3").apply { writeText("audio") }) }
                3 -> add.v<EditText>(R.id.et_video_link).setText("https://videos.example/lesson.mp4")
                4 -> {
                    add.v<View>(R.id.et_file_name).performClick()
                    // The file type starts a picker for result with request code 10. The test runs
                    // FilePickerActivity on that intent, picks the PDF there, and hands the
                    // picker's result back to the form.
                    val request = shadowOf(add).nextStartedActivityForResult
                    assertEquals(10, request.requestCode)
                    val picker = Robolectric.buildActivity(FilePickerActivity::class.java, request.intent).setup().get()
                    pick(picker, File(app.cacheDir, "notes.pdf").apply { writeText("pdf") })
                    shadowOf(add).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
                }
            }
            // Every kind except a video link must have set batch_File before submitting.
            if (kind != "video link") waitUntil { add.batch_File != null }
            add.v<View>(R.id.btnsignup).performClick()
            // Once the form is finishing, the folder screen is paused and resumed. After pass i
            // its list then holds i + 1 rows.
            waitUntil { add.isFinishing }
            screen.pause().resume()
            waitUntil { folders.count(R.id.study_material_rv) == i + 1 }
        }
        val rows = backend.table("studyMaterials")
        assertEquals(kinds, rows.map { it["studyMaterialFileType"] })
        // The form was opened from FolderNameActivity, so all five materials are filed at chapter
        // level with "0" for every folder id.
        assertTrue(rows.all { it["chapterId"] == "60" && it["folderId"] == "0" && it["subFolderId"] == "0" && it["subSubFolderId"] == "0" })
        assertEquals("https://videos.example/lesson.mp4", rows[3]["studyMaterialFile"])
        // The camera photo in row 1 and the PDF in row 4 are read back from their stored URLs,
        // which shows real uploads. The link in row 3 is stored exactly as typed.
        assertTrue(java.net.URL("" + rows[1]["studyMaterialFile"]).readBytes().isNotEmpty())
        assertEquals("pdf", java.net.URL("" + rows[4]["studyMaterialFile"]).readText())
        assertEquals("Lesson 4", folders.text(R.id.study_material_rv, 4, R.id.material_name_txt))
    }

    @Test
    fun materialsShowOnTheirLevelOpenByTypeAndStaffRenameAndDeleteThem() {
        signIn("2")
        // Seeds the chain folder 70, sub-folder 80, sub-sub-folder 90 in chapter 60. Intro sits at
        // chapter level, Sheet in folder 70, four materials pointing at url + "w" in sub-folder
        // 80, and Summary in 90. Each screen must show only its own level's rows.
        backend.insert("folders", "folderId", "70", "folderName", "Notes", "batchId", "1", "chapterId", "60")
        backend.insert("subFolders", "subFolderId", "80", "subFolderName", "Week", "batchId", "1", "chapterId", "60", "folderId", "70")
        backend.insert("subSubFolders", "subSubFolderId", "90", "subSubFolderName", "Day", "batchId", "1", "chapterId", "60", "folderId", "70", "subFolderId", "80")
        val url = backend.baseUrl + "files/"
        material("Intro", "photo", url + "intro.png", "0", "0", "0")
        material("Sheet", "file", url + "sheet.pdf", "70", "0", "0")
        for (kind in listOf("photo", "audio", "video link", "file")) material("Week $kind", kind, url + "w", "70", "80", "0")
        material("Summary", "file", url + "summary.pdf", "70", "80", "90")

        val folders = folderScreen().get()
        waitUntil { folders.count(R.id.study_material_rv) == 1 && folders.count(R.id.folder_rv) == 1 }
        assertEquals("photo", folders.text(R.id.study_material_rv, 0, R.id.material_type_txt))
        // A photo row at this level opens its file URL with an ACTION_VIEW intent.
        row(folders.v(R.id.study_material_rv), 0).performClick()
        val view = shadowOf(folders).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to url + "intro.png", view.action to view.dataString)
        folders.tap(R.id.study_material_rv, 0, R.id.material_edit_img)
        assertEquals("Intro", sheet("Intro 2"))
        waitUntil { folders.text(R.id.study_material_rv, 0, R.id.material_name_txt) == "Intro 2" }
        val renamed = backend.first("studyMaterials") { it["studyMaterialName"] == "Intro 2" }!!
        // Renaming changes only the name; the type, file, attempts and folder id stay as they
        // were.
        assertEquals(listOf("photo", url + "intro.png", "1", "0"), listOf("studyMaterialFileType", "studyMaterialFile", "studyMaterialAttempts", "folderId").map { renamed[it] })

        folders.tap(R.id.folder_rv, 0, R.id.btn_folder)
        val sub = next(folders, SubFolderActivity::class.java)
        waitUntil { sub.count(R.id.study_material_rv) == 1 && sub.count(R.id.sub_folder_material_rv) == 1 }
        assertEquals("Sheet", sub.text(R.id.study_material_rv, 0, R.id.material_name_txt))

        sub.tap(R.id.sub_folder_material_rv, 0, R.id.btn_folder)
        // The activity is built from the started intent, so its controller can later be paused,
        // stopped and destroyed.
        val subSubScreen = Robolectric.buildActivity(SubSubFolderActivity::class.java, shadowOf(sub).nextStartedActivity).setup()
        val subSub = subSubScreen.get()
        // The four sub-folder 80 materials are listed in insert order: photo, audio, video link,
        // file.
        waitUntil { subSub.count(R.id.study_material_sub_rv) == 4 && subSub.count(R.id.sub_sub_folder_rv) == 1 }
        // Gives url + "w" a 1000 ms duration and no preparation delay, so an audio player on it
        // can prepare. The listener keeps the most recently created player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "w"), ShadowMediaPlayer.MediaInfo(1000, 0))
        var audio: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { _, player -> audio = player }
        // Each index matches a row's type. The photo, video and file rows show an overlay that a
        // back press hides again. The audio row, marked 0, has no overlay to check.
        for ((i, viewer) in listOf(R.id.image_layout, 0, R.id.video_layout, R.id.document_layout).withIndex()) {
            row(subSub.v(R.id.study_material_sub_rv), i).performClick()
            if (viewer != 0) {
                assertEquals(View.VISIBLE, subSub.v<View>(viewer).visibility)
                subSub.onBackPressed()
                assertEquals(View.GONE, subSub.v<View>(viewer).visibility)
            }
        }
        // Idling the main looper lets the queued prepare and start complete before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ShadowMediaPlayer.State.STARTED, audio!!.state)
        // playing it again releases the first player, and closing the screen the second
        val first = audio!!
        row(subSub.v(R.id.study_material_sub_rv), 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Playing a second time ends the first player and starts a new one. Destroying the screen
        // then ends that second player too.
        assertEquals(ShadowMediaPlayer.State.END, first.state)
        assertEquals(ShadowMediaPlayer.State.STARTED, audio!!.state)
        subSubScreen.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, audio!!.state)

        // The deepest level lists only Summary. Its file row opens the URL, and delete removes the
        // row from both the list and the table.
        subSub.tap(R.id.sub_sub_folder_rv, 0, R.id.btn_folder)
        val day = next(subSub, StudyMaterialActivity::class.java)
        waitUntil { day.count(R.id.study_material_rv) == 1 }
        assertEquals("Summary", day.text(R.id.study_material_rv, 0, R.id.material_name_txt))
        row(day.v(R.id.study_material_rv), 0).performClick()
        assertEquals(url + "summary.pdf", shadowOf(day).nextStartedActivity.dataString)
        day.tap(R.id.study_material_rv, 0, R.id.material_delete_img)
        waitUntil { day.count(R.id.study_material_rv) == 0 }
        assertEquals(null, backend.first("studyMaterials") { it["studyMaterialName"] == "Summary" })
    }

    @Test
    fun aStudentDownloadsAVideoLinkAndPlaysItFromTheDownloads() {
        val teacher = signIn("3")
        // As user type 3, the test uploads a real file through ServiceCall so the backend stores
        // it and returns a URL. That row is then dropped and its URL reused as a "video link"
        // material, so a download fetches "video bytes".
        ServiceCall.callAddStudyMaterial(app, "2", "" + teacher["authToken"], "3", "43", "1", "60", "0", "0", "0",
            "Clip", "file", "1", "", File(app.cacheDir, "clip.mp4").apply { writeText("video bytes") }).execute()
        val clip = backend.table("studyMaterials").removeAt(0)
        material("Lesson video", "video link", "" + clip["studyMaterialFile"], "0", "0", "0")
        signIn("4")

        // Before any download, the empty view shows and the list is hidden.
        val empty = start(DownloadVideoActivity::class.java)
        assertEquals(View.VISIBLE, empty.v<View>(R.id.empty_video_list).visibility)
        assertEquals(View.GONE, empty.v<View>(R.id.rv_video_list).visibility)

        val folders = folderScreen().get()
        waitUntil { folders.count(R.id.study_material_rv) == 1 }
        // Signed in as type 4, the user sees no menu and no edit or delete icons on the row.
        assertEquals(View.GONE, folders.v<View>(R.id.menu).visibility)
        val item = row(folders.v(R.id.study_material_rv), 0)
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.material_edit_img, R.id.material_delete_img).map { item.findViewById<View>(it).visibility })
        item.findViewById<View>(R.id.material_download_img).performClick()
        waitUntil { snackbar(folders) == app.getString(R.string.video_downloaded) }
        // The download is saved in Links.video_folder under the material name plus ".mp4".
        assertEquals("video bytes", File(Links.video_folder, "Lesson video.mp4").readText())

        val downloads = start(DownloadVideoActivity::class.java)
        assertEquals(View.GONE, downloads.v<View>(R.id.empty_video_list).visibility)
        assertEquals("Lesson video", downloads.text(R.id.rv_video_list, 0, R.id.video_name_txt))
        row(downloads.v(R.id.rv_video_list), 0).performClick()
        val play = shadowOf(downloads).nextStartedActivity ?: shadowOf(app as android.app.Application).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "video/*", "content"), listOf(play.action, play.type, play.data!!.scheme))
    }
}
