/*
 * Shows the selected batch's doubts, choosing a request and an adapter by User_Type at each
 * onResume. "4" gets api_calling_for_doubt_list with DoubtListItemAdapter; every other type gets
 * the batch-wide list with DoubtStudentListItemAdapter. Both requests use the Auth_ID, Auth_Token
 * and Ins_id from "School App" preferences and Links.selected_batch_id. The batch-wide list is
 * also kept in the shared Links.doubtStudentList_list. init runs in onCreate, before the first
 * onResume, so User_Type is set by the time a request is chosen.
 */
package com.ralnodex.schoolmanagementsystem.Activity.DoubtSession

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.cymevia.logisticbookingapp.Adpater.DoubtListItemAdapter
import com.cymevia.logisticbookingapp.Adpater.DoubtStudentListItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.DoubtList.DoubtListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.DoubtStudentList.DoubtStudentListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.activity_doubt_session.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The batch's doubts: staff see every student's doubt, a student sees their own and can ask a new
 * one. A row opens its conversation in ViewDoubtSessionActivity.
 */
class DoubtSessionActivity : AppCompatActivity() {
    /**
     * Empty until init sets it. onResume picks the request by this value.
     */
    var User_Type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_doubt_session)

        // No request is made here: onResume follows onCreate and does the first load, so loading
        // here as well would fetch twice.
        init()
        click_fun()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return, so a doubt asked, answered or deleted shows at once.
        if (User_Type == "4") {
            api_calling_for_doubt_list()
        } else {
            api_calling_for_doubt_student_list()
        }
    }

    private fun init() {
        val sharedPref: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        User_Type = sharedPref.getString("User_Type", "").toString()
        doubt_rv_list.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        // Only students ask doubts.
        if (User_Type != "4") {
            // With User_Type "4" the add button stays as the layout defines it.
            add_doubt_fab.visibility = View.GONE
        }
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        add_doubt_fab.setOnClickListener {
            val intent = Intent(this, AddDoubtSessionActivity::class.java)
            // Passes a fixed "0" as position. AddDoubtSessionActivity reads it.
            intent.putExtra("position", "0")
            startActivity(intent)
        }
    }

    /** Staff: every student's doubt in the batch, kept in Links.doubtStudentList_list. */
    private fun api_calling_for_doubt_student_list() {
        loading_layout.visibility = View.VISIBLE
        val sharedPref: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = sharedPref.getString("Auth_ID", "")
        val Auth_Token = sharedPref.getString("Auth_Token", "")
        val Ins_id = sharedPref.getString("Ins_id", "")

        // Links.selected_batch_id is read at call time.
        ServiceCall.callDoubtStudentList(this, Auth_ID, Auth_Token, User_Type, Ins_id, Links.selected_batch_id)
            .enqueue(object : Callback<DoubtStudentListBaseResponse> {
                override fun onFailure(call: Call<DoubtStudentListBaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<DoubtStudentListBaseResponse>,
                    response: Response<DoubtStudentListBaseResponse>
                ) {
                    loading_layout.visibility = View.GONE
                    if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                        // The list is cleared first. If doubtsData is null, the cleared list stays
                        // and the adapter shows no rows. If it is present, the field is pointed at
                        // the reply's list rather than copied into.
                        Links.doubtStudentList_list.clear()
                        response.body()!!.doubtsData?.let {
                            Links.doubtStudentList_list = it
                        }
                        // The adapter receives the same list object that Links now holds.
                        doubt_rv_list.adapter =
                            DoubtStudentListItemAdapter(Links.doubtStudentList_list, applicationContext)
                    } else {
                        // On failure the previous adapter stays.
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            })
    }

    /** Student: their own doubts in the batch. */
    private fun api_calling_for_doubt_list() {
        loading_layout.visibility = View.VISIBLE
        val sharedPref: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = sharedPref.getString("Auth_ID", "")
        val Auth_Token = sharedPref.getString("Auth_Token", "")
        val Ins_id = sharedPref.getString("Ins_id", "")

        ServiceCall.callDoubtsList(this, Auth_ID, Auth_Token, User_Type, Ins_id, Links.selected_batch_id, "all")
            .enqueue(object : Callback<DoubtListBaseResponse> {
                override fun onFailure(call: Call<DoubtListBaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<DoubtListBaseResponse>,
                    response: Response<DoubtListBaseResponse>
                ) {
                    loading_layout.visibility = View.GONE
                    // Unlike the batch-wide list, this one is not stored in Links. A null
                    // doubsData gives an empty list.
                    if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                        doubt_rv_list.adapter = DoubtListItemAdapter(
                            response.body()!!.doubsData ?: ArrayList(), applicationContext
                        )
                    } else {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            })
    }
}
