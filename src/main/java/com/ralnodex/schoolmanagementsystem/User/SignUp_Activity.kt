/*
 * Collects a name, email, mobile number and password for a new account, checks them locally, and
 * submits them with a fixed user type of "4" and the institution id stored in preferences. Tapping
 * the sign-up button runs validation, which tests the fields from top to bottom and stops at the
 * first problem. It writes that problem's message under the field after clear_error has wiped all
 * five error labels. When every check passes, api_calling_for_add_student shows a loading overlay
 * and queues the request. The callback hides the overlay, shows the server message or error in a
 * Snackbar, and closes the screen only when the body's success field equals 1. The back icon and
 * the login row both simply close this activity.
 */
package com.ralnodex.schoolmanagementsystem.User

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import java.io.File
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Response

class SignUp_Activity : AppCompatActivity() {
    var ins_id : String = ""
    /**
     * Starts as null and is passed as the profile file argument of the sign-up request.
     */
    var  profile_File : File? = null

    val EMAIL_ADDRESS_PATTERN: Pattern = Pattern.compile(
        "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+"
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);//This line for right to left animation(Activity Animation)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )// Set Screenshot Not Taken
        setContentView(R.layout.activity_sign_up)
        click_fun()


    }
    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(View.OnClickListener {
            finish()
        })
        findViewById<Button>(R.id.btnsignup).setOnClickListener(View.OnClickListener {

            validation()
        })

        findViewById<RelativeLayout>(R.id.login_in_rel).setOnClickListener(View.OnClickListener {
            finish()
            move_next_page()
        })
    }
    private fun move_next_page() {

        finish()
    }
    /**
     * The order matters: name, empty email, email format, mobile, empty password, password length,
     * empty confirm, confirm length, then the match check. Only the first rule that fails is
     * shown. An empty email and a malformed one share mail_error. The mobile number only has to be
     * non-empty, so any characters and any length pass here.
     */
    private fun validation(){
        if (findViewById<EditText>(R.id.et_Name).text.toString().length==0){
            clear_error()
            findViewById<TextView>(R.id.et_name_error).text = resources.getString(R.string.name_error)
        }else if (findViewById<EditText>(R.id.et_email).text.toString().length==0){
            clear_error()
            findViewById<TextView>(R.id.et_email_error).text = resources.getString(R.string.mail_error)
        }else if(!checkEmail(findViewById<EditText>(R.id.et_email).text.toString())){
            clear_error()
            findViewById<TextView>(R.id.et_email_error).text = resources.getString(R.string.mail_error)
        }else if (findViewById<EditText>(R.id.et_Mobile).text.toString().length==0){
            clear_error()
            findViewById<TextView>(R.id.et_mobile_error).text = resources.getString(R.string.mobile_error)
        }else if (findViewById<EditText>(R.id.et_password).text.toString().length==0){
            clear_error()
            findViewById<TextView>(R.id.et_password_error).text = resources.getString(R.string.password_error)
        }else if (findViewById<EditText>(R.id.et_password).text.toString().length<4){
            clear_error()
            findViewById<TextView>(R.id.et_password_error).text = resources.getString(R.string.password_lenght_error)
        }else if (findViewById<EditText>(R.id.et_confirm_Password).text.toString().length==0){
            clear_error()
            findViewById<TextView>(R.id.et_confirm_Password_error).text = resources.getString(R.string.confirm_password_error)
        }else if (findViewById<EditText>(R.id.et_confirm_Password).text.toString().length<4){
            clear_error()
            findViewById<TextView>(R.id.et_confirm_Password_error).text = resources.getString(R.string.confirm_password_lenght_error)
        }else if (findViewById<EditText>(R.id.et_confirm_Password).text.toString()!=findViewById<EditText>(R.id.et_password).text.toString()){
            clear_error()
            findViewById<TextView>(R.id.et_confirm_Password_error).text = resources.getString(R.string.confirm_password_password)
        }else{
           clear_error()
            api_calling_for_add_student()
        }

    }
    private fun api_calling_for_add_student() {

        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("User Info", Context.MODE_PRIVATE)
        // Read from the "User Info" preferences with "" as the default. The request receives this
        // local value, not the ins_id field.
        val  ins_id =sharedPreferences.getString("Ins_id","")
        // The password field is sent here; it is already known to equal the confirm field at this
        // point.
        ServiceCall.callAddStudnet(
            this,"4",ins_id,findViewById<EditText>(R.id.et_Name).text.toString(),findViewById<EditText>(R.id.et_email).text.toString(),findViewById<EditText>(R.id.et_Mobile).text.toString(),findViewById<EditText>(R.id.et_password).text.toString(),
           profile_File).enqueue(object : retrofit2.Callback<BaseResponse>{

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_signup_layout), ""+t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful){
                    // Only success == 1 counts as a completed sign-up. Any other value, or a
                    // missing body, keeps the user on this screen with the server's message.
                    if (response.body()?.success?.toInt() == 1){

                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(findViewById(R.id.main_signup_layout), ""+response.body()?.message, Snackbar.LENGTH_LONG).show()
                        move_next_page()

                    }else{
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(findViewById(R.id.main_signup_layout), ""+response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }else{
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    // For an HTTP error, shows the status code followed by the reason phrase.
                    Snackbar.make(findViewById(R.id.main_signup_layout), "" + response.code() + " " + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }
        })



    }
    private fun checkEmail(email: String): Boolean {
        // matches() requires the entire string to fit the pattern, so a trailing space makes the
        // check fail.
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches()
    }
    /**
     * Clears every error label so that only the one set immediately afterwards is visible.
     */
    private fun clear_error(){

        findViewById<TextView>(R.id.et_name_error).text = null
        findViewById<TextView>(R.id.et_email_error).text = null
        findViewById<TextView>(R.id.et_mobile_error).text = null
        findViewById<TextView>(R.id.et_password_error).text = null
        findViewById<TextView>(R.id.et_confirm_Password_error).text = null

    }
}
