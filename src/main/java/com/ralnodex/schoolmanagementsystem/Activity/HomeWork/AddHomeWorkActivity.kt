/*
 * Shows one form for a homework: title, description, subject, chapter, start and due dates, and an
 * optional file. init reads the intent extras. In edit mode, set_data fills the form from
 * Links.running_hw_list or Links.pervious_hw_list, and click_fun wires the dates, file picking,
 * submit and delete. Submit runs validation, which then calls either the add or the edit request,
 * while delete calls its request directly. All three requests share one callback, which shows the
 * server's message and, on success, closes the screen after a delay.
 */
package com.ralnodex.schoolmanagementsystem.Activity.HomeWork

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import droidninja.filepicker.FilePickerBuilder

import java.io.File
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_add_home_work.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adds a homework to Links.selected_batch_id, or ("Is_Edit" = "yes") edits or deletes the one whose
 * id is "Home_id" in the list that "Home_type" names. Finishes after a success, so the list reloads.
 */
class AddHomeWorkActivity : AppCompatActivity() {

    var home_id = ""
    var home_type = ""
    var is_edit = ""
    /**
     * The chosen file to upload, or null when none is picked; in edit mode it stays null unless a
     * new file is picked.
     */
    var hw_File: File? = null
    /**
     * Dates as yyyy-MM-dd strings, from pick_date or from the stored homework; empty means not yet
     * chosen, which validation rejects.
     */
    var start_date = ""
    var due_date = ""
    /**
     * Request code passed to the picker and checked in onActivityResult; the two must match.
     */
    var REQUEST_CODE_DOC = 10
    /**
     * Extra key under which the picker's result carries the chosen paths.
     */
    var KEY_SELECTED_DOCS = "SELECTED_DOCS"
    var MAX_ATTACHMENT_COUNT = 1

    /**
     * Posts block to run after delay milliseconds on the calling thread's looper; here that is the
     * main thread, from the request callback.
     */
    fun withDelay(delay: Long = 1000, block: () -> Unit) {
        Handler().postDelayed({ block() }, delay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_add_home_work)
        init()
        set_data()
        click_fun()
    }

    private fun init() {
        // getStringExtra gives null for an absent extra, and toString() turns that into the text
        // "null". So opening without "Is_Edit" leaves is_edit as "null" and the form works in add
        // mode.
        home_id = intent.getStringExtra("Home_id").toString()
        home_type = intent.getStringExtra("Home_type").toString()
        is_edit = intent.getStringExtra("Is_Edit").toString()
    }

    /**
     * In edit mode, fills the form from the homework in the list that home_type names.
     */
    private fun set_data() {
        // Only the exact text "yes" turns on edit mode and shows the delete button.
        if (is_edit == "yes") {
            delete_hw_img.visibility = View.VISIBLE
            tvTitle.text = "" + resources.getString(R.string.lbl_edit_homework)
            // Any home_type other than "running" reads Links.pervious_hw_list.
            val list = if (home_type == "running") Links.running_hw_list else Links.pervious_hw_list
            for (homework in list) {
                // The whole list is scanned: if no entry has home_id the form stays empty, and if
                // several do, the last one's values remain.
                if (homework.khcHomewWorkId == home_id) {
                    et_hw_title.setText("" + homework.khcHomeworkTitle)
                    et_hw_description.setText("" + homework.khcDescription)
                    et_hw_subject.setText("" + homework.khcSubject)
                    start_date = "" + homework.khcStartdate
                    due_date = "" + homework.khcEnddate
                    start_date_txt.text = start_date
                    due_date_txt.text = due_date
                    // The stored file is not fetched; the label only says a file exists, and
                    // hw_File stays null.
                    if (!homework.khcHomeWorkFile.isNullOrEmpty()) {
                        hw_file_txt.text = resources.getText(R.string.hint_selected_file)
                    }
                }
            }
        }
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        start_date_txt.setOnClickListener {
            pick_date { date ->
                start_date = date
                start_date_txt.text = date
            }
        }
        due_date_txt.setOnClickListener {
            pick_date { date ->
                due_date = date
                due_date_txt.text = date
            }
        }
        hw_file_txt.setOnClickListener {
            onPickFile()
        }
        btn_submit.setOnClickListener {
            validation()
        }
        delete_hw_img.setOnClickListener {
            api_calling_for_delete_home_work()
        }
    }

