/*
 * Shows the subjects of one batch as a horizontal strip and the chapters of the chosen subject as
 * a list, and lets users other than type "4" add, rename and delete both. Loading is a chain:
 * onCreate fetches the subjects, the subject reply picks the chosen one and fetches its chapters,
 * and tapping a subject fetches only the chapters again. Every change goes through
 * api_calling_for_change, which on success reruns the subject or chapter fetch. The two inner
 * adapters hold no data of their own; they read subject_list, chapter_list and subject_id from the
 * activity, so each fetch replaces a list and then installs a fresh adapter.
 */
package com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.ChapterList.ChapterListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.ChapterList.ChapterListDatum
import com.ralnodex.schoolmanagementsystem.Network.model.GetSubject.GetSubjectBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.GetSubject.SubjectListDatum
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.activity_subject.*
import kotlinx.android.synthetic.main.subject_item_layout.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The subjects of the selected batch in a strip, and the chapters of the chosen subject below.
 * Staff add, rename and delete both; a chapter opens its folders in FolderNameActivity.
 */
class SubjectActivity : AppCompatActivity() {
    /**
     * Read once in init; every request sends it.
     */
    var batch_id = ""
    /**
     * The chosen subject, where "" means none; with no subject, the chapter list is cleared
     * without a request. New chapters are added under this id.
     */
    var subject_id = ""
    /**
     * Name of the chosen subject, passed to FolderNameActivity as Subject_Name.
     */
    var subject_name = ""
    /**
     * Cached from preferences in init and sent as the user type in every call; "4" hides all
     * editing controls.
     */
    var user_type = ""
    /**
     * Replaced, not changed in place, by each fetch; the adapters index it directly, so a new
     * adapter is set right after.
     */
    var subject_list: MutableList<SubjectListDatum> = ArrayList()
    /**
     * Same for chapters; set to an empty list when no subject is chosen.
     */
    var chapter_list: MutableList<ChapterListDatum> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Dark status-bar icons, a slide-in animation, and FLAG_SECURE against screenshots.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_subject)
        init()
        click_fun()
        // Starts the subject-then-chapter chain; later refreshes come from changes or subject
        // taps.
        api_calling_for_get_subject()
    }

    private fun init() {
        // The batch comes from the home screen's batch strip.
        batch_id = Links.selected_batch_id
        // A one-span horizontal grid scrolls as a single row.
        subject_rv.layoutManager = GridLayoutManager(applicationContext, 1, GridLayoutManager.HORIZONTAL, false)
        chapter_rv.layoutManager = LinearLayoutManager(applicationContext)
        // The "" + makes user_type a non-null String even if the preference read yields null.
        user_type = "" + getSharedPreferences("School App", Context.MODE_PRIVATE).getString("User_Type", "")
        if (user_type.equals("4")) {
            // Hides the add menu for User_Type "4"; row() hides the row buttons for the same type.
            menu.visibility = View.GONE
        }
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        add_subject_btn.setOnClickListener {
            name_dialogbox(true)
        }
        add_chapter_btn.setOnClickListener {
            name_dialogbox(false)
        }
    }

    /**
     * The name sheet for a subject or a chapter: a new one when id is "", else a rename of that
     * one, prefilled with its name.
     */
    fun name_dialogbox(is_subject: Boolean, id: String = "", name: String = "") {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.add_folder_name_bottom_sheet)
        // The title is edit_folder for any rename, otherwise add_subject or add_chapter.
        dialog.findViewById<TextView>(R.id.edit_folder_name_txt)!!.text = resources.getString(
            if (id != "") R.string.edit_folder else if (is_subject) R.string.add_subject else R.string.add_chapter
        )
        // Prefilled with the current name on a rename, and empty when adding.
        dialog.findViewById<EditText>(R.id.et_folder_name)!!.setText("" + name)
        dialog.findViewById<RelativeLayout>(R.id.btn_submit_folder_rel)!!.setOnClickListener {
            val new_name = dialog.findViewById<EditText>(R.id.et_folder_name)!!.text.toString()
            // An empty name sets the error and keeps the sheet open; a name of only spaces passes.
            if (new_name.length == 0) {
                dialog.findViewById<TextView>(R.id.tl_folder_name)!!.error = resources.getString(R.string.folder_error)
            } else {
                dialog.findViewById<TextView>(R.id.tl_folder_name)!!.error = null
                // The sheet closes before the request is sent, so retrying after a failure needs a
                // new sheet.
                dialog.dismiss()
                // Credentials are read at submit time; the user type comes from the user_type
                // field.
                val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
                val auth_id = sp.getString("Auth_ID", "")
                val auth_token = sp.getString("Auth_Token", "")
                val ins_id = sp.getString("Ins_id", "")
                // Four cases by is_subject and id: new subject, rename subject, new chapter,
                // rename chapter. The chapter cases use subject_id, the subject chosen at submit
                // time.
                if (is_subject && id == "") {
                    // true refetches the subjects, and through them the chapters; false refetches
                    // only the chapters.
                    api_calling_for_change(ServiceCall.callAddSubject(this, auth_id, auth_token, user_type, ins_id, batch_id, new_name), true)
                } else if (is_subject) {
                    api_calling_for_change(ServiceCall.callEditSubject(this, auth_id, auth_token, user_type, ins_id, batch_id, id, new_name), true)
                } else if (id == "") {
                    api_calling_for_change(ServiceCall.callAddChapter(this, auth_id, auth_token, user_type, ins_id, batch_id, subject_id, new_name), false)
                } else {
                    api_calling_for_change(ServiceCall.callEditChapter(this, auth_id, auth_token, user_type, ins_id, batch_id, subject_id, id, new_name), false)
                }
            }
        }
        dialog.show()
    }

    /**
     * Sent at once with no confirmation. On success the subjects are refetched, and if the deleted
     * subject was the chosen one, the first remaining subject becomes chosen.
     */
    fun delete_subject(id: String) {
        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        api_calling_for_change(
            ServiceCall.callDeleteSuject(this, sp.getString("Auth_ID", ""), sp.getString("Auth_Token", ""), user_type, sp.getString("Ins_id", ""), id),
            true
        )
    }

    /**
     * Sent at once; on success only the chosen subject's chapters are refetched.
     */
    fun delete_chapter(id: String) {
        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // This call takes the institute id before the user type.
        api_calling_for_change(
            ServiceCall.callDeleteChapter(this, sp.getString("Auth_ID", ""), sp.getString("Auth_Token", ""), sp.getString("Ins_id", ""), user_type, id),
            false
        )
    }

    /** Sends an add, rename or delete; on success reloads the subjects, or the chapters. */
    private fun api_calling_for_change(call: Call<BaseResponse>, subjects: Boolean) {
        // Shown until a reply or failure arrives; a successful refetch shows it again.
        loading_layout.visibility = View.VISIBLE
        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE
                // The server message is shown for every reply, before success is checked.
                Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                    // The refetch is what shows the change; nothing is updated locally.
                    if (subjects) api_calling_for_get_subject() else api_calling_for_get_chapter()
                }
            }
        })
    }

    private fun api_calling_for_get_subject() {
        loading_layout.visibility = View.VISIBLE
        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        ServiceCall.callGetSubject(this, sp.getString("Auth_ID", ""), sp.getString("Auth_Token", ""), user_type, sp.getString("Ins_id", ""), batch_id)
            .enqueue(object : Callback<GetSubjectBaseResponse> {
                override fun onFailure(call: Call<GetSubjectBaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<GetSubjectBaseResponse>, response: Response<GetSubjectBaseResponse>) {
                    loading_layout.visibility = View.GONE
                    if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                        // A null list counts as empty.
                        subject_list = response.body()!!.subjectListData ?: ArrayList()
                        // The chosen subject stays chosen after a reload; else the first one is.
                        val selected = subject_list.firstOrNull { it.subjectId == subject_id } ?: subject_list.firstOrNull()
                        for (subject in subject_list) {
                            // Exactly one subject is flagged, or none when the list is empty; the
                            // adapter paints the flagged row in colorAccent.
                            subject.isIs_selected = subject == selected
                        }
                        // Example: subjects A and B with B chosen. After B is deleted the reply is
                        // [A], nothing matches B, so A is flagged and subject_id becomes A's id.
                        // An empty reply sets subject_id to "".
                        subject_id = "" + (selected?.subjectId ?: "")
                        subject_name = "" + (selected?.subjectName ?: "")
                        subject_rv.adapter = SubjectItemAdapter()
                        // Chapters are always refetched after subjects so they belong to the
                        // chosen subject.
                        api_calling_for_get_chapter()
                    } else {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }
            })
    }

    private fun api_calling_for_get_chapter() {
        // With no subject, an empty chapter list is shown, and both the request and the overlay
        // are skipped.
        if (subject_id == "") {
            chapter_list = ArrayList()
            chapter_rv.adapter = ChapterItemAdapter()
            return
        }
        loading_layout.visibility = View.VISIBLE
        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        ServiceCall.callGetChapter(this, sp.getString("Auth_ID", ""), sp.getString("Auth_Token", ""), user_type, sp.getString("Ins_id", ""), batch_id, subject_id)
            .enqueue(object : Callback<ChapterListBaseResponse> {
                override fun onFailure(call: Call<ChapterListBaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<ChapterListBaseResponse>, response: Response<ChapterListBaseResponse>) {
                    loading_layout.visibility = View.GONE
                    if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                        // A null list counts as empty.
                        chapter_list = response.body()!!.chapterListData ?: ArrayList()
                        chapter_rv.adapter = ChapterItemAdapter()
                    } else {
                        // On an unsuccessful reply, the old chapters stay on screen.
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }
            })
    }

    /**
     * A plain holder; the row views are reached through itemView's synthetic properties.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** A row of the subject or chapter list: its name, and edit and delete for staff. */
    private fun row(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(this).inflate(R.layout.subject_item_layout, parent, false)
        /**
         * Only User_Type "4" loses edit and delete; both lists build their rows here.
         */
        if (user_type.equals("4")) {
            view.item_edit_img.visibility = View.GONE
            view.item_delete_img.visibility = View.GONE
        }
        return ViewHolder(view)
    }

    inner class SubjectItemAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int = subject_list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = row(parent)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val subject = subject_list[position]
            holder.itemView.item_name_txt.text = "" + subject.subjectName
            // The chosen subject is painted colorAccent and the others white; every bind sets the
            // color, so a recycled row never keeps an old one.
            holder.itemView.item_rel.setBackgroundColor(
                ContextCompat.getColor(this@SubjectActivity, if (subject.isIs_selected) R.color.colorAccent else R.color.white)
            )
            // Tapping a name moves the flag, repaints every row through notifyDataSetChanged, and
            // fetches that subject's chapters; the subjects are not refetched.
            holder.itemView.item_name_txt.setOnClickListener {
                for (other in subject_list) {
                    other.isIs_selected = other == subject
                }
                subject_id = "" + subject.subjectId
                subject_name = "" + subject.subjectName
                notifyDataSetChanged()
                api_calling_for_get_chapter()
            }
            holder.itemView.item_edit_img.setOnClickListener {
                // Passing the id turns the sheet into a rename of this subject.
                name_dialogbox(true, "" + subject.subjectId, "" + subject.subjectName)
            }
            holder.itemView.item_delete_img.setOnClickListener {
                // No confirmation is asked.
                delete_subject("" + subject.subjectId)
            }
        }
    }

    inner class ChapterItemAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int = chapter_list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = row(parent)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val chapter = chapter_list[position]
            holder.itemView.item_name_txt.text = "" + chapter.chapterName
            // Opens this chapter's folders; subject_name is the chosen subject's name, since
            // chapters are listed only for that subject.
            holder.itemView.item_name_txt.setOnClickListener {
                // FolderNameActivity reads the names with a capital N.
                val intent = Intent(this@SubjectActivity, FolderNameActivity::class.java)
                intent.putExtra("Batch_id", "" + batch_id)
                intent.putExtra("Chapter_id", "" + chapter.chapterId)
                intent.putExtra("Subject_Name", "" + subject_name)
                intent.putExtra("Chapter_Name", "" + chapter.chapterName)
                startActivity(intent)
            }
            holder.itemView.item_edit_img.setOnClickListener {
                // Renames this chapter, which stays under the chosen subject.
                name_dialogbox(false, "" + chapter.chapterId, "" + chapter.chapterName)
            }
            holder.itemView.item_delete_img.setOnClickListener {
                // Deleted at once; the chapter list is refetched on success.
                delete_chapter("" + chapter.chapterId)
            }
        }
    }
}
