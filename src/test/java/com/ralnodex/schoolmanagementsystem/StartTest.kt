/*
 * Walks through the app's start under Robolectric: role choice, sign-in checks, sign-up, the
 * forgotten-password OTP path, each role's home and its batch strip, profile editing, log-out and
 * every drawer entry. Roles are the strings "1" student, "2" admin and "3" teacher, and the maps
 * below key the chooser button, login pair and home class by role. The helpers build on one
 * another: signInScreen picks the role, submit types the credentials, and signInToHome follows the
 * started intent into a loaded home. Sign-in state lives in the "School App" preferences and the
 * Links statics. Tests that loop over roles therefore clear them at the start of each round.
 */
package com.ralnodex.schoolmanagementsystem

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.FirebaseApp
import com.ralnodex.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.ralnodex.schoolmanagementsystem.Activity.ChoseUserRoleActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeStudentActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeTeacherActivity
import com.ralnodex.schoolmanagementsystem.Activity.SettingsActivity
import com.ralnodex.schoolmanagementsystem.Activity.Teacher.EditProfileTeacher
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.User.MobileVerificationActivity
import com.ralnodex.schoolmanagementsystem.User.ResetPwdActivity
import com.ralnodex.schoolmanagementsystem.User.SignIn_Activity
import com.ralnodex.schoolmanagementsystem.User.SignUp_Activity
import com.ralnodex.schoolmanagementsystem.User.VerificationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The start: role choice, sign-in, sign-up, forgotten password, the three homes, settings, log-out. */
class StartTest : AppTest() {

    /**
     * These are chooser buttons keyed by role; note that the admin button is role "2" and the
     * teacher button is role "3".
     */
    private val roleButton = mapOf("1" to R.id.btn_student, "2" to R.id.btn_admin, "3" to R.id.btn_teacher)
    /**
     * Each value is the mobile number and password pair for the seeded user of that role.
     */
    private val login = mapOf("1" to ("9000000003" to "study123"), "2" to ("9000000001" to "admin123"), "3" to ("9000000002" to "teach123"))
    private val home = mapOf("1" to HomeStudentActivity::class.java, "2" to HomeActivity::class.java, "3" to HomeTeacherActivity::class.java)
    /**
     * This is a getter, so each read fetches the preferences again instead of holding one
     * instance.
     */
    private val prefs get() = app.getSharedPreferences("School App", Context.MODE_PRIVATE)


    /**
     * Sign-in requests these three permissions; the admin sign-in test denies them so the request
     * can be seen.
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Before
    fun device() {
        // what a device has: its id, which sign-in sends, and the permissions sign-in asks for, granted
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // Grants the permissions before each test, so sign-in screens do not stop on a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
    }

    /**
     * Clears the Firebase instances after each test, so the next test's application can initialize
     * Firebase again.
     */
    @After
    fun stopFirebase() = FirebaseApp.clearInstancesForTest()

    /** The launcher's sign-in screen for a role ("1" student, "2" admin, "3" teacher). */
    private fun signInScreen(role: String): SignIn_Activity {
        // Goes through the chooser, as a user would, rather than opening the sign-in screen
        // directly, so the chooser's role click is part of every path.
        val chooser = start(ChoseUserRoleActivity::class.java)
        chooser.click(roleButton.getValue(role))
        return next(chooser, SignIn_Activity::class.java)
    }

    /**
     * Only types and clicks; it does not wait, so callers wait for the result themselves.
     */
    private fun submit(signIn: SignIn_Activity, mobile: String, password: String) {
        signIn.type(R.id.et_Mobile, mobile)
        signIn.type(R.id.et_password, password)
        signIn.click(R.id.btnContinue)
    }

    /** Signs the role in from the launcher and gives its home, loaded. */
    private fun signInToHome(role: String): ActivityController<out Activity> {
        // Waits for sign-in to finish and takes the intent it started. It checks that the intent
        // targets the role's home and builds that home with the same intent. The controller is
        // returned once the batch strip has an adapter.
        val signIn = signInScreen(role)
        submit(signIn, login.getValue(role).first, login.getValue(role).second)
        waitUntil { signIn.isFinishing }
        val intent = shadowOf(signIn).nextStartedActivity
        assertEquals(home.getValue(role).name, intent.component!!.className)
        val controller = Robolectric.buildActivity(home.getValue(role), intent).setup()
        waitUntil { controller.get().findViewById<RecyclerView>(R.id.batch_dashboard_rv).adapter != null }
        return controller
    }

