/*
 * Lets the user set a new password for the mobile number passed in by the launching screen, then
 * sends them to sign-in once the change succeeds. onCreate reads the number into mobile_no through
 * init and then wires the back and continue buttons. Continue runs validation, which checks the
 * two password fields in a fixed order and calls api_calling_for_change_pwd only when every check
 * passes. That method shows a loading overlay and sends the user type, number and new password
 * through ServiceCall. Its callback hides the overlay, reports the outcome in a Snackbar and moves
 * on to SignIn_Activity only when the body's success field is 1.
 */
package com.ralnodex.schoolmanagementsystem.User

import android.content.Context
import android.content.Intent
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
import retrofit2.Call
import retrofit2.Response

class ResetPwdActivity : AppCompatActivity() {
    /**
     * Set once in init from the "Mobile_no" extra and read later when the request is built.
     */
    var mobile_no : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light status bar flag makes the system icons draw dark against the light layout.
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);//This line for right to left animation(Activity Animation)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )// Set Screenshot Not Taken
        setContentView(R.layout.activity_reset_pwd)
        // init runs before click_fun, so mobile_no already holds the number by the time any click
        // can start a request.
        init()
        click_fun()



    }
    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(View.OnClickListener {
            finish()
        })

        findViewById<Button>(R.id.btnContinue).setOnClickListener(View.OnClickListener {

            validation()
        })
    }
    private fun init() {
        mobile_no = intent.getStringExtra("Mobile_no").toString()

    }
    private fun move_next_page() {

        val intent = Intent(this, SignIn_Activity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
        // pressing back from sign-in cannot return to this screen or any earlier one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
    /**
     * Checks stop at the first failure and show a single message. clear_error runs first in each
     * branch so a message from an earlier tap never stays beside the new one. For example, "abc"
     * in et_pwd fails the length check (3 < 4) and the confirm field is never examined. "abcd" and
     * "abce" pass every length check and fail only the match check.
     */
    private fun validation(){
        if (findViewById<EditText>(R.id.et_pwd).text.toString().length==0){
            clear_error()
            findViewById<TextView>(R.id.et_pwd_error).text = resources.getString(R.string.password_error)
        }else if (findViewById<EditText>(R.id.et_pwd).text.toString().length<4){
            clear_error()
            findViewById<TextView>(R.id.et_pwd_error).text = resources.getString(R.string.password_lenght_error)
        }else if (findViewById<EditText>(R.id.et_Mpin_confirm).text.toString().length==0){
            clear_error()
            findViewById<TextView>(R.id.et_Mpin_confirm_error).text = resources.getString(R.string.password_error)
        }else if (findViewById<EditText>(R.id.et_Mpin_confirm).text.toString().length<4){
            clear_error()
            findViewById<TextView>(R.id.et_Mpin_confirm_error).text = resources.getString(R.string.password_lenght_error)
        }else if (findViewById<EditText>(R.id.et_Mpin_confirm).text.toString()!=findViewById<EditText>(R.id.et_pwd).text.toString()){
            clear_error()
            findViewById<TextView>(R.id.et_Mpin_confirm_error).text = resources.getString(R.string.confirm_password_password)
        }else{
            clear_error()
            // This branch is reached only when both fields have at least 4 characters and are
            // equal, so sending the confirm field's text sends the same value as the password.
            api_calling_for_change_pwd()
        }

    }
    private fun clear_error(){

        findViewById<TextView>(R.id.et_pwd_error).text = null
        findViewById<TextView>(R.id.et_Mpin_confirm_error).text = null

    }
    private fun api_calling_for_change_pwd() {

        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // A missing key defaults to "1". The value "1" is sent as "4", and any other stored value
        // is sent unchanged.
        var userType = sharedPreferences.getString("Is_student","1").toString()
        if (userType.equals("1")){
            userType ="4"
        }
        ServiceCall.callChangePWD(
            this,"$userType",mobile_no,findViewById<EditText>(R.id.et_Mpin_confirm).text.toString()).enqueue(object :
            retrofit2.Callback<BaseResponse> {

            // A network or conversion failure hides the overlay so the form is usable again and
            // shows the exception message.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // isSuccessful covers HTTP 2xx responses. A 2xx body whose success field is not 1,
                // or is absent, counts as a refusal: the server message is shown and the screen
                // stays open.
                if (response.isSuccessful){
                    if (response.body()?.success?.toInt() == 1){

                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(findViewById(R.id.main_layout), ""+response.body()?.message, Snackbar.LENGTH_LONG).show()
                        move_next_page()

                    }else{
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(findViewById(R.id.main_layout), ""+response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }else{
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    // For a non-2xx response, shows the status code and reason phrase, e.g. "500
                    // Internal Server Error".
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.code() + " " + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }
        })

    }

}
