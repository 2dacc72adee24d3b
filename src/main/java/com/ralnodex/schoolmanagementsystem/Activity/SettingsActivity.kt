/*
 * Lets the signed-in user edit their profile from the settings screen. Tapping the edit row either
 * sends User_Type "3" on to EditProfileTeacher or fills the form from the "School App" preferences
 * and reveals it. Submit checks the name and sends one of two edit calls, chosen by User_Type.
 * Both callbacks end in done, which hides the overlay and shows the message; on success it runs
 * store_data to rewrite the stored profile, then closes the screen so the rest of the app reads
 * the new values.
 */
package com.ralnodex.schoolmanagementsystem.Activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Activity.Teacher.EditProfileTeacher
import com.ralnodex.schoolmanagementsystem.Network.model.EditStudentProfile.EditStudentProfileBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.EditSubadmin.EditSubadminBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.activity_settings.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in user's settings: editing the profile. A teacher edits it on EditProfileTeacher; an
 * admin and a student here (name and email; the mobile number signs in and stays).
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for dark status-bar icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Slides the screen in from the right as it opens.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE blocks screenshots and keeps the window off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_settings)
        // Listeners are attached after setContentView because the synthetic view references need
        // the inflated layout.
        click_fun()
    }

    private fun click_fun() {
        ivBack.setOnClickListener { finish() }
        edit_profile_li.setOnClickListener {
            // Preferences are read on each tap, so the form shows whatever was stored at that
            // moment.
            val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
            // Only User_Type "3" leaves for EditProfileTeacher; finish() takes this screen off the
            // back stack.
            if (pref.getString("User_Type", "") == "3") {
                startActivity(Intent(this, EditProfileTeacher::class.java))
                finish()
            } else {
                // The form is prefilled from the values store_data last saved.
                et_Name.setText("" + pref.getString("FullName", ""))
                et_email.setText("" + pref.getString("Email", ""))
                et_Mobile.setText("" + pref.getString("ContactNumber", ""))
                // Reveals the prefilled form.
                profile_form_li.visibility = View.VISIBLE
            }
        }
        btn_submit.setOnClickListener {
            // Only the name is required; email and mobile go to the server as typed, even when
            // empty.
            if (et_Name.text.toString().length == 0) {
                et_Name_error.text = resources.getString(R.string.name_error)
            } else {
                // Clears an earlier error before the request is sent.
                et_Name_error.text = null
                api_calling_for_edit_profile()
            }
        }
    }

    private fun api_calling_for_edit_profile() {
        // The overlay stays up until done hides it from either callback.
        loading_layout.visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val authId = pref.getString("Auth_ID", "")
        val authToken = pref.getString("Auth_Token", "")
        val userType = pref.getString("User_Type", "")
        val insId = pref.getString("Ins_id", "")
        val name = et_Name.text.toString()
        val email = et_email.text.toString()
        val mobile = et_Mobile.text.toString()
        // User_Type "2" uses the sub-admin edit call; every other type that reaches here uses the
        // student call.
        if (userType == "2") {
            // the password and address stay as they are (empty values change nothing)
            ServiceCall.callEditSubAdmin(this, authId, authToken, userType, insId, authId, name, mobile, email, "", "", null)
                .enqueue(object : Callback<EditSubadminBaseResponse> {
                    override fun onResponse(call: Call<EditSubadminBaseResponse>, response: Response<EditSubadminBaseResponse>) {
                        // userData is read before done so the store lambda can capture it; the
                        // lambda runs only when success is 1.
                        val user = response.body()?.userData
                        done(response.body()?.success, response.body()?.message) {
                            store_data(user?.userFullName, user?.userContactNumber, user?.userPhoto, user?.userEmail)
                        }
                    }

                    // A failed request passes success 0, so done only hides the overlay and shows
                    // the error text; nothing is stored and the screen stays open.
                    override fun onFailure(call: Call<EditSubadminBaseResponse>, t: Throwable) = done(0, t.message) {}
                })
        } else {
            // Same flow as the sub-admin branch, without the two empty password and address
            // values.
            ServiceCall.callEditStudent(this, authId, authToken, userType, insId, authId, name, mobile, email, null)
                .enqueue(object : Callback<EditStudentProfileBaseResponse> {
                    override fun onResponse(call: Call<EditStudentProfileBaseResponse>, response: Response<EditStudentProfileBaseResponse>) {
                        val user = response.body()?.userData
                        done(response.body()?.success, response.body()?.message) {
                            store_data(user?.userFullName, user?.userContactNumber, user?.userPhoto, user?.userEmail)
                        }
                    }

                    override fun onFailure(call: Call<EditStudentProfileBaseResponse>, t: Throwable) = done(0, t.message) {}
                })
        }
    }

    /** Hides the overlay and shows the message; on success stores the profile and closes the screen. */
    private fun done(success: Long?, message: String?, store: () -> Unit) {
        loading_layout.visibility = View.GONE
        Snackbar.make(main_layout, "" + message, Snackbar.LENGTH_LONG).show()
        // A missing body gives a null success, which fails this check, so an HTTP error keeps the
        // screen open.
        if (success?.toInt() == 1) {
            store()
            // store() runs before finish(), so the previous screen resumes with the new values
            // already saved.
            finish()
        }
    }

    private fun store_data(name: String?, mobile: String?, photo: String?, email: String?) {
        val editor = getSharedPreferences("School App", Context.MODE_PRIVATE).edit()
        // Each value is the one the server returned, not the one typed in the form.
        editor.putString("FullName", name)
        editor.putString("ContactNumber", mobile)
        editor.putString("Photo", photo)
        editor.putString("Email", "" + email)
        // commit() writes synchronously, so the values are saved before done calls finish().
        editor.commit()
    }
}
