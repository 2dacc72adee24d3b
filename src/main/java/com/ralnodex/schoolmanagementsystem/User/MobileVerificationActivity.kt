/*
 * The screen reads a mobile number, checks only that it is 10 characters long, and sends it
 * through ServiceCall.callMobileVerification. When the reply's success flag is 1, it opens
 * VerificationActivity and passes the returned one-time password and the number as extras.
 * onCreate wires the back and continue buttons in click_fun. validation decides whether the
 * network call runs at all. Both Retrofit callbacks hide the loading overlay first, then either
 * show a Snackbar or move to the next screen.
 */
package com.ralnodex.schoolmanagementsystem.User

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
import com.ralnodex.schoolmanagementsystem.Network.model.MobileVerification.MobileVerificationBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import retrofit2.Call
import retrofit2.Response

/**
 * Forgotten password, first step: the registered mobile number gets a one-time password, which
 * VerificationActivity checks before ResetPwdActivity sets the new password.
 */
class MobileVerificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE stops screenshots and keeps this window's contents out of recent-apps
        // previews.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_mobile_verification)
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

    private fun validation() {
        val mobile = findViewById<EditText>(R.id.et_Mobile).text.toString()
        // Only the length is checked: an empty field shows the empty-field message, and any other
        // length except 10 (for example 9 or 11) shows the length message.
        if (mobile.length == 0) {
            findViewById<TextView>(R.id.et_Mobile_error).text = resources.getString(R.string.mobile_error)
        } else if (mobile.length != 10) {
            findViewById<TextView>(R.id.et_Mobile_error).text = resources.getString(R.string.mobile_lenght_error)
        } else {
            // Clearing the error text here removes any message left from an earlier attempt before
            // the request goes out.
            findViewById<TextView>(R.id.et_Mobile_error).text = null
            api_calling_for_mobile_verification(mobile)
        }
    }

    private fun api_calling_for_mobile_verification(mobile: String) {
        // The overlay stays visible until one of the two callbacks runs, and each callback hides
        // it first.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        ServiceCall.callMobileVerification(this, mobile).enqueue(object : retrofit2.Callback<MobileVerificationBaseResponse> {

            override fun onFailure(call: Call<MobileVerificationBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // onFailure runs when no usable response arrived, such as a network error or a
                // body Gson could not parse.
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<MobileVerificationBaseResponse>, response: Response<MobileVerificationBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // If the body or its success flag is null, the ?. chain gives null, which is not
                // 1, so non-2xx replies also go to the else branch.
                if (response.body()?.success?.toInt() == 1) {
                    val intent = Intent(this@MobileVerificationActivity, VerificationActivity::class.java)
                    // The extras use the keys OTP and Mobile_no, and the next screen must read
                    // them under those same keys.
                    intent.putExtra("OTP", "" + response.body()?.otp)
                    intent.putExtra("Mobile_no", "" + mobile)
                    // This activity is not finished, so pressing back from VerificationActivity
                    // returns here with the number still in the field.
                    startActivity(intent)
                } else {
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }
}
