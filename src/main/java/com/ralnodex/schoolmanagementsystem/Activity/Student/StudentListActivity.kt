/*
 * Loads the institute's student list from the server, shows it in a vertical list, and displays
 * the number of entries. onCreate sets up the window and layout, then runs init, click_fun and the
 * request in that order, so the RecyclerView has its layout manager before any adapter is
 * attached. The request sends the stored credentials and institute id. When the success flag is 1,
 * it swaps the shared Links.student_list for the returned data, builds a new adapter and updates
 * the count. Failures of any kind hide the loader and report through a Snackbar on main_st_layout.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Student

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.StudentList.GetStudentListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.StudentItemAdapter
import kotlinx.android.synthetic.main.activity_student_list.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView: View = getWindow().getDecorView()
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE blocks screenshots and screen mirroring of this list.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The synthetic references to loading_layout, ivBack and the list need this layout
        // inflated first.
        setContentView(R.layout.activity_student_list)

        init()
        click_fun()
        api_calling_for_student_list()

    }

    private fun api_calling_for_student_list() {

        loading_layout.visibility = View.VISIBLE

        val sharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Each value defaults to an empty string when the key is absent, and it is passed on
        // unchecked.
        val Auth_ID: String? = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token: String? = sharedPreferences.getString("Auth_Token", "")
        val User_Type: String? = sharedPreferences.getString("User_Type", "")
        val ins_id: String? = sharedPreferences.getString("Ins_id", "")

        // Unlike the subscription request, no student id is sent here, only the user's
        // credentials, type and institute id.
        val studentListCall = ServiceCall.callGetStudentList(
            this@StudentListActivity,
            Auth_ID,
            Auth_Token,
            User_Type,
            ins_id
        )

        // The callbacks arrive on the main thread, which lets them update views and the count
        // directly.
        studentListCall.enqueue(object : Callback<GetStudentListBaseResponse> {
            override fun onResponse(
                call: Call<GetStudentListBaseResponse?>,
                response: Response<GetStudentListBaseResponse?>
            ) {

                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success

                    // Clearing the shared list and notifying the old adapter first keeps that
                    // adapter consistent with its now-empty data. A success with a null list then
                    // shows nothing and a count of 0.
                    Links.student_list.clear()
                    student_detail_rv_list.adapter?.notifyDataSetChanged()

                    if (success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE

                        if (response.body()!!.studentListData != null) {
                            // The reference is replaced, not copied into, so the adapter below is
                            // recreated to point at the new list.
                            Links.student_list = response.body()!!.studentListData

                        }

                        student_detail_rv_list.adapter = StudentItemAdapter(
                            Links.student_list,
                            applicationContext
                        )

                        // The count is the size of the shared list after replacement; for example,
                        // 12 returned students show "12".
                        total_student_count.text = "" + Links.student_list.size

                    } else {
                        loading_layout.visibility = View.GONE

                        Snackbar.make(
                            main_st_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()

                        // When the server answers with a flag other than 1, the count is reset to
                        // "0" alongside its message.
                        total_student_count.text = "0"
                    }
                } else {

                    loading_layout.visibility = View.GONE
                    // An HTTP error such as 500 shows "500" plus the status text and leaves both
                    // the list and the count untouched.
                    Snackbar.make(
                        main_st_layout,
                        "" + response.code() + " " + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<GetStudentListBaseResponse?>, t: Throwable) {

                // Network or parsing failures report the exception message, and the previous list
                // and count stay as they were.
                loading_layout.visibility = View.GONE
                Snackbar.make(
                    main_st_layout,
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }

        })
    }

    private fun click_fun() {

        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // finish closes this screen and returns to the one that opened it.
                finish()

            }

        })

    }

    /**
     * A vertical, non-reversed LinearLayoutManager gives a top-to-bottom list, and it must exist
     * before the adapter is set.
     */
    private fun init() {

        (findViewById<View>(R.id.student_detail_rv_list) as RecyclerView).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)


    }
}
