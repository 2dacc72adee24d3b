/*
 * Shows one student's result for a test: the score figures, a sectional summary list and a list of
 * answered questions. onCreate secures the window and sets the layout, then init reads the test id
 * and list position from the intent and starts the first request. That request's success handler
 * fills the score fields and the summary list, and only then starts the second request for the
 * answers, so the two calls run one after the other. Both requests read the same login values from
 * the "School App" preferences and pick the result through Links.selected_batch_id and the
 * resultId at selected_pos in Links.no_test_student_attempt, so that shared list must still hold
 * that entry when this screen opens.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Test

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.AdminSideTestResultPreview.AdminSideTestResultPreviewBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.CheckTestResult.CheckResultDetailBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.QuestionListStudentItemAdapter
import com.cymevia.logisticbookingapp.Adpater.SectionalSummaryItemAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultAnswerActivity : AppCompatActivity() {
    /**
     * Holds the test id from the intent; a missing extra becomes the text "null", because toString
     * on a null String gives "null".
     */
    var test_id = ""
    /**
     * Index into Links.no_test_student_attempt that both requests use to find the resultId.
     */
    var selected_pos = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light status bar flag asks the system to draw dark status bar icons over a light
        // background.
        getWindow().getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE marks the window content as secure, so it is kept out of screenshots and
        // non-secure displays.
        getWindow()
            .setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        setContentView(R.layout.activity_result_answer)
        // init looks up views, so it has to run after setContentView.
        init()
        click_fun()
    }

    private fun init() {

        test_id = intent.getStringExtra("test_id").toString()
        // The position arrives as a string extra and is parsed here; a missing or non-numeric
        // value throws NumberFormatException, for example "null".toInt().
        selected_pos = intent.getStringExtra("position").toString().toInt()

        // Only layout managers are set here; each adapter is attached later, once its request
        // returns data.
        findViewById<RecyclerView>(R.id.sectional_summary_rv).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        findViewById<RecyclerView>(R.id.display_question_rv).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)


        // Starts the request chain; the answer request follows from set_data.
        api_calling_for_admin_sideTest_Result_preview()

    }

    private fun click_fun() {

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    private fun api_calling_for_admin_sideTest_Result_preview() {
        // The loading overlay stays visible until a callback hides it.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Any missing preference is sent as an empty string.
        val auth_id = sharedPreferences.getString("Auth_ID", "")
        val auth_token = sharedPreferences.getString("Auth_Token", "")
        val user_type = sharedPreferences.getString("User_Type", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, so they can touch views directly.
        ServiceCall.callAdminSideTestResultPreview(this, auth_id, auth_token, user_type, ins_id,Links.selected_batch_id,test_id,
            Links.no_test_student_attempt[selected_pos].resultId)
            .enqueue(object : Callback<AdminSideTestResultPreviewBaseResponse>
            {
                override fun onResponse(
                    call: Call<AdminSideTestResultPreviewBaseResponse>,
                    response: Response<AdminSideTestResultPreviewBaseResponse>
                )
                {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    // isSuccessful covers HTTP 2xx; the body's success field must also convert to
                    // 1, and a null body or null success value fails that check and leads to the
                    // message branch.
                    if (response.isSuccessful)
                    {
                        if (response.body()?.success?.toInt() == 1)
                        {
                            set_data(response)
                        }
                        else
                        {
                            Snackbar.make(
                                findViewById(R.id.main_layout),
                                "" + response.body()?.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                    else
                    {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(
                    call: Call<AdminSideTestResultPreviewBaseResponse>,
                    t: Throwable
                ) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    // Prefixing with "" turns a null message into the text "null" instead of
                    // failing.
                    Snackbar.make(findViewById(R.id.main_layout), "" + t?.message, Snackbar.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Reads body() with !!, so it needs a non-null body and testResultData, which onResponse only
     * passes after success equals 1. Example: totalScored 42 and totalMarks 50 show "42/50", and
     * percentage 84 shows "84%".
     */
    private fun set_data(response: Response<AdminSideTestResultPreviewBaseResponse>)
    {
        findViewById<TextView>(R.id.marks_value_txt).text = response.body()!!.testResultData.totalScored.toString() + "/" + response.body()!!.testResultData.totalMarks.toString()
        findViewById<TextView>(R.id.rank_value_txt).text = response.body()!!.testResultData.rank.toString()
        findViewById<TextView>(R.id.percentage_value_txt).text = response.body()!!.testResultData.percentage.toString() + "%"
        findViewById<TextView>(R.id.accuracy_value_txt).text = response.body()!!.testResultData.accuracy.toString() + "%"
        findViewById<TextView>(R.id.skipped_value_txt).text = response.body()!!.testResultData.skipped.toString()
        findViewById<TextView>(R.id.attempt_value_txt).text = response.body()!!.testResultData.attempted.toString()
        findViewById<TextView>(R.id.top_marks_count).text = response.body()!!.testResultData.topMarks.toString()
        findViewById<TextView>(R.id.avg_marks_count).text = response.body()!!.testResultData.averageMarks.toString()


        // The old list is cleared first, so when sectionalSummary is null the adapter below is
        // built over an empty list.
        Links.sectional_summary_student.clear()
        if(response.body()?.sectionalSummary!=null){
            Links.sectional_summary_student = response.body()?.sectionalSummary!!
        }
        findViewById<RecyclerView>(R.id.sectional_summary_rv).adapter =
            SectionalSummaryItemAdapter(Links.sectional_summary_student, this)

            // The answer request starts here, so it only runs after the summary request succeeded
            // and its data is shown.
            api_calling_for_Check_Result_Detail()
    }

    private fun api_calling_for_Check_Result_Detail() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val auth_id = sharedPreferences.getString("Auth_ID", "")
        val auth_token = sharedPreferences.getString("Auth_Token", "")
        val user_type = sharedPreferences.getString("User_Type", "")
        val ins_id = sharedPreferences.getString("Ins_id", "")
        ServiceCall.callCheckResultDetail(this, auth_id, auth_token, user_type, ins_id,Links.selected_batch_id,test_id,
            Links.no_test_student_attempt[selected_pos].resultId)
            .enqueue(object : Callback<CheckResultDetailBaseResponse>
            {
                override fun onResponse(
                    call: Call<CheckResultDetailBaseResponse>,
                    response: Response<CheckResultDetailBaseResponse>
                )
                {
                   findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    if (response.isSuccessful)
                    {
                        // Clears the previous answers and refreshes any attached adapter; on first
                        // load the adapter is null and the ?. call does nothing.
                        Links.student_answer_list.clear()
                        findViewById<RecyclerView>(R.id.display_question_rv).adapter?.notifyDataSetChanged()
                        if (response.body()?.success?.toInt() == 1)
                        {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                            // When the question list is null, the cleared list and existing
                            // adapter stay in place, so the screen shows no questions.
                            if(response.body()?.testQuestionListData!=null)
                            {
                            Links.student_answer_list = response.body()!!.testQuestionListData

                            // A new adapter is built for each response; this@ResultAnswerActivity
                            // is needed because plain this inside the callback object means the
                            // Callback.
                            findViewById<RecyclerView>(R.id.display_question_rv).adapter =
                                    QuestionListStudentItemAdapter(
                                        Links.student_answer_list,
                                        this@ResultAnswerActivity
                                    )
                            } 
                        }
                        else
                        {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                            Snackbar.make(
                                findViewById(R.id.main_layout),
                                "" + response.body()?.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                    else
                    {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }

                // Runs when no response arrives, such as a network error, or when the response
                // body cannot be converted.
                override fun onFailure(
                    call: Call<CheckResultDetailBaseResponse>,
                    t: Throwable
                ) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(findViewById(R.id.main_layout), "" + t?.message, Snackbar.LENGTH_LONG).show()
                }
            })
    }

}
