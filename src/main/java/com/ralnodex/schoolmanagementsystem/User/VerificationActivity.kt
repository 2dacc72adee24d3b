/*
 * Checks a code typed across four fields against the code passed in by the calling screen, and on
 * a match moves to the password reset screen with the same mobile number. The expected code and
 * the number are read once from the Intent into fields during creation. They are then compared or
 * passed on when the verify button is tapped.
 */
package com.ralnodex.schoolmanagementsystem.User

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.R

class VerificationActivity : AppCompatActivity() {

    var opt: String = ""
    var mobile_no: String = ""


    /*
     *
     * Click function handle here
     *
     * */
    private fun click_fun() {
        var ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
            finish()
        }

        var llVerify = findViewById<LinearLayout>(R.id.llVerify)
        llVerify.setOnClickListener {
            validation()
        }
    }

    /*
     *
     * Init variable here
     *
     * */
    private fun init() {
        // A missing extra gives null, and toString() turns it into the text "null", so neither
        // field is ever null.
        opt = intent.getStringExtra("OTP").toString()
        mobile_no = intent.getStringExtra("Mobile_no").toString()

    }


    /*
     *
     * Move on next page here
     *
     * */
    private fun move_next_page() {
        // Only the mobile number is passed on, and finish() removes this screen so Back from the
        // reset screen does not return to code entry.
        var intent = Intent(this, ResetPwdActivity::class.java)
        intent.putExtra("Mobile_no", "" + mobile_no)
        startActivity(intent)
        finish()
    }

    /*
     *
     * OTP validation here
     *
     * */
    private fun validation() {
        // The fields are joined in order with no separator, e.g. 1, 2, 3 and 4 give "1234". A
        // blank field only shortens the result, so it cannot match a longer expected code.
        var input_otp = findViewById<EditText>(R.id.edDigit1).text.toString()
        input_otp = input_otp + findViewById<EditText>(R.id.edDigit2).text.toString()
        input_otp = input_otp + findViewById<EditText>(R.id.edDigit3).text.toString()
        input_otp = input_otp + findViewById<EditText>(R.id.edDigit4).text.toString()
        // equals is an exact, case-sensitive text comparison with the code taken from the Intent.
        if (input_otp.equals(opt)) {
            move_next_page()
        } else {
            Snackbar.make(
                findViewById<RelativeLayout>(R.id.main_layout),
                "Please enter validate OTP",
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /*
     *
     * Function Call Here
     *
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var decorView: View = window.decorView
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays while the code
        // is on screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        );
        // The layout must be set before click_fun, because click_fun looks up views by id and
        // would get null without it.
        setContentView(R.layout.activity_verification)
        init()
        click_fun()
    }

}
