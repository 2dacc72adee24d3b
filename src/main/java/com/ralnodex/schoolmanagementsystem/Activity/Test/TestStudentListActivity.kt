/*
 * Lists the students who attempted one test. The test id comes from the Intent in init, and the
 * list is fetched with the stored credentials and shared batch id both from init and from every
 * onResume. The callback hides the loading overlay and empties the shared Links.test_student_list.
 * It then either points that field at the returned students and binds a new
 * TestStudentItemAdapter, or shows the server or network message in a Snackbar. Because the list
 * lives in Links, any other reader of that field sees the cleared or replaced contents.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Test

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.TestAttemptsStudentList.TestAttemptStudentListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.TestStudentItemAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TestStudentListActivity : AppCompatActivity() {

    var test_id:String = ""
    /**
     * onResume also follows onCreate, so the first display sends this request twice, once from
     * init and once here; returning from another screen reloads the list.
     */
    override fun onResume() {
        super.onResume()
        api_calling_for_student_list_test_attempts()
    }
    private fun api_calling_for_student_list_test_attempts() {
        // Hidden again only in onResponse or onFailure.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val prefs = getSharedPreferences("School App", MODE_PRIVATE)
        val Auth_ID = prefs.getString("Auth_ID", "")
        val Auth_Token = prefs.getString("Auth_Token", "")
        val User_Type = prefs.getString("User_Type", "")
        val Ins_id = prefs.getString("Ins_id", "")
        // The !! throws if ServiceCall returns no Call; test_id must already have been set by
        // init.
        val call: Call<TestAttemptStudentListBaseResponse> = ServiceCall.callStudentListTestAttempts(
            this,
            Auth_ID,
            Auth_Token,
            User_Type,
            Ins_id,
            Links.selected_batch_id,
            test_id
        )!!
        call.enqueue(object : Callback<TestAttemptStudentListBaseResponse> {
            override fun onResponse(
                call: Call<TestAttemptStudentListBaseResponse>,
                response: Response<TestAttemptStudentListBaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)

                // Clearing first means every branch starts from an empty shared list; an adapter
                // still bound to the previous list object sees it emptied too, and is told so.
                Links.test_student_list.clear()
                findViewById<RecyclerView>(R.id.studentList_rv_list).adapter?.notifyDataSetChanged()
                if (response.isSuccessful) {
                    // A missing body or success field makes this false and leads to the Snackbar
                    // branch, where the message text reads "null".
                    if (response.body()?.success?.toInt() == 1)
                    {
                        // With success 1 but no testStudentsData, the list stays the empty one
                        // cleared above.
                        if (response.body()!!.testStudentsData !=null)
                        {
                            // The shared field now refers to the response list, so the next
                            // reload's clear empties this very object.
                            Links.test_student_list = response.body()!!.testStudentsData

                            findViewById<RecyclerView>(R.id.studentList_rv_list).setAdapter(TestStudentItemAdapter(test_id,Links.test_student_list,this@TestStudentListActivity))

                        }
                    } else {
                        // Binding a fresh adapter to the just-cleared list makes the RecyclerView
                        // show nothing while the message is displayed.
                        findViewById<RecyclerView>(R.id.studentList_rv_list).setAdapter(TestStudentItemAdapter(test_id,Links.test_student_list,this@TestStudentListActivity))

                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // No adapter is set here, so the list looks empty only because of the clear
                    // and notify above; Retrofit gives a null body for non-2xx codes, making this
                    // text "null".
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()


                }
            }

            override fun onFailure(
                call: Call<TestAttemptStudentListBaseResponse>,
                t: Throwable
            ) {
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
        // The extra key here is "Test_id". If it is absent, toString gives the text "null" and the
        // request is sent with it.
        test_id = intent.getStringExtra("Test_id").toString()
        var lineraar = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.studentList_rv_list).setLayoutManager(lineraar)
        api_calling_for_student_list_test_attempts()
    }


    /**
     * init must follow setContentView since it looks up the RecyclerView and the overlay by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_test_student_list)
        init()
        click_fun()
    }


}
