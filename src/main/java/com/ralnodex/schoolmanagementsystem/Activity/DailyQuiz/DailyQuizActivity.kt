/*
 * Opening screen for the daily quiz feature. It sets a vertical layout manager on the quiz detail
 * list. Its floating button opens the question-building screen, which clears the shared question
 * list when it is created.
 */
package com.ralnodex.schoolmanagementsystem.Activity.DailyQuiz

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.activity_daily_quiz.*

class DailyQuizActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = uiOptions
        
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        // FLAG_SECURE keeps this screen out of screenshots and the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)

        setContentView(R.layout.activity_daily_quiz)

        init()
        click_fun()
    }

    private fun init(){
        quiz_detail_rv.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
    }

    private fun click_fun(){
        ivBack.setOnClickListener {
            finish()
        }

        add_quiz_detail_fab.setOnClickListener {
            val intent = Intent(this, AddQuizQuestionActivity::class.java)
            // Sends the same "Edit" and "position" string extras that the question-building screen
            // sends when it opens the form.
            intent.putExtra("Edit","no")
            intent.putExtra("position","0")
            startActivity(intent)
        }
    }

}
