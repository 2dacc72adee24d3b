/*
 * Shows the chosen batch's online tests in a list and a test's questions in an overlay. onCreate
 * only prepares the window, the two list layouts and the clicks, while the list request runs in
 * onResume. Both requests read the four sign-in values from the "School App" preferences and send
 * Links.selected_batch_id as it is at that moment. The row adapter is given the viewer's user type
 * and id together with this activity itself.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Test

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.TestList.GetTestListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.QuestionListItemAdapter
import com.cymevia.logisticbookingapp.Adpater.TestListItemAdapter
import kotlinx.android.synthetic.main.activity_test_list.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists the online tests of Links.selected_batch_id. A student starts a test or opens their own
 * results from a row; staff open the students who attempted it, or preview its questions.
 */
class TestListActivity : AppCompatActivity() {

    /**
     * Loads the tests of the current batch, asking for the "online" kind, and shows them through
     * TestListItemAdapter.
     */
    private fun api_calling_for_test_list() {
        loading_layout.visibility = View.VISIBLE
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        // A missing key gives an empty string; these same values also go to the adapter below.
        val Auth_ID = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token = sharedPreferences.getString("Auth_Token", "")
        val User_Type = sharedPreferences.getString("User_Type", "")
        val Ins_id = sharedPreferences.getString("Ins_id", "")

        ServiceCall.callGetTestList(this@TestListActivity, Auth_ID, Auth_Token, User_Type, Ins_id,
            Links.selected_batch_id, "online")
            .enqueue(object : Callback<GetTestListBaseResponse> {
                override fun onFailure(call: Call<GetTestListBaseResponse>, t: Throwable) {
                    // Hidden on both paths, so the cover never stays up after a reply or failure.
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<GetTestListBaseResponse>,
                    response: Response<GetTestListBaseResponse>
                ) {
                    loading_layout.visibility = View.GONE
                    // Needs a 2xx reply and success 1; on a non-2xx reply the body is null and the
                    // else branch runs.
                    if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                        // toString hands the adapter plain strings, and this activity, not the
                        // application context, is passed.
                        test_list_rv.adapter = TestListItemAdapter(User_Type.toString(),
                            Auth_ID.toString(), response.body()!!.testListData, this@TestListActivity)
                    } else {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }
            })
    }

    /** Shows the test's questions with their answers (staff only: the rows offer it to staff). */
    fun preview_questions(test_id: String) {
        loading_layout.visibility = View.VISIBLE
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token = sharedPreferences.getString("Auth_Token", "")
        val User_Type = sharedPreferences.getString("User_Type", "")
        val Ins_id = sharedPreferences.getString("Ins_id", "")

        // Sends the test id together with the batch held in Links at this moment.
        ServiceCall.callGetTestQuestion(this@TestListActivity, Auth_ID, Auth_Token, User_Type, Ins_id,
            test_id, Links.selected_batch_id)
            .enqueue(object : Callback<TestQuestionBaseResponse> {
                override fun onFailure(call: Call<TestQuestionBaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<TestQuestionBaseResponse>,
                    response: Response<TestQuestionBaseResponse>
                ) {
                    loading_layout.visibility = View.GONE
                    if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                        // The adapter is set before the overlay is shown; on failure the overlay
                        // keeps its previous state.
                        preview_rv.adapter = QuestionListItemAdapter(
                            response.body()!!.testQuestionListData, this@TestListActivity)
                        preview_layout.visibility = View.VISIBLE
                    } else {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }
            })
    }

    /**
     * Both lists get their layout manager here, before any adapter arrives from a callback.
     */
    private fun init() {
        test_list_rv.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        preview_rv.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        // Closing only hides the overlay; its adapter stays until the next preview replaces it.
        preview_close_txt.setOnClickListener {
            preview_layout.visibility = View.GONE
        }
    }

    /**
     * Window, layout, lists and clicks are prepared here in that order; init and click_fun need
     * the layout set first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_test_list)
        init()
        click_fun()
    }

    override fun onResume() {
        super.onResume()
        // Also the first load; it runs again whenever a test, a result or the students' list closes,
        // so the attempts left are current.
        api_calling_for_test_list()
    }
}
