/*
 * Lists the questions being built for a new quiz, kept in the shared Links.create_question_list.
 * The list is cleared once in onCreate and rebound to a fresh adapter in every onResume. The
 * floating button opens the add-question form, which appends to the same list and closes.
 */
package com.ralnodex.schoolmanagementsystem.Activity.DailyQuiz

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevia.logisticbookingapp.Adpater.QuizQuestionItemAdapter
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.activity_add_quiz_question.*

class AddQuizQuestionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = uiOptions
        
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        // FLAG_SECURE keeps this screen out of screenshots and the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)

        setContentView(R.layout.activity_add_quiz_question)

        // init must run before the first onResume, which sets the adapter on the list.
        init()
        click_fun()
    }

    // Lays the question list out vertically, top to bottom. The list starts empty each time this
    // screen opens; the add-question form adds to it.
    private fun init(){
        Links.create_question_list.clear()
        add_quiz_rv_list.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
    }

    // Bound again on every return, so a question added in the form shows.
    override fun onResume() {
        super.onResume()
        // A new adapter is built over the same list object, so items added by the form are
        // included without any change notification.
        add_quiz_rv_list.adapter = QuizQuestionItemAdapter(Links.create_question_list, this)
    }

    private fun click_fun(){
        ivBack.setOnClickListener {
            finish()
        }

        // Both extras are passed as strings, "no" and "0", not as a boolean and an int.
        add_question_detail_fab.setOnClickListener {
            val intent = Intent(this, AddQuestionActivity::class.java)
            intent.putExtra("Edit","no")
            intent.putExtra("position","0")
            startActivity(intent)
        }
    }

}
