/*
 * Shows a form for one quiz question, checks its required fields in a fixed order, and stops at
 * the first empty one. Only that field's error label is filled. When every required field has
 * text, it appends a CreateQuestion built from all eight inputs to the shared
 * Links.create_question_list and closes. The list screen that opened it reads that same list when
 * it resumes.
 */
package com.ralnodex.schoolmanagementsystem.Activity.DailyQuiz

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ralnodex.schoolmanagementsystem.Model.CreateQuestion
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.activity_add_question.*

class AddQuestionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val decorView = window.decorView
        // The light-status-bar flag switches the status bar icons to dark, to suit a light
        // background.
        val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = uiOptions
        
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        // FLAG_SECURE blocks screenshots and blanks this screen in the recent-apps view.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)

        setContentView(R.layout.activity_add_question)

        // Listeners are attached only after setContentView, because the synthetic view references
        // need the inflated layout.
        click_fun()
    }

    // Resets every error label, so only the message set after this call stays visible.
    private fun clear_error(){
        et_question_error.text = null
        et_option_a_error.text = null
        et_option_b_error.text = null
        et_correct_answer_error.text = null
        et_postive_marks_error.text = null
        et_negative_marks_error.text = null
    }

    private fun click_fun(){
        ivBack.setOnClickListener {
            finish()
        }

        btn_submit.setOnClickListener {
           validation()
        }
    }

    // Each branch clears first and then sets one message. For example, if the question is filled
    // but option A is empty, only the option A error shows. isEmpty lets whitespace-only input
    // pass.
    private fun validation(){
        if (et_question.text.toString().isEmpty()){
            clear_error()
            et_question_error.text = resources.getText(R.string.question_error)
        }else if (et_option_a.text.toString().isEmpty()){
            clear_error()
            et_option_a_error.text = resources.getText(R.string.option_a_error)
        }else if (et_option_b.text.toString().isEmpty()){
            clear_error()
            et_option_b_error.text = resources.getText(R.string.option_b_error)
        }else if (et_correct_answer.text.toString().isEmpty()){
            clear_error()
            et_correct_answer_error.text = resources.getText(R.string.correct_answer_error)
        }else if (et_postive_marks.text.toString().isEmpty()){
            clear_error()
            et_postive_marks_error.text = resources.getText(R.string.postive_marks_error)
        }else if (et_negative_marks.text.toString().isEmpty()){
            clear_error()
            et_negative_marks_error.text = resources.getText(R.string.negative_marks_error)
        }
        else {
            clear_error()

            // Options C and D are never checked and may be added as empty strings. The marks are
            // stored as text, not parsed as numbers.
            Links.create_question_list.add(CreateQuestion(et_question.text.toString(),
                    et_option_a.text.toString(),et_option_b.text.toString(),et_option_c.text.toString(),
                    et_option_d.text.toString(),et_correct_answer.text.toString(),et_postive_marks.text.toString(),
                    et_negative_marks.text.toString()))

            // Closing returns to the list screen, whose onResume rebinds so the new question
            // appears.
            finish()
        }
    }

}
