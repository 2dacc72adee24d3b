package com.ralnodex.schoolmanagementsystem

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralnodex.schoolmanagementsystem.Activity.SettingsActivity
import com.ralnodex.schoolmanagementsystem.Activity.Teacher.EditProfileTeacher
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.User.SignUp_Activity
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun type(activity: android.app.Activity, id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)
    private fun click(activity: android.app.Activity, id: Int) = activity.findViewById<View>(id).performClick()
    private val prefs get() = app.getSharedPreferences("School App", Context.MODE_PRIVATE)

    @Test
    fun signUpValidatesThenTheNewStudentSignsIn() {
        app.getSharedPreferences("User Info", Context.MODE_PRIVATE).edit().putString("Ins_id", "43").commit()
        val signUp = start(SignUp_Activity::class.java)
        click(signUp, R.id.btnsignup)
        assertEquals(app.getString(R.string.name_error), text(signUp, R.id.et_name_error))
        type(signUp, R.id.et_Name, "Nina New")
        type(signUp, R.id.et_email, "nina@")
        click(signUp, R.id.btnsignup)
        assertEquals(app.getString(R.string.mail_error), text(signUp, R.id.et_email_error))
        type(signUp, R.id.et_email, "nina@school.test")
        type(signUp, R.id.et_Mobile, "9000000099")
        type(signUp, R.id.et_password, "abcd")
        type(signUp, R.id.et_confirm_Password, "abce")
        click(signUp, R.id.btnsignup)
        assertEquals(app.getString(R.string.confirm_password_password), text(signUp, R.id.et_confirm_Password_error))
        type(signUp, R.id.et_confirm_Password, "abcd")
        click(signUp, R.id.btnsignup)
        waitUntil { signUp.isFinishing }
        val reply = ServiceCall.callLoginUser(app, "d", "", "4", "43", "9000000099", "abcd").execute().body()!!
        assertEquals(1L, reply.success)
        assertEquals("nina@school.test", reply.userData.useremail)
    }

    @Test
    fun adminAndStudentEditTheirProfileInSettings() {
        for (role in listOf("2", "4")) {
            signIn(role)
            val settings = start(SettingsActivity::class.java)
            click(settings, R.id.edit_profile_li)
            type(settings, R.id.et_Name, "")
            click(settings, R.id.btn_submit)
            assertEquals(app.getString(R.string.name_error), text(settings, R.id.et_Name_error))
            type(settings, R.id.et_Name, "Renamed $role")
            click(settings, R.id.btn_submit)
            waitUntil { settings.isFinishing }
            assertEquals("Renamed $role", prefs.getString("FullName", ""))
            assertEquals("Renamed $role", backend.first("users") { it["userType"] == role }["userFullName"])
        }
    }

    @Test
    fun teacherEditsTheirProfile() {
        signIn("3")
        app.getSharedPreferences("User Info", Context.MODE_PRIVATE).edit().putString("Ins_id", "43").commit()
        val settings = start(SettingsActivity::class.java)
        click(settings, R.id.edit_profile_li)
        val edit = next(settings, EditProfileTeacher::class.java)
        type(edit, R.id.et_Name, "Tarun T")
        click(edit, R.id.btn_submit)
        waitUntil { edit.isFinishing }
        assertEquals("Tarun T", prefs.getString("FullName", ""))
        assertEquals("Tarun T", backend.first("users") { it["authId"] == "2" }["userFullName"])
    }
}
