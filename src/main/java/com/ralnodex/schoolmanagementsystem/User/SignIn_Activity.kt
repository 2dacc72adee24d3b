/*
 * Runs the sign-in screen: it checks the form, posts the credentials to the login service, saves
 * the returned profile to the "School App" shared preferences and opens the home screen that
 * matches the stored "Is_student" value. onCreate inflates the layout, wires the buttons, starts
 * an FCM token fetch and asks for storage and camera permissions. The system returns the
 * permission result to onRequestPermissionsResult, which may show a dialog or close the screen.
 * The login call reads fcm_token, which is filled in asynchronously by firebase_detail. It also
 * writes user_type, which store_data later saves.
 */
package com.ralnodex.schoolmanagementsystem.User

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.iid.FirebaseInstanceId
import com.ralnodex.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeStudentActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeTeacherActivity
import com.ralnodex.schoolmanagementsystem.Network.model.SignIn.SignInBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.activity_sign_in.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignIn_Activity : AppCompatActivity() {


    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult only handles results
     * that carry this same value.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    /**
     * Filled in by the success listener in firebase_detail. If the user logs in before that
     * listener runs, the request sends this initial value.
     */
    var fcm_token = ""
    /**
     * Overwritten in api_calling_for_login before each request, and the remapped value is what
     * store_data saves as "User_Type".
     */
    var user_type = "1"
    var PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA)

    /**
     * Returns true only when all three permissions are already granted. Otherwise it asks only for
     * the missing ones and returns false, and the answer arrives later in
     * onRequestPermissionsResult. Example: camera granted, both storage permissions denied gives a
     * request for [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE].
     */
    private fun checkAndRequestPermissions(): Boolean {

        val permissionWriteExternal = ContextCompat.checkSelfPermission(this@SignIn_Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissionReadExternal = ContextCompat.checkSelfPermission(this@SignIn_Activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        val permissionCamera = ContextCompat.checkSelfPermission(this@SignIn_Activity, Manifest.permission.CAMERA)

        val listPermissionsNeeded = ArrayList<String>()

        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (permissionWriteExternal != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (permissionReadExternal != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (!listPermissionsNeeded.isEmpty()) {

            ActivityCompat.requestPermissions(this@SignIn_Activity, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        } else
            return true
    }


    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        Log.e("Permission", "Permission callback called-------")
        when (requestCode) {

            REQUEST_ID_MULTIPLE_PERMISSIONS -> {
                // Every permission starts as granted and is then overwritten with the real
                // results. A permission that was not part of this request therefore counts as
                // granted, because an earlier check already found it granted.
                val perms = HashMap<String, Int>()
                // Initialize the map with all permissions
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
                // Fill with actual results from user
                if (grantResults.isNotEmpty()) {
                    // grantResults is read at the same index as permissions, since the two arrays
                    // are parallel.
                    for (i in permissions.indices)
                        perms[permissions[i]] = grantResults[i]
                    // Check for all permissions
                    if (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE]  == PackageManager.PERMISSION_GRANTED
                            && perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                            && perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
                    ) {

                        Log.e("Permission", "sms & location services permission granted")
                        // process the normal flow
                    } else {
                        Log.e("Permission", "Some permissions are not granted ask again ")
                        //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                        //show the dialog or snackbar saying its necessary and try again otherwise proceed with setup.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this@SignIn_Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this@SignIn_Activity, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this@SignIn_Activity, Manifest
                                        .permission.CAMERA)) {


                            showDialogOK("Storage and Camera Permission required for this app",
                                    DialogInterface.OnClickListener { dialog, which ->
                                        when (which) {
                                            // Clicking OK runs the check again, which asks only
                                            // for the permissions still missing.
                                            DialogInterface.BUTTON_POSITIVE -> checkAndRequestPermissions()
                                            DialogInterface.BUTTON_NEGATIVE -> {

                                                Snackbar.make(findViewById(R.id.main_layout), "Go to settings and enable permissions", Snackbar.LENGTH_LONG).show()

                                                // The wait lets the snackbar show for a while before
                                                // finish() closes the screen.
                                                withDelay(3000) {
                                                    finish()
                                                }


                                            }

                                        }// quit the app when the user declines
                                    })
                        }
                        //permission is denied (and never ask again is  checked)
                        else {
                            //execute when 'never Ask Again' tick and permission dialog not show
                            Snackbar.make(findViewById(R.id.main_layout), "Go to settings and enable permissions", Snackbar.LENGTH_LONG).show()

                            withDelay(1000) {
                                finish()
                            }

                        }

                    }
                }
            }
        }

    }


    /**
     * Blanks both error labels, so a validation pass never leaves an old message beside a new one.
     */
    private fun clear_error() {

        et_Mobile_error.setText(null)
        et_password_error.setText(null)

    }


    private fun init() {
        val sharedpreference = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Only the stored value "1" shows the sign-up link. When the key is absent, the default
        // "False" keeps the link hidden.
        val is_student = sharedpreference.getString("Is_student", "False")

        if (is_student == "1") {
            btnsignup.visibility = View.VISIBLE
            txt_new_to_app_name.visibility = View.VISIBLE

        }

    }

    @SuppressLint("HardwareIds")
    private fun api_calling_for_login() {
        // The device's Settings.Secure.ANDROID_ID is sent with each login along with the FCM
        // token.
        val androidId = Settings.Secure.getString(
                applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
        )
        // The loading overlay appears here and is hidden again in every branch of both callbacks.
        loading_layout.visibility = View.VISIBLE
        val sharedpreference = getSharedPreferences("School App", Context.MODE_PRIVATE)

        // "Is_student" is read with default "1", and "1" is then sent to the server as "4".
        // Example: a stored "2" is sent as "2", while a stored "1" or a missing key is sent as
        // "4".
        user_type = sharedpreference.getString("Is_student", "1").toString()
        if(user_type == "1"){

            user_type = "4"

        }
        ServiceCall.callLoginUser(this, androidId, fcm_token, user_type, "43", et_Mobile.text.toString(), et_password.text.toString()).enqueue(object : Callback<SignInBaseResponse> {


            // Runs on network or parsing errors. If the throwable has no message, toString() shows
            // the text "null".
            override fun onFailure(call: Call<SignInBaseResponse>, t: Throwable) {

                loading_layout.visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), t.message.toString(), Snackbar.LENGTH_LONG).show()

            }

            override fun onResponse(
                call: Call<SignInBaseResponse>,
                response: Response<SignInBaseResponse>
            ) {


                loading_layout.visibility = View.GONE
                // isSuccessful covers HTTP 2xx only. The body's own success flag still decides
                // whether the login was accepted.
                if (response.isSuccessful) {
                    // A missing body or missing success field makes this comparison false, so the
                    // user sees the failure branch with the server message.
                    if (response?.body()?.success?.toInt() == 1) {

                        loading_layout.visibility = View.GONE

                        Snackbar.make(findViewById(R.id.main_layout), response.body()?.message.toString(), Snackbar.LENGTH_LONG).show()


                        // store_data saves the session and then navigates away, so nothing after
                        // this call should depend on the screen staying open.
                        store_data(response)


                    } else {
                        loading_layout.visibility = View.GONE


                        Snackbar.make(findViewById(R.id.main_layout), response.body()?.message.toString(), Snackbar.LENGTH_LONG).show()

                    }
                } else {
                    loading_layout.visibility = View.GONE


                    // Shows the raw HTTP status, for example "500 Internal Server Error".
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.code() + " " + response.message(), Snackbar.LENGTH_LONG).show()

                }

            }
        })
    }




    /**
     * Copies the profile and auth fields from the response into the shared preferences that later
     * screens read.
     */
    private fun store_data(response: Response<SignInBaseResponse>){
        Log.e("Data",""+response.body()?.userData?.userType)
        val sharedpreference = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val editor = sharedpreference.edit()
        editor.putString("FullName", response.body()?.userData?.userFullName)
        editor.putString("ContactNumber", response.body()?.userData?.usercontactnumber)
        editor.putString("Photo", response.body()?.userData?.userPhoto)
        editor.putString("Auth_ID", response.body()?.userData?.authId)
        editor.putString("Auth_Token", response.body()?.userData?.authToken)
        editor.putString("Ins_id", response.body()?.userData?.instituteId)
        editor.putString("Ifsc", response.body()?.userData?.ifscCode)
        editor.putString("Bank_Name", response.body()?.userData?.bankName)
        editor.putString("Bank_no", response.body()?.userData?.accountNumber)
        // Because of the string concatenation, a missing email is saved as the text "null" and not
        // as an empty value.
        editor.putString("Email","" + response.body()?.userData?.useremail.toString())
        // Saves the remapped type, so a stored "Is_student" of "1" leads to "4" here.
        editor.putString("User_Type",user_type)
        editor.putString("Is_Login", "True")
        // commit() writes synchronously, so the values are on disk before move_next_page starts
        // the next activity.
        editor.commit()

        move_next_page()

    }


    /**
     * Checks run in a fixed order, and only the first failing rule shows an error. Example: with
     * an empty mobile field, the password is not checked. A 3-character password gets the length
     * error, while 4 characters pass and trigger the login call.
     */
    private fun validation() {
        //Mobile_num_ required
        if (et_Mobile.text.toString().length == 0) {
            clear_error()
            et_Mobile_error.setText(resources.getString(R.string.mobile_error))
            //password required
        } else if (et_password.text.toString().length == 0) {
            clear_error()
            et_password_error.setText(resources.getString(R.string.password_error))
            //Password length check
        } else if (et_password.text.toString().length < 4) {
            clear_error()
            et_password_error.setText(resources.getString(R.string.password_lenght_error))
        } else {
            //api call for login
            clear_error()
            api_calling_for_login()
        }
    }

    private fun click_fun() {
        btnContinue.setOnClickListener {
            validation()
        }

        // Opens the mobile verification screen.
        forget_rel.setOnClickListener {

            var intent = Intent(this,
                    MobileVerificationActivity::class.java)


            startActivity(intent)


        }

        // This button is only visible when init found "Is_student" set to "1".
        btnsignup.setOnClickListener {
            var intent = Intent(
                    this,
                    SignUp_Activity::class.java
            )


            startActivity(intent)
        }

    }

    /**
     * The target screen is chosen from "Is_student", not from the login response. "1" or a missing
     * key opens the student home, "2" opens HomeActivity, and any other value opens the teacher
     * home. finish() removes sign-in from the back stack.
     */
    private fun move_next_page() {
        val sharedpreference =
                getSharedPreferences("School App", Context.MODE_PRIVATE)
        val role = sharedpreference.getString("Is_student", "1")

        if (role == "1") {
            val intent =
                    Intent(
                            this,
                            HomeStudentActivity::class.java
                    )
            startActivity(intent)
            finish()

        } else if (role == "2") {
            val intent =
                    Intent(
                            this,
                            HomeActivity::class.java
                    )
            startActivity(intent)
            finish()
        } else {
            val intent =
                    Intent(
                            this,
                            HomeTeacherActivity::class.java
                    )
            startActivity(intent)
            finish()
        }
    }

    private fun firebase_detail() {


        // The token arrives asynchronously. The listener is tied to this activity, so it is
        // dropped if the activity stops first.
        FirebaseInstanceId.getInstance().also {
            it.instanceId
                    .addOnSuccessListener(this) { it ->
                        fcm_token = it.token
                        Log.e("newToken", fcm_token)

                    }
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView: View = window.decorView
        decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE blocks screenshots and blanks this screen in the recent-apps view.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // The layout has to be inflated before init and click_fun, because they reach views
        // through the synthetic properties.
        setContentView(R.layout.activity_sign_in)


        init()
        click_fun()
        // Starting the token fetch this early gives it time to finish before the user can submit
        // the form.
        firebase_detail()
        // A false result means a system permission prompt is now showing, and its outcome comes
        // back through onRequestPermissionsResult.
        if (checkAndRequestPermissions()) {
            if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.CAMERA
                    ) !=
                    PackageManager.PERMISSION_GRANTED
            ) {
            }

        }
    }

    private fun showDialogOK(
            message: String,
            okListener: DialogInterface.OnClickListener
    ) {
        // The same listener serves both buttons and uses the which argument to tell OK from
        // Cancel.
        AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK",
                okListener
        ).setNegativeButton("Cancel", okListener).create().show()
    }


    /**
     * Handler() with no looper argument binds to the calling thread's looper, which is the main
     * thread for every call here. The block then runs after delay milliseconds.
     */
    fun withDelay(delay: Long = 1000, block: () -> Unit) {
        Handler().postDelayed(block, delay)
    }

}
