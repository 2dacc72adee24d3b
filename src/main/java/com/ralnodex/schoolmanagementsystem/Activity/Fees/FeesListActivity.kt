/*
 * Shows the fee list screen, with a back arrow that closes it and a floating button that opens
 * AddFeesActivity. onCreate sets up the window, then inflates the layout before init and click_fun
 * run, since the listeners use views from that layout.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Fees

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.activity_fees_list.*

class FeesListActivity : AppCompatActivity() {
    private fun init() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        // The light status bar flag gives dark status icons. FLAG_SECURE then blocks screenshots
        // and hides the screen's content in the recent-apps preview.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_fees_list)
        init()
        click_fun()

    }
    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }

        // No extras are passed, so AddFeesActivity starts with nothing preselected.
        fees_detail_fab.setOnClickListener {
            val intent = Intent(this, AddFeesActivity::class.java)
            startActivity(intent)
        }
    }
}