    @Test
    fun launcherOffersTheRolesOrOpensTheStoredSignInsHome() {
        val chooser = start(ChoseUserRoleActivity::class.java)
        // Firebase runs from the settings the app ships, for sign-in's FirebaseInstanceId
        assertEquals("school-app-offline", FirebaseApp.getInstance().options.projectId)
        // Waits for the launcher's institute reply, whose id "43" it stores under Ins_id in the
        // "User Info" preferences.
        waitUntil { app.getSharedPreferences("User Info", Context.MODE_PRIVATE).getString("Ins_id", "") == "43" }
        assertEquals("Green Valley School", chooser.text(R.id.tv_institute_name))
        chooser.click(R.id.btn_admin)
        // Clicking admin stores "2" under Is_student, so the key holds the chosen role and not
        // just a yes or no.
        assertEquals("2", prefs.getString("Is_student", ""))
        next(chooser, SignIn_Activity::class.java)

        // Pairs each role with its user type: the student is role "1" but type "4", while admin
        // and teacher share the same number for both.
        for ((role, userType) in listOf("1" to "4", "2" to "2", "3" to "3")) {
            signIn(userType)
            // With a user signed in and a role stored, the launcher finishes at once and opens
            // that role's home.
            prefs.edit().putString("Is_student", role).commit()
            val launcher = start(ChoseUserRoleActivity::class.java)
            assertTrue(launcher.isFinishing)
            next(launcher, home.getValue(role))
        }
    }

    @Test
    fun signInValidatesAndShowsTheServersMessage() {
        // Denies the permissions so that the screen asks for them, and the request can be checked.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*permissions)
        val signIn = signInScreen("2")
        assertEquals(permissions.toSet(), shadowOf(signIn).lastRequestedPermission.requestedPermissions.toSet())
        // Admins get no sign-up button; only the student sign-in shows one.
        assertEquals(View.GONE, signIn.findViewById<View>(R.id.btnsignup).visibility)
        submit(signIn, "", "")
        assertEquals(app.getString(R.string.mobile_error), signIn.text(R.id.et_Mobile_error))
        // A filled mobile number clears its own error, and the password error shows instead.
        submit(signIn, "9000000001", "")
        assertEquals(app.getString(R.string.password_error), signIn.text(R.id.et_password_error))
        assertEquals("", signIn.text(R.id.et_Mobile_error))
        // "adm" is three characters, which trips the length check before anything is sent.
        submit(signIn, "9000000001", "adm")
        assertEquals(app.getString(R.string.password_lenght_error), signIn.text(R.id.et_password_error))
        submit(signIn, "9000000001", "wrong-password")
        waitUntil { snackbar(signIn) != null }
        assertEquals("Wrong password", snackbar(signIn))
        // A refused sign-in keeps the screen open.
        assertTrue(!signIn.isFinishing)
    }

    @Test
    fun eachRoleSignsInToItsHomeWhoseBatchStripPicksTheBatch() {
        // A second batch gives the home's strip two rows to choose between.
        backend.insert("batches", "batchId", "2", "instituteId", "43", "batchName", "Class 9 B", "batchStartDate", "2026-04-01",
            "batchEndDate", "2027-03-31", "batchTiming", "13:00 - 16:00", "batchPrice", "4000", "batchOfferPrice", "3500",
            "batchType", "Paid", "bannerImage", "")
        // One banner makes the home's pager hold exactly one page.
        backend.insert("banners", "bannerId", "9", "bannerImage", backend.baseUrl + "files/none.png", "instituteId", "43")
        for ((role, userType) in listOf("1" to "4", "2" to "2", "3" to "3")) {
            // Clearing the preferences and the batch id lets each role sign in fresh and pick its
            // batch again.
            prefs.edit().clear().commit()
            Links.selected_batch_id = ""
            val home = signInToHome(role).get()
            val user = backend.first("users") { it["userType"] == userType }
            assertEquals(user["authId"], prefs.getString("Auth_ID", ""))
            assertEquals(userType, prefs.getString("User_Type", ""))
            assertEquals("True", prefs.getString("Is_Login", ""))
            assertEquals(user["userFullName"], home.text(R.id.tv_user_name))
            waitUntil { home.findViewById<ViewPager>(R.id.viewpager).adapter?.count == 1 }

            val strip = home.findViewById<RecyclerView>(R.id.batch_dashboard_rv)
            // On loading, the home selects the first batch, "1".
            assertEquals("1", Links.selected_batch_id)
            assertEquals("Class 10 A", row(strip, 0).findViewById<TextView>(R.id.batch_name).text.toString())
            row(strip, 1).performClick()
            assertEquals("2", Links.selected_batch_id)
            // Tapping the second row moves the selection: batch "2" becomes the selected id and
            // only its list entry is flagged.
            assertTrue(Links.dashboard_batch_list[1].is_selected && !Links.dashboard_batch_list[0].is_selected)
        }
    }

