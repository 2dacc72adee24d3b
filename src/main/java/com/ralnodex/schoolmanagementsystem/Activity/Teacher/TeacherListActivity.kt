/*
 * Shows a list of teachers and an add form on one screen, both driven by calls enqueued through
 * ServiceCall. onCreate prepares the window and the vertical list, attaches the click handlers,
 * then requests the list. The submit handler validates the form and only then posts it with the
 * picked photo; a successful post clears the form and requests the list again. Both requests read
 * the same four sign-in values from the "School App" preferences, and the photo arrives through
 * image_panel, to which this activity forwards its activity results.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Teacher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.TeacherItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Activity.ImagePanel
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.TeacherList.TeacherListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.activity_teacher_list.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File

/**
 * The institute's teachers, and a form to add one (name, mobile, email, optional photo). A new
 * teacher has no password yet and sets one through Forgot password before signing in.
 */
class TeacherListActivity : AppCompatActivity() {
    /**
     * The photo to upload with the next add; null when none was picked, and close_form resets it
     * so a later add does not send an earlier photo.
     */
    var profile_File: File? = null
    /**
     * Created with the activity and the "teacher" label; its callback gets a bitmap and a file,
     * showing the bitmap in the form and keeping the file for the upload.
     */
    private val image_panel = ImagePanel(this, "teacher") { bitmap, file ->
        ivProfileImage.setImageBitmap(bitmap)
        profile_File = file
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and displays that
        // are not secure.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The layout must be in place before any view is looked up, including the synthetic views
        // used by click_fun and by the requests.
        setContentView(R.layout.activity_teacher_list)
        (findViewById<View>(R.id.teacher_rv) as RecyclerView).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        click_fun()
        api_calling_for_teacher_list()
    }

    private fun api_calling_for_teacher_list() {
        loading_layout.visibility = VISIBLE
        // Read on every call, so a changed sign-in is picked up; a missing key is sent as an empty
        // string.
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        ServiceCall.callGetTeacherList(
            this,
            preferences.getString("Auth_ID", ""),
            preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""),
            preferences.getString("Ins_id", "")
        ).enqueue(object : Callback<TeacherListBaseResponse> {
            override fun onFailure(call: Call<TeacherListBaseResponse>, t: Throwable) {
                loading_layout.visibility = GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<TeacherListBaseResponse>,
                response: Response<TeacherListBaseResponse>
            ) {
                loading_layout.visibility = GONE
                val body = response.body()
                // Both a success of 1 and a non-null list are needed; e.g. success 1 with no list
                // data goes to the else branch. The ?. check on body also lets the branch use body
                // directly.
                if (body?.success?.toInt() == 1 && body.teacherListData != null) {
                    // A fresh adapter each time replaces the previous rows, so the reload after an
                    // add shows the whole new list.
                    teacher_rv.adapter = TeacherItemAdapter(body.teacherListData, applicationContext)
                } else {
                    // Also taken on a non-2xx reply, where Retrofit gives a null body.
                    Snackbar.make(main_layout, "" + body?.message, Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }

    private fun api_calling_for_add_teacher() {
        loading_layout.visibility = VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Sends the trimmed form text with the credentials; profile_File may be null when no photo
        // was picked.
        ServiceCall.callAddTeacher(
            this,
            preferences.getString("Auth_ID", ""),
            preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""),
            preferences.getString("Ins_id", ""),
            et_Name.text.toString().trim(),
            et_Mobile.text.toString().trim(),
            et_Email.text.toString().trim(),
            profile_File
        ).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = GONE
                // The server's message is shown before the outcome is checked, so it appears on
                // success and failure alike.
                Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                // Only success 1 clears the form and reloads; any other reply leaves the entries
                // for another try.
                if (response.body()?.success?.toInt() == 1) {
                    close_form()
                    api_calling_for_teacher_list()
                }
            }
        })
    }

    private fun close_form() {
        add_teacher_cv.visibility = GONE
        et_Name.setText("")
        et_Mobile.setText("")
        et_Email.setText("")
        profile_File = null
        ivProfileImage.setImageResource(R.drawable.ic_camera)
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        add_teacher_fab.setOnClickListener {
            add_teacher_cv.visibility = VISIBLE
        }
        btn_cancel.setOnClickListener {
            close_form()
        }
        // Checks stop at the first problem, which is set as that field's error: name present,
        // mobile present, mobile exactly 10 characters after trimming, email present. E.g. " 98765
        // 43210 " trims to 11 characters and gets the length error.
        btn_submit.setOnClickListener {
            if (et_Name.text.toString().trim().isEmpty()) {
                et_Name.error = resources.getString(R.string.name_error)
            } else if (et_Mobile.text.toString().trim().isEmpty()) {
                et_Mobile.error = resources.getString(R.string.mobile_error)
            } else if (et_Mobile.text.toString().trim().length != 10) {
                et_Mobile.error = resources.getString(R.string.mobile_lenght_error)
            } else if (et_Email.text.toString().trim().isEmpty()) {
                et_Email.error = resources.getString(R.string.mail_error)
            } else {
                api_calling_for_add_teacher()
            }
        }
        // The photo opens the chooser; each of its three choices below hides it again.
        ivProfileImage.setOnClickListener {
            selection_cv.visibility = VISIBLE
        }
        galley_gallery_txt.setOnClickListener {
            selection_cv.visibility = GONE
            image_panel.fromGallery()
        }
        camera_gallery_txt.setOnClickListener {
            image_panel.fromCamera()
            selection_cv.visibility = GONE
        }
        cancel_gallery_txt.setOnClickListener {
            selection_cv.visibility = GONE
        }
    }

    /**
     * Hands every result to image_panel unchanged, after the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        image_panel.onActivityResult(requestCode, resultCode, data)
    }
}
