/*
 * Shows one student's results for one test. onCreate inflates the layout and runs init, which
 * reads the student and test ids from the launching Intent, sets up the attempts list and starts
 * the request. The request carries the credentials stored in the "School App" preferences plus the
 * shared selected batch id. Its callback hides the loading overlay, then either fills the summary
 * views and attempt list through set_data or shows the server or network message in a Snackbar.
 * The attempt list is kept in the shared Links.no_test_student_attempt field, so other code
 * reading that field sees the latest response.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Test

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
import com.ralnodex.schoolmanagementsystem.Network.model.StudentAttemptTest.CheckStudentAttemptForTestBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.TestStudentAttemptItemAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TestResultActivity : AppCompatActivity() {
    /**
     * Filled from the Intent in init before the request is built; an absent extra becomes the text
     * "null" through toString, not an empty string.
     */
    var Test_id: String = ""
    var Student_id: String = ""
    private fun api_calling_for_check_student_attempt_for_test() {
        // The overlay stays visible until one of the two callback methods hides it.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val prefs = getSharedPreferences("School App", MODE_PRIVATE)
        // Missing preferences fall back to an empty string, and nothing here checks them before
        // sending.
        val Auth_ID = prefs.getString("Auth_ID", "")
        val Auth_Token = prefs.getString("Auth_Token", "")
        val User_Type = prefs.getString("User_Type", "")
        val Ins_id = prefs.getString("Ins_id", "")
        // The !! throws if ServiceCall hands back no Call.
        val call: Call<CheckStudentAttemptForTestBaseResponse> =
            ServiceCall.callCheckStudentAttemptForTest(
                this,
                Auth_ID,
                Auth_Token,
                User_Type,
                Ins_id,
                Links.selected_batch_id,
                Test_id, Student_id
            )!!
        // enqueue runs the request asynchronously, and on Android Retrofit delivers onResponse or
        // onFailure on the main thread, so the views can be touched directly inside them.
        call.enqueue(object : Callback<CheckStudentAttemptForTestBaseResponse> {
            override fun onResponse(
                call: Call<CheckStudentAttemptForTestBaseResponse>,
                response: Response<CheckStudentAttemptForTestBaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)
                if (response.isSuccessful) {
                    // Only a body whose success converts to 1 counts. A missing body or success
                    // field makes the comparison false and falls to the Snackbar branch, whose
                    // text then reads "null".
                    if (response.body()?.success?.toInt() == 1)
                    {
                        findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)

                     set_data(response)

                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)

                    // Retrofit leaves body() null for non-2xx status codes, so this message is the
                    // text "null" unless a body was parsed.
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()


                }
            }

            override fun onFailure(call: Call<CheckStudentAttemptForTestBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)

                //Internet Error,Server Down,Api Bug,etc
                Snackbar.make(
                    findViewById<RelativeLayout>(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }
    private fun click_fun()
    {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
    }


    private  fun init()
    {
        Student_id = intent.getStringExtra("student_id").toString()
        Test_id = intent.getStringExtra("test_id").toString()

        var lineraar =LinearLayoutManager(applicationContext,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.your_result_rv).setLayoutManager(lineraar)
        api_calling_for_check_student_attempt_for_test()
    }
    private fun set_data(response: Response<CheckStudentAttemptForTestBaseResponse>) {
        // Each ""+ prefix turns the overview value into text, so a null field shows as "null".
        // body()!! relies on onResponse calling this only after success == 1 was read from a
        // non-null body.
        findViewById<TextView>(R.id.tvTitle_header).setText(""+response.body()!!.overview.testName)

        findViewById<TextView>(R.id.your_attempts_value_txt).setText(""+response.body()!!.overview.totalAttempts)

        findViewById<TextView>(R.id.attempts_remaining_value_txt).setText(""+response.body()!!.overview.attemptsLeft)

        findViewById<TextView>(R.id.your_highest_score_value_txt).setText(""+response.body()!!.overview.mHighestScoreInPercentage)

        findViewById<TextView>(R.id.your_highest_rank_value_txt).setText(""+response.body()!!.overview.mHighestRank)

        findViewById<TextView>(R.id.highest_score_test_value_txt).setText(""+response.body()!!.overview.mHighestScore)


        // When studentsData is null the summary is still shown, but the list keeps whatever
        // adapter it already had.
        if (response.body()!!.studentsData != null)
        {
            // Clearing the old list before replacing the reference empties it for any adapter
            // still bound to it; the new adapter then receives the response list itself.
            Links.no_test_student_attempt.clear()
            Links.no_test_student_attempt = response.body()!!.studentsData
            findViewById<RecyclerView>(R.id.your_result_rv).setAdapter(TestStudentAttemptItemAdapter(Test_id,Links.no_test_student_attempt,this))


        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE keeps this window out of screenshots and recent-app previews.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_test_result)
        // init must run after setContentView because it looks up the RecyclerView and the overlay
        // by id.
        init()
        click_fun()
    }
}