    @Test
    fun aStudentSignsUpThenSignsIn() {
        val signIn = signInScreen("1")
        // The sign-up button depends on the launcher having stored the institute id, so the test
        // waits for it first.
        waitUntil { app.getSharedPreferences("User Info", Context.MODE_PRIVATE).getString("Ins_id", "") == "43" }
        assertEquals(View.VISIBLE, signIn.findViewById<View>(R.id.btnsignup).visibility)
        signIn.click(R.id.btnsignup)
        val signUp = next(signIn, SignUp_Activity::class.java)
        signUp.click(R.id.btnsignup)
        assertEquals(app.getString(R.string.name_error), signUp.text(R.id.et_name_error))
        signUp.type(R.id.et_Name, "Nina New")
        // "nina@" has no domain, so it fails the email check.
        signUp.type(R.id.et_email, "nina@")
        signUp.click(R.id.btnsignup)
        assertEquals(app.getString(R.string.mail_error), signUp.text(R.id.et_email_error))
        signUp.type(R.id.et_email, "Nina.New@mail.school-2.Test")
        signUp.click(R.id.btnsignup)
        assertEquals(app.getString(R.string.mobile_error), signUp.text(R.id.et_mobile_error))
        signUp.type(R.id.et_Mobile, "9000000099")
        signUp.type(R.id.et_password, "abcd")
        // "abc" is shorter than "abcd" and fails the length check before the match check runs.
        signUp.type(R.id.et_confirm_Password, "abc")
        signUp.click(R.id.btnsignup)
        assertEquals(app.getString(R.string.confirm_password_lenght_error), signUp.text(R.id.et_confirm_Password_error))
        signUp.type(R.id.et_confirm_Password, "abce")
        signUp.click(R.id.btnsignup)
        assertEquals(app.getString(R.string.confirm_password_password), signUp.text(R.id.et_confirm_Password_error))
        signUp.type(R.id.et_confirm_Password, "abcd")
        signUp.click(R.id.btnsignup)
        waitUntil { signUp.isFinishing }
        // The address is stored exactly as typed, with mixed case, dots and a hyphen kept.
        assertEquals("Nina.New@mail.school-2.Test", backend.first("users") { it["userContactNumber"] == "9000000099" }["userEmail"])

        // Sign-up finishes back onto the same sign-in screen, which then takes the new account.
        submit(signIn, "9000000099", "abcd")
        waitUntil { signIn.isFinishing }
        val home = next(signIn, HomeStudentActivity::class.java)
        assertEquals("Nina New", home.text(R.id.tv_user_name))
    }

    /** Forgotten password from the sign-in screen, up to the verification screen. */
    private fun verification(role: String, mobile: String): Pair<SignIn_Activity, VerificationActivity> {
        val signIn = signInScreen(role)
        signIn.click(R.id.forget_rel)
        val mobileScreen = next(signIn, MobileVerificationActivity::class.java)
        mobileScreen.type(R.id.et_Mobile, mobile)
        mobileScreen.click(R.id.btnContinue)
        // The number is checked by a request, so the test waits until the mobile screen has
        // started the next screen.
        waitUntil { shadowOf(mobileScreen).peekNextStartedActivity() != null }
        return signIn to next(mobileScreen, VerificationActivity::class.java)
    }

