/*
 * Shows the subscription payments of one student. init takes student_id from the launching Intent,
 * and onCreate then requests that student's list once, using the saved Auth_ID, Auth_Token,
 * User_Type and Ins_id. The results are kept in the shared Links.Subscription_list and shown
 * through SubscirptionItemAdapter in a vertical RecyclerView. A loading layout is visible while
 * the request runs, and a Snackbar reports a failed call or a refused reply. There is no onResume
 * override, so the list loads only when the activity is created.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Admin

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
import com.ralnodex.schoolmanagementsystem.Network.model.Subscirption.GetSubscriptionBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.SubscirptionItemAdapter

import kotlinx.android.synthetic.main.activity_payment_hitsory.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentPaymentHitsoryActivity : AppCompatActivity() {

    /**
     * The value stays "0" until init replaces it. The request reads it when it is built, so init
     * must run before the fetch.
     */
    var student_id = "0"
    private fun init() {

        // If the extra is absent, toString on the null result gives the text "null", and that text
        // is sent as the id.
        student_id = intent.getStringExtra("student_id").toString()

        // The list view is found by id, so this needs setContentView to have run.
        val layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        (findViewById<View>(R.id.transaction_history_rv_list) as RecyclerView).setLayoutManager(layoutManager)
    }

    private fun click_fun() {

        ivBack.setOnClickListener {
            finish()
        }


    }

    /**
     * Missing preference keys are read as empty strings and sent as they are. The call is
     * enqueued, so the callbacks update the views later, after this method has returned.
     */
    private fun api_calling_for_transaction_history_list() {

        loading_layout.visibility = View.VISIBLE

        val sharedpreferences: SharedPreferences = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )

        val Auth_ID = sharedpreferences.getString("Auth_ID", "")
        val Auth_Token = sharedpreferences.getString("Auth_Token", "")
        val User_Type = sharedpreferences.getString("User_Type", "")
        val Ins_id = sharedpreferences.getString("Ins_id", "")

        ServiceCall.callGetStudentSubscriptionList(
            this@StudentPaymentHitsoryActivity,
            Auth_ID,Auth_Token,User_Type,Ins_id,student_id)
            .enqueue(object : Callback<GetSubscriptionBaseResponse> {
                override fun onFailure(call: Call<GetSubscriptionBaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG)
                        .show()
                }

                override fun onResponse(
                    call: Call<GetSubscriptionBaseResponse>,
                    response: Response<GetSubscriptionBaseResponse>
                ) {
                    loading_layout.visibility = View.GONE

                    if (response.isSuccessful) {
                        val responseCode = response.body()?.success
                        // The shared Links.Subscription_list is emptied on every successful HTTP
                        // response, even when success is not 1; the adapter is told so and kept.
                        Links.Subscription_list.clear()
                        transaction_history_rv_list.adapter?.notifyDataSetChanged()
                        // A null success fails this check and leads to the message branch.
                        // Reaching the inner branch means body() was non-null, so the !! uses
                        // below cannot throw.
                        if (responseCode?.toInt() == 1 ) {
                            loading_layout.visibility = View.GONE
                            // With a null subscriptionListData, Links keeps the just-cleared,
                            // empty list, and the new adapter gets that list.
                            if (response.body()!!.subscriptionListData != null) {
                                Links.Subscription_list = response.body()!!.subscriptionListData
                            }
                            transaction_history_rv_list.adapter =
                                SubscirptionItemAdapter(
                                    Links.Subscription_list,
                                    applicationContext
                                )
                        } else {

                            loading_layout.visibility = View.GONE
                            // A success other than 1 shows the server's message. A null message
                            // prints as "null" through the string concatenation.
                            Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG)
                                .show()
                        }
                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            })
    }

    /**
     * The window setup (dark status-bar icons, slide transition, FLAG_SECURE against screenshots
     * and non-secure displays) comes before setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val decorView = window.decorView

        val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = uiOptions
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        setContentView(R.layout.activity_payment_hitsory)

        // This must come before the request, because it sets student_id and attaches the layout
        // manager.
        init()

        click_fun()

        api_calling_for_transaction_history_list()

    }
}