    /**
     * Shows a date picker on today and hands the chosen day back as yyyy-MM-dd.
     */
    private fun pick_date(done: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        // DatePickerDialog months count from 0, hence month + 1, and both parts are padded to two
        // digits: the third month with day 5 ends in -03-05.
        DatePickerDialog(
            this,
            { _, year, month, day -> done(String.format("%04d-%02d-%02d", year, month + 1, day)) },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun onPickFile() {
        // The shared selection is emptied first so the picker opens with nothing preselected; the
        // later setMaxCount(1) keeps the limit at one file.
        Links.selected_image_array_list.clear()
        try {
            FilePickerBuilder.getInstance()
                .setMaxCount(MAX_ATTACHMENT_COUNT)
                .setSelectedFiles(Links.selected_image_array_list)
                .setActivityTheme(R.style.FilePickerTheme)
                .setActivityTitle("Homework File")
                .showGifs(false)
                .setMaxCount(1).showFolderView(true)
                .enableSelectAll(true)
                .setCameraPlaceholder(R.drawable.ic_camera)
                .withOrientation(Configuration.ORIENTATION_PORTRAIT)
                .pickFile(this, REQUEST_CODE_DOC)
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or missing data leaves hw_File and the label unchanged.
        if (requestCode == REQUEST_CODE_DOC && resultCode == RESULT_OK && data != null) {
            // A new list replaces the shared one. With the one-file limit, the loop leaves hw_File
            // on that file; with several paths it would end on the last.
            Links.selected_image_array_list = ArrayList<String>()
            Links.selected_image_array_list.addAll(data.getStringArrayListExtra(KEY_SELECTED_DOCS)!!)
            for (path in Links.selected_image_array_list) {
                hw_File = File(path)
                hw_file_txt.text = resources.getText(R.string.hint_selected_file)
            }
        }
    }

    /**
     * The title and both dates are required; the file is optional.
     */
    private fun validation() {
        // Old errors are cleared first, so a corrected field loses its message. The checks stop at
        // the first failure, so at most one error shows at a time.
        et_hw_title_error.text = null
        hw_date_error.text = null
        if (et_hw_title.text.toString().isEmpty()) {
            et_hw_title_error.text = resources.getString(R.string.hw_title_error)
        } else if (start_date.isEmpty() || due_date.isEmpty()) {
            hw_date_error.text = resources.getString(R.string.hw_date_error)
        } else if (is_edit == "yes") {
            api_calling_for_edit_home_work()
        } else {
            api_calling_for_add_home_work()
        }
    }

    private fun api_calling_for_add_home_work() {
        loading_layout.visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Ins_id is read from the "User Info" preferences, while the credentials come from "School
        // App"; the edit and delete calls do the same.
        val Ins_id = getSharedPreferences("User Info", Context.MODE_PRIVATE).getString("Ins_id", "")
        ServiceCall.callAddHomeWork(
            this,
            pref.getString("Auth_ID", ""),
            pref.getString("Auth_Token", ""),
            pref.getString("User_Type", ""),
            Ins_id,
            Links.selected_batch_id,
            et_hw_title.text.toString(),
            et_hw_description.text.toString(),
            et_hw_subject.text.toString(),
            et_hw_chapter.text.toString(),
            start_date,
            due_date,
            hw_File
        ).enqueue(callback)
    }

    private fun api_calling_for_edit_home_work() {
        loading_layout.visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Ins_id = getSharedPreferences("User Info", Context.MODE_PRIVATE).getString("Ins_id", "")
        // Sends the same fields as add, plus home_id naming the homework to change.
        ServiceCall.callEditHomeWork(
            this,
            pref.getString("Auth_ID", ""),
            pref.getString("Auth_Token", ""),
            pref.getString("User_Type", ""),
            Ins_id,
            Links.selected_batch_id,
            home_id,
            et_hw_title.text.toString(),
            et_hw_description.text.toString(),
            et_hw_subject.text.toString(),
            et_hw_chapter.text.toString(),
            start_date,
            due_date,
            hw_File
        ).enqueue(callback)
    }

    private fun api_calling_for_delete_home_work() {
        loading_layout.visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Ins_id = getSharedPreferences("User Info", Context.MODE_PRIVATE).getString("Ins_id", "")
        // Sends only the credentials, the batch and home_id; it runs straight from the delete
        // button without validation.
        ServiceCall.callDeleteHomeWork(
            this,
            pref.getString("Auth_ID", ""),
            pref.getString("Auth_Token", ""),
            pref.getString("User_Type", ""),
            Ins_id,
            Links.selected_batch_id,
            home_id
        ).enqueue(callback)
    }

    /**
     * Add, edit and delete answer alike: the server's message, and on success the screen closes
     * 1.5 s later.
     */
    private val callback = object : Callback<BaseResponse> {
        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            // A network failure shows the error text and leaves the form as it was.
            loading_layout.visibility = View.GONE
            Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
        }

        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            loading_layout.visibility = View.GONE
            Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
            // The message shows for every response, but the screen closes only when the HTTP call
            // succeeded and success is 1. The wait gives the Snackbar time on screen before
            // finish(), and any other outcome leaves the form open for another try.
            if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                withDelay(1500) {
                    finish()
                }
            }
        }
    }
}
