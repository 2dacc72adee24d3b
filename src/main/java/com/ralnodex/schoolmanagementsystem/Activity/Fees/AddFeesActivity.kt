/*
 * Lists the students returned for the selected batch, lets the user mark some through
 * FeesStudentItemAdapter, and sends one manual subscription request with their ids, the checked
 * fee type and the amount. student_list holds the fetched rows and is also handed to the adapter.
 * The submit button reads the isIs_selected flag of each entry in that list. Credentials come from
 * "School App" preferences and the batch from Links.selected_batch_id. A reply whose body reports
 * success closes the screen.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Fees

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.FeesStudentItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.BatchStudent.BatchStudentListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.BatchStudent.StudentListDatum
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.activity_add_fees.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Records a fee paid outside the app for the chosen students of the selected batch
 * (Links.selected_batch_id); it then shows in the transaction history.
 */
class AddFeesActivity : AppCompatActivity() {
    /**
     * Empty until the list arrives, so submitting earlier gives the no-student error.
     */
    var student_list: List<StudentListDatum> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_add_fees)
        (findViewById<View>(R.id.fees_student_rv) as RecyclerView).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        click_fun()
        api_calling_for_student_list()
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        btn_submit.setOnClickListener {
            // Joins the ids of the selected entries with commas, in list order. For example,
            // students 12 and 15 selected give "12,15"; none selected gives an empty string, which
            // triggers the error below.
            val student_ids = student_list.filter { it.isIs_selected }.joinToString(",") { "" + it.studentId }
            // Students are checked before the amount, so with neither given only the Snackbar
            // appears.
            if (student_ids.isEmpty()) {
                Snackbar.make(main_layout, resources.getString(R.string.select_student_error), Snackbar.LENGTH_LONG).show()
            } else if (et_amount.text.toString().trim().isEmpty()) {
                // The amount is only checked for being blank, and it is sent trimmed.
                et_amount.error = resources.getString(R.string.amount_error)
            } else {
                api_calling_for_add_fees(student_ids)
            }
        }
    }

    /** All the institute's students, to be chosen for the selected batch. */
    private fun api_calling_for_student_list() {
        loading_layout.visibility = VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        ServiceCall.callGetBatchEntrolled_StudentList(
            this,
            preferences.getString("Auth_ID", ""),
            preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""),
            preferences.getString("Ins_id", ""),
            Links.selected_batch_id,
            "all"
        ).enqueue(object : Callback<BatchStudentListBaseResponse> {
            override fun onFailure(call: Call<BatchStudentListBaseResponse>, t: Throwable) {
                loading_layout.visibility = GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<BatchStudentListBaseResponse>,
                response: Response<BatchStudentListBaseResponse>
            ) {
                loading_layout.visibility = GONE
                val body = response.body()
                // A null list counts as a failure and keeps the previous list and adapter.
                if (body?.success?.toInt() == 1 && body.studentListData != null) {
                    student_list = body.studentListData
                    // The adapter gets this activity as its context, and the same list object that
                    // submit reads.
                    fees_student_rv.adapter = FeesStudentItemAdapter(student_list, this@AddFeesActivity)
                } else {
                    Snackbar.make(main_layout, "" + body?.message, Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }

    private fun api_calling_for_add_fees(student_ids: String) {
        loading_layout.visibility = VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Each request is built with credentials read from preferences at the moment of
        // submitting.
        ServiceCall.callStudentManualSubscription(
            this,
            preferences.getString("Auth_ID", ""),
            preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""),
            preferences.getString("Ins_id", ""),
            Links.selected_batch_id,
            student_ids,
            findViewById<RadioButton>(fees_type_rg.checkedRadioButtonId).text.toString(),
            et_amount.text.toString().trim()
        ).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = GONE
                Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                // Only the body's success value is tested. On any other reply the selections and
                // amount stay for another try.
                if (response.body()?.success?.toInt() == 1) {
                    finish()
                }
            }
        })
    }
}