    @Test
    fun aForgottenPasswordIsResetThroughTheOtp() {
        val (_, verify) = verification("3", "9000000002")
        // The OTP is read from the user row with authId "2", which is the teacher whose number was
        // entered.
        val otp = "" + backend.first("users") { it["authId"] == "2" }["otp"]
        val digits = listOf(R.id.edDigit1, R.id.edDigit2, R.id.edDigit3, R.id.edDigit4)
        // All four digit boxes start empty.
        assertEquals("", digits.joinToString("") { verify.text(it) })
        verify.click(R.id.llVerify)
        // Verifying with empty boxes is refused with a snackbar.
        assertEquals("Please enter validate OTP", snackbar(verify))
        digits.forEachIndexed { i, digit -> verify.type(digit, "" + otp[i]) }
        verify.click(R.id.llVerify)
        val reset = next(verify, ResetPwdActivity::class.java)
        reset.type(R.id.et_pwd, "fresh1")
        // The two passwords differ, so the confirm field shows the mismatch error.
        reset.type(R.id.et_Mpin_confirm, "fresh2")
        reset.click(R.id.btnContinue)
        assertEquals(app.getString(R.string.confirm_password_password), reset.text(R.id.et_Mpin_confirm_error))
        reset.type(R.id.et_Mpin_confirm, "fresh1")
        reset.click(R.id.btnContinue)
        waitUntil { reset.isFinishing }

        val signIn = next(reset, SignIn_Activity::class.java)
        // The old password no longer works after the reset.
        submit(signIn, "9000000002", "teach123")
        waitUntil { snackbar(signIn) != null }
        assertEquals("Wrong password", snackbar(signIn))
        submit(signIn, "9000000002", "fresh1")
        waitUntil { signIn.isFinishing }
        next(signIn, HomeTeacherActivity::class.java)
        // the passwords and numbers sent stay out of the device log
        assertTrue(ShadowLog.getLogs().none { "fresh1" in it.msg || "teach123" in it.msg || "9000000002" in it.msg })
    }

    @Test
    fun aWrongOtpIsRefused() {
        val (_, verify) = verification("2", "9000000001")
        val otp = "" + backend.first("users") { it["authId"] == "1" }["otp"]
        verify.type(R.id.edDigit1, otp.substring(0, 1))
        verify.type(R.id.edDigit2, otp.substring(1, 2))
        verify.type(R.id.edDigit3, otp.substring(2, 3))
        // Adds one to the last digit, wrapping 9 to 0, so that digit always differs from the real
        // one.
        verify.type(R.id.edDigit4, "" + (otp[3].digitToInt() + 1) % 10)
        verify.click(R.id.llVerify)
        assertEquals("Please enter validate OTP", snackbar(verify))
        // No screen was started after the refusal.
        assertNull(shadowOf(verify).nextStartedActivity)
    }

    @Test
    fun anUnknownMobileNumberGetsNoOtp() {
        val signIn = signInScreen("1")
        signIn.click(R.id.forget_rel)
        val mobileScreen = next(signIn, MobileVerificationActivity::class.java)
        mobileScreen.click(R.id.btnContinue)
        assertEquals(app.getString(R.string.mobile_error), mobileScreen.text(R.id.et_Mobile_error))
        // "90000" has five digits and trips the length check.
        mobileScreen.type(R.id.et_Mobile, "90000")
        mobileScreen.click(R.id.btnContinue)
        assertEquals(app.getString(R.string.mobile_lenght_error), mobileScreen.text(R.id.et_Mobile_error))
        // A ten-digit number with no account passes the local checks and is refused by the server.
        mobileScreen.type(R.id.et_Mobile, "9999999999")
        mobileScreen.click(R.id.btnContinue)
        waitUntil { snackbar(mobileScreen) != null }
        assertEquals("No account with this mobile number", snackbar(mobileScreen))
        assertNull(shadowOf(mobileScreen).nextStartedActivity)
    }

    @Test
    fun logOutClearsTheSignInAndBackTwiceLeaves() {
        for (role in listOf("1", "2", "3")) {
            val home = signInToHome(role).get()
            // The first back press only warns with a snackbar.
            home.onBackPressed()
            // Snackbars come up through a queue: let this one show before reading it.
            waitUntil { snackbar(home) != null }
            assertEquals(app.getString(R.string.exit_press_back_twice_message), snackbar(home))
            // The second back press finishes the home.
            home.onBackPressed()
            assertTrue(home.isFinishing)

            // Still signed in, the launcher opens the same home again.
            val again = start(ChoseUserRoleActivity::class.java).let { next(it, home.javaClass) }
            again.click(R.id.logout_li)
            assertEquals("False", prefs.getString("Is_Login", ""))
            // With "x" as the default, the concatenation is empty only if all three keys exist and
            // are empty, so a missing key would leave an "x" and fail.
            assertEquals("", prefs.getString("Auth_ID", "x") + prefs.getString("Auth_Token", "x") + prefs.getString("FullName", "x"))
            val chooser = next(again, ChoseUserRoleActivity::class.java)
            assertEquals(View.VISIBLE, chooser.findViewById<View>(R.id.btn_student).visibility)
        }
    }

