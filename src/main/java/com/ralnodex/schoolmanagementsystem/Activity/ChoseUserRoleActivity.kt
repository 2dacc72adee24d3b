/*
 * Starts Firebase, then either sends a signed-in user to the home screen for the stored role, or
 * shows the role buttons and fetches the institute. Sign-in state and role live in "School App"
 * preferences. Is_Login "True" skips the layout entirely, and a button press writes Is_student
 * before SignIn_Activity opens. The institute reply is written to "User Info" preferences and its
 * name is shown on screen.
 */
package com.ralnodex.schoolmanagementsystem.Activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseApp
import com.ralnodex.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.ralnodex.schoolmanagementsystem.Network.model.InstituteCode.GetInstituteListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.ralnodex.schoolmanagementsystem.User.SignIn_Activity

import kotlinx.android.synthetic.main.activity_chose_user_role.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The launcher. A stored sign-in goes straight to its home; otherwise the user picks a role, stored
 * as "Is_student" ("1" student, "2" admin, "3" teacher), and signs in.
 */
class ChoseUserRoleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // Sign-in asks FirebaseInstanceId for the token: Firebase starts here from the settings the
        // app ships (values/strings_start.xml), without network. Nothing happens when it already runs.
        FirebaseApp.initializeApp(applicationContext)

        val sharedpreference = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Returns before setContentView, so on this path no views are inflated and neither the
        // buttons nor the institute request are set up.
        if (sharedpreference.getString("Is_Login", "False") == "True") {
            move_next_page()
            return
        }
        setContentView(R.layout.activity_chose_user_role)
        click_fun()
        api_calling_for_institute()
    }

    private fun click_fun() {
        btn_student.setOnClickListener { sign_in_as("1") }
        btn_admin.setOnClickListener { sign_in_as("2") }
        btn_teacher.setOnClickListener { sign_in_as("3") }
    }

    private fun sign_in_as(role: String) {
        val editor = getSharedPreferences("School App", Context.MODE_PRIVATE).edit()
        editor.putString("Is_student", role)
        // commit writes synchronously, so Is_student is stored before SignIn_Activity starts.
        editor.commit()
        startActivity(Intent(this, SignIn_Activity::class.java))
        // finish removes this screen from the back stack, so Back from sign-in does not return
        // here.
        finish()
    }

    /**
     * Stores the institute's id as "User Info" "Ins_id", which sign-up and the homework and profile
     * screens read.
     */
    private fun api_calling_for_institute() {
        loading_layout.visibility = View.VISIBLE
        ServiceCall.callInstituteList().enqueue(object : Callback<GetInstituteListBaseResponse> {
            override fun onResponse(call: Call<GetInstituteListBaseResponse>, response: Response<GetInstituteListBaseResponse>) {
                loading_layout.visibility = View.GONE
                val institutes = response.body()?.instituteListData
                // Needs success 1 and at least one institute. Only the first entry is used, and
                // the name text is set only in that case.
                if (response.body()?.success?.toInt() == 1 && !institutes.isNullOrEmpty()) {
                    val editor = getSharedPreferences("User Info", Context.MODE_PRIVATE).edit()
                    editor.putString("Ins_id", institutes[0].instituteId)
                    editor.commit()
                    tv_institute_name.text = "" + institutes[0].instituteName
                } else {
                    // An empty list and a failure code both end here, and nothing is stored.
                    Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<GetInstituteListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /** The same routing as SignIn_Activity.move_next_page. */
    private fun move_next_page() {
        val sharedpreference = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // A missing Is_student counts as "1". Any value other than "1" or "2" (for example "3")
        // leads to HomeTeacherActivity.
        val role = sharedpreference.getString("Is_student", "1")
        if (role == "1") {
            startActivity(Intent(this, HomeStudentActivity::class.java))
        } else if (role == "2") {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            startActivity(Intent(this, HomeTeacherActivity::class.java))
        }
        // finish runs on every branch, so this screen never stays beneath the home screen.
        finish()
    }
}
