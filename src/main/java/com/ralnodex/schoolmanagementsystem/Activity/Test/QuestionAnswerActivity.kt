/*
 * Runs a multiple-choice test screen: on creation it loads the questions for the intent's test id
 * into the shared Links.test_question_list and shows them one at a time. Answers live in the
 * shared Links.Correct_student_ans list, one slot per question, holding "0" until the letter A, B,
 * C or D is tapped. Previous, next and the public set_cout change selected_pos, reset ans_click to
 * 5 and redraw through set_question, which restores that question's saved letter through
 * set_choice_ans and set_selected_ans. Done joins the question ids and answers into
 * comma-separated strings, posts them, and on success closes the screen after a short delay.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Test

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.TestResult.GetTestResultBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.NoofQuestionListItemAdapter
import kotlinx.android.synthetic.main.activity_question_answer.*
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuestionAnswerActivity : AppCompatActivity() {

    /**
     * Filled in init from the "Test_id" intent extra; because of toString, a missing extra becomes
     * the text "null" rather than an empty string.
     */
    var test_id: String = ""
    /**
     * Comma-joined khcQuestionId of every loaded question, built once in set_data; its order
     * matches Correct_student_ans, so the two strings pair up by position.
     */
    var Correct_student_q_id: String = "";
    /**
     * Rebuilt on each submit from Correct_student_ans, e.g. answers ["A","0","C"] become "A,0,C".
     */
    var Correct_ans_q_id: String = "";
    /**
     * Index of the question on screen, used for both Links.test_question_list and
     * Links.Correct_student_ans; starts at the first question.
     */
    var selected_pos: Int = 0;
    /**
     * Highlight code where 0 to 3 stand for A to D; 5 is the "nothing highlighted" value, since
     * set_selected_ans only reacts to 0 to 3.
     */
    var ans_click: Int = 5;
    /**
     * The four option flags are cleared in set_question and set true by set_selected_ans for
     * whichever choice is highlighted.
     */
    var option_a: Boolean = false;
    var option_b: Boolean = false;
    var option_c: Boolean = false;
    var option_d: Boolean = false;


    /**
     * Fetches the question list; the stored credentials default to "" when a key is missing, so
     * the !! on each read does not fail.
     */
    private fun api_calling_for_get_test_question() {
        loading_layout.visibility = View.VISIBLE
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        var Auth_ID: String = sharedPreferences.getString("Auth_ID", "")!!;
        var Auth_Token: String = sharedPreferences.getString("Auth_Token", "")!!;
        var User_Type: String = sharedPreferences.getString("User_Type", "")!!;
        var Ins_id: String = sharedPreferences.getString("Ins_id", "")!!;

        // Sends the test id together with the batch chosen elsewhere and stored in
        // Links.selected_batch_id.
        ServiceCall.callGetTestQuestion(
            this@QuestionAnswerActivity,
            Auth_ID,
            Auth_Token,
            User_Type,
            Ins_id,
            test_id!!,
            Links.selected_batch_id
        )
            .enqueue(object : Callback<TestQuestionBaseResponse> {
                // Network or parsing failure: the spinner is hidden and the throwable's message is
                // shown.
                override fun onFailure(call: Call<TestQuestionBaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<TestQuestionBaseResponse>,
                    response: Response<TestQuestionBaseResponse>
                ) {
                    // The spinner is hidden first so that every response path leaves the screen
                    // usable.
                    loading_layout.visibility = View.GONE
                    if (response.isSuccessful) {
                        // Only a success value equal to 1 counts; anything else, including a
                        // missing body, shows the server message instead.
                        if (response.body()?.success?.toInt() == 1) {
                            set_data(response)
                        } else {
                            Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                        }
                    } else {
                        // HTTP errors show the status code and reason, e.g. "404 Not Found".
                        Snackbar.make(main_layout, "" + response.code() + " " + response.message(), Snackbar.LENGTH_LONG).show()
                    }
                }

            })
    }

    /**
     * Submits the answers; this is reached only from the Done button.
     */
    private fun api_calling_for_test_result() {
        loading_layout.visibility = View.VISIBLE
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        var Auth_ID: String = sharedPreferences.getString("Auth_ID", "")!!;
        var Auth_Token: String = sharedPreferences.getString("Auth_Token", "")!!;
        var User_Type: String = sharedPreferences.getString("User_Type", "")!!;
        var Ins_id: String = sharedPreferences.getString("Ins_id", "")!!;
        // Cleared first so a second tap on Done does not append to the string built by the first.
        Correct_ans_q_id = ""
        // Joins with commas and no trailing separator, e.g. ["B","D"] gives "B,D" and an empty
        // list gives "".
        if (Links.Correct_student_ans.size > 0) {
            for (i in 0..Links.Correct_student_ans.size - 1) {
                if (Correct_ans_q_id.length == 0) {
                    Correct_ans_q_id = Links.Correct_student_ans.get(i)
                } else {
                    Correct_ans_q_id = Correct_ans_q_id + "," + Links.Correct_student_ans.get(i)
                }

            }
        }
        // Here the batch id comes before the test id, unlike the question request.
        ServiceCall.callGetTestResult(
            this@QuestionAnswerActivity,
            Auth_ID,
            Auth_Token,
            User_Type,
            Ins_id,
            Links.selected_batch_id,
            test_id!!,
            Correct_student_q_id,
            Correct_ans_q_id
        )
            .enqueue(object : Callback<GetTestResultBaseResponse> {
                override fun onFailure(call: Call<GetTestResultBaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
                }
                override fun onResponse(
                    call: Call<GetTestResultBaseResponse>,
                    response: Response<GetTestResultBaseResponse>
                ) {
                    loading_layout.visibility = View.GONE
                    if (response.isSuccessful) {
                        // On success the message is shown, then finish runs 1500 ms later so the
                        // Snackbar can be seen first.
                        if (response.body()?.success?.toInt() == 1) {

                            Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                            withDelay(1500) {
                                finish()
                            }
                        } else {
                            Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                        }
                    } else {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }

            })
    }

    /**
     * Wires every button; it must run after setContentView, because the synthetic view references
     * need the inflated layout.
     */
    private fun click_fun() {
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })

        // Writes "A" into the slot for the current question; the loop matches at most one index,
        // and if selected_pos is outside the list, nothing is stored but the highlight still
        // changes.
        answer_a_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ans_click = 0
                for (i in 0..Links.Correct_student_ans.size - 1) {
                    if (selected_pos == i) {
                        Links.Correct_student_ans.set(i, "A")
                    }
                }
                set_selected_ans()
            }
        })

        // Same as A but stores "B".
        answer_b_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ans_click = 1
                for (i in 0..Links.Correct_student_ans.size - 1) {
                    if (selected_pos == i) {
                        Links.Correct_student_ans.set(i, "B")
                    }
                }
                set_selected_ans()
            }
        })

        // Same as A but stores "C".
        answer_c_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ans_click = 2
                for (i in 0..Links.Correct_student_ans.size - 1) {
                    if (selected_pos == i) {
                        Links.Correct_student_ans.set(i, "C")
                    }
                }
                set_selected_ans()
            }
        })

        // Same as A but stores "D".
        answer_d_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ans_click = 3
                for (i in 0..Links.Correct_student_ans.size - 1) {
                    if (selected_pos == i) {
                        Links.Correct_student_ans.set(i, "D")
                    }
                }
                set_selected_ans()
            }
        })
        previous_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // No bounds check here; set_question hides this button on the first question,
                // which keeps the index from going below zero.
                selected_pos = selected_pos - 1
                ans_click = 5
                set_question()
            }
        })
        next_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // set_question hides this button on the last question, which keeps the index
                // inside the list.
                selected_pos = selected_pos + 1
                ans_click = 5
                set_question()
            }
        })
        done_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                api_calling_for_test_result()
            }
        })
    }

    /**
     * The answer list is shared through Links and set_data appends one "0" per question, so
     * clearing it first keeps slot i matched to question i instead of to an earlier test's
     * answers.
     */
    private fun init() {
        Links.Correct_student_ans.clear()
        test_id = intent.getStringExtra("Test_id").toString()
        // Shows the question-number strip as a horizontal row.
        no_of_question.setLayoutManager(
            LinearLayoutManager(
                this@QuestionAnswerActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        );
        api_calling_for_get_test_question()
    }

    /**
     * Maps the stored letter for the current question back to ans_click; a "0" slot leaves
     * ans_click unchanged, and callers set it to 5 first, so nothing is highlighted.
     */
    private fun set_choice_ans() {
        for (i in 0..Links.Correct_student_ans.size - 1) {
            if (selected_pos == i) {
                if (Links.Correct_student_ans.get(i) == "A") {
                    ans_click = 0
                } else if (Links.Correct_student_ans.get(i) == "B") {
                    ans_click = 1
                } else if (Links.Correct_student_ans.get(i) == "C") {
                    ans_click = 2
                } else if (Links.Correct_student_ans.get(i) == "D") {
                    ans_click = 3
                }
            }
        }
        set_selected_ans()
    }

    /**
     * Replaces the shared question list, clears each item's is_selected flag and gives the list to
     * the number-strip adapter.
     */
    private fun set_data(response: Response<TestQuestionBaseResponse>) {
        if (response.body()!!.testQuestionListData != null) {
            Links.test_question_list = response.body()!!.testQuestionListData
            // Uses the first question's testTitle as the heading, or "" when the list is empty.
            test_name_txt.text = "" + (Links.test_question_list.firstOrNull()?.testTitle ?: "")
            for (i in 0..Links.test_question_list.size - 1) {
                Links.test_question_list[i].is_selected = false
            }
            var test_questionBaseAdapter = NoofQuestionListItemAdapter(Links.test_question_list,this@QuestionAnswerActivity)
            no_of_question.setAdapter(test_questionBaseAdapter)
        }
        // Both branches hide the navigation buttons; set_question, called at the end, sets their
        // final visibility.
        if (Links.test_question_list.size == 1) {
            previous_txt.visibility = View.GONE
            next_txt.visibility = View.GONE
        } else {
            previous_txt.visibility = View.GONE
            next_txt.visibility = View.GONE
        }
        // Builds the id string and appends one "0" per question, so the answer list ends up the
        // same length as the question list.
        if (Links.test_question_list.size > 0) {
            for (i in 0..Links.test_question_list.size - 1) {
                if (Correct_student_q_id.length == 0) {
                    Correct_student_q_id = Links.test_question_list[i].khcQuestionId
                } else {
                    Correct_student_q_id =
                        Correct_student_q_id + "," + Links.test_question_list[i].khcQuestionId
                }
            }
            for (j in 0..Links.test_question_list.size - 1) {
                Links.Correct_student_ans.add("0")
            }
        }
        // Shows question selected_pos, which is the first one on a fresh screen.
        set_question()
    }

    /**
     * Draws the question at selected_pos; with an empty list nothing is drawn.
     */
    private fun set_question() {

        if (Links.test_question_list.size > 0) {
            // Counter is one-based, e.g. index 2 of 10 questions shows "3/10".
            question_no_txt.text = "" + (selected_pos + 1) + "/" + Links.test_question_list.size
            var main_html = Links.test_question_list[selected_pos].khcMainHtml

            question_detail_txt.setHtml(
                main_html,
                HtmlHttpImageGetter(question_detail_txt)
            )
            var expHtml = Links.test_question_list[selected_pos].khcExplanationHtml
            explanation_detail_txt.setHtml(
                expHtml,
                HtmlHttpImageGetter(explanation_detail_txt)
            )

            // "4" shows both choice rows and "2" hides choice_1_li; any other value leaves the
            // rows as the previous question set them.
            if (Links.test_question_list[selected_pos].khcChoices.equals("4")) {
                choice_1_li.visibility = View.VISIBLE
                choice_2_li.visibility = View.VISIBLE
            } else if (Links.test_question_list[selected_pos].khcChoices.equals("2")) {
                choice_1_li.visibility = View.GONE
                choice_2_li.visibility = View.VISIBLE
            }
            // With one question, index 0 takes the first branch and both buttons stay hidden; with
            // 10, index 9 shows only previous.
            if (selected_pos == 0) {
                previous_txt.visibility = View.GONE
                next_txt.visibility = if (Links.test_question_list.size > 1) View.VISIBLE else View.GONE
            } else if (selected_pos == Links.test_question_list.size - 1) {
                previous_txt.visibility = View.VISIBLE
                next_txt.visibility = View.GONE
            } else {
                previous_txt.visibility = View.VISIBLE
                next_txt.visibility = View.VISIBLE
            }
            // Cleared before set_choice_ans re-derives them from the saved answer.
            option_a = false
            option_b = false
            option_c = false
            option_d = false
            set_choice_ans()
        }
    }

    /**
     * Resets all four answers to the plain border and header color, then highlights only the one
     * matching ans_click; a value of 5 leaves all four plain.
     */
    private fun set_selected_ans() {
        //for a
        answer_a_txt.background = resources.getDrawable(R.drawable.answer_border)
        answer_a_txt.setTextColor(resources.getColor(R.color.textHeader))
        //for b
        answer_b_txt.background = resources.getDrawable(R.drawable.answer_border)
        answer_b_txt.setTextColor(resources.getColor(R.color.textHeader))
        //for c
        answer_c_txt.background = resources.getDrawable(R.drawable.answer_border)
        answer_c_txt.setTextColor(resources.getColor(R.color.textHeader))
        //for d
        answer_d_txt.background = resources.getDrawable(R.drawable.answer_border)
        answer_d_txt.setTextColor(resources.getColor(R.color.textHeader))

        if (ans_click == 0) {
            option_a = true
            answer_a_txt.background = resources.getDrawable(R.drawable.correct_answer_border)
            answer_a_txt.setTextColor(resources.getColor(R.color.white))
        }
        if (ans_click == 1) {
            option_b = true
            answer_b_txt.background = resources.getDrawable(R.drawable.correct_answer_border)
            answer_b_txt.setTextColor(resources.getColor(R.color.white))
        }
        if (ans_click == 2) {
            option_c = true
            answer_c_txt.background = resources.getDrawable(R.drawable.correct_answer_border)
            answer_c_txt.setTextColor(resources.getColor(R.color.white))

        }
        if (ans_click == 3) {
            option_d = true
            answer_d_txt.background = resources.getDrawable(R.drawable.correct_answer_border)
            answer_d_txt.setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * FLAG_SECURE stops screenshots and hides the content in the recent-apps preview; init must
     * run before click_fun only in the sense that both need the layout set just before.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_question_answer)
        init()
        click_fun()
    }

    /**
     * Jumps straight to question pos; resetting ans_click to 5 lets set_question show that
     * question's saved answer, or none.
     */
    fun set_cout(pos: Int) {
        selected_pos = pos
        ans_click = 5
        set_question()
    }
    /**
     * Posts block to the current thread's Looper after delay milliseconds (default 1000); here it
     * is called from a Retrofit callback, which on Android runs on the main thread.
     */
    fun withDelay(delay: Long=1000, block: () -> Unit) {
        Handler().postDelayed({ block() }, delay)
    }
}