    @Test
    fun eachRoleEditsTheirProfileFromSettings() {
        for (role in listOf("1", "2", "3")) {
            // Cleared so each role's round signs in from the launcher instead of skipping to the
            // home.
            prefs.edit().clear().commit()
            val controller = signInToHome(role)
            val home = controller.get()
            home.click(R.id.settings_li)
            val settings = next(home, SettingsActivity::class.java)
            settings.click(R.id.edit_profile_li)
            // Only the teacher gets a separate profile screen; the other roles edit in the
            // settings screen itself.
            val form: Activity = if (role == "3") next(settings, EditProfileTeacher::class.java) else settings
            form.type(R.id.et_Name, "")
            form.click(R.id.btn_submit)
            val error = form.findViewById<TextView>(R.id.et_Name_error)
            // The error may be set through setError or as the view's text, so the check falls back
            // from one to the other.
            assertEquals(app.getString(R.string.name_error), "" + (error.error ?: error.text))
            form.type(R.id.et_Name, "Renamed $role")
            if (form is EditProfileTeacher) {
                // a picture whose provider gives no file path, then a photo from the camera
                form.click(R.id.ivProfileImage)
                form.click(R.id.galley_gallery_txt)
                pickWithoutPath(form)
                // A pick whose provider gives no path is still kept, as a file at "/1".
                waitUntil { form.profile_File?.path == "/1" }
                form.click(R.id.ivProfileImage)
                form.click(R.id.camera_gallery_txt)
                shoot(form)
                // The camera photo then replaces the gallery pick.
                waitUntil { form.profile_File?.name == "camera.jpg" }
            }
            form.click(R.id.btn_submit)
            waitUntil { form.isFinishing }
            // The new name is read back from the user row that matches the signed-in Auth_ID.
            assertEquals("Renamed $role", backend.first("users") { it["authId"] == prefs.getString("Auth_ID", "") }["userFullName"])
            // Resuming the home makes it show the renamed user.
            controller.pause().resume()
            assertEquals("Renamed $role", home.text(R.id.tv_user_name))
        }
    }

    @Test
    fun everyDrawerEntryOpensItsScreen() {
        // For each role, these are the drawer entries the test taps; share_layout is in every list
        // and is handled apart.
        val entries = mapOf(
            "1" to listOf(R.id.live_class_rel, R.id.test_rel, R.id.home_work_rel, R.id.book_rel, R.id.gallery_rel,
                R.id.study_material_rel, R.id.doubt_session_rel, R.id.announcement_rel, R.id.store_rel,
                R.id.transaction_history_li, R.id.download_video_li, R.id.settings_li, R.id.share_layout),
            "2" to listOf(R.id.store_rel, R.id.batch_class_li, R.id.live_class_rel, R.id.test_rel, R.id.home_work_rel,
                R.id.silder_img_video_li, R.id.announcement_rel, R.id.doubt_session_rel, R.id.book_rel, R.id.gallery_rel,
                R.id.your_students_li, R.id.your_faculty_li, R.id.live_class_li, R.id.transaction_history_li,
                R.id.study_material_rel, R.id.fees_rel, R.id.daily_quiz_rel, R.id.share_layout, R.id.settings_li),
            "3" to listOf(R.id.store_rel, R.id.settings_li, R.id.live_class_rel, R.id.your_students_li, R.id.batch_class_li,
                R.id.test_rel, R.id.home_work_rel, R.id.doubt_session_rel, R.id.book_rel, R.id.gallery_rel,
                R.id.silder_img_video_li, R.id.study_material_rel, R.id.share_layout))
        for ((role, ids) in entries) {
            prefs.edit().clear().commit()
            val home = signInToHome(role).get()
            for (id in ids) {
                home.click(id)
                val intent = shadowOf(home).nextStartedActivity
                // Share opens a chooser rather than an app screen, so nothing is started for it.
                if (id == R.id.share_layout) {
                    assertEquals(Intent.ACTION_CHOOSER, intent.action)
                    continue
                }
                @Suppress("UNCHECKED_CAST")
                val screen = start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                // its replies arrive and are shown
                waitUntil { screen.findViewById<View>(R.id.loading_layout)?.visibility != View.VISIBLE }
                // Five rounds of idling the looper 50 ms plus 20 ms of real sleep let late replies
                // be shown.
                repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
                // The entry's resource name is the failure message, so a screen that closed itself
                // is named.
                assertTrue(home.resources.getResourceEntryName(id), !screen.isFinishing)
            }
        }
    }
}
