/*
 * Fetches the institute's student list from the server and shows it in a vertical list under a
 * total count. onCreate styles the window, inflates the layout, then calls init to attach the
 * layout manager, click_fun to wire the back button, and the request method last, so the views
 * exist before the callback uses them. The request reads credentials from the "School App"
 * preferences and enqueues a Retrofit call. When the success flag is 1, it replaces the shared
 * Links.Subscription_list and builds a new adapter over it. Any other outcome hides the loader and
 * shows the server message, the HTTP status or the exception text in a Snackbar.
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
import com.ralnodex.schoolmanagementsystem.Network.model.Subscirption.GetSubscriptionBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.SubscirptionItemAdapter
import kotlinx.android.synthetic.main.activity_payment_hitsory.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentHitsoryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView: View = getWindow().getDecorView()
        // The light status bar flag asks for dark status icons, so they stay readable over a light
        // background.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // This must come before init and click_fun, because the synthetic view references only
        // resolve after the layout is inflated.
        setContentView(R.layout.activity_payment_hitsory)

        init()
        click_fun()
        api_calling_for_transaction_history_list()

    }

    private fun api_calling_for_transaction_history_list() {

        loading_layout.visibility = View.VISIBLE

        val sharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Missing keys fall back to empty strings, so the request still goes out with blank values
        // instead of stopping here.
        val Auth_ID: String? = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token: String? = sharedPreferences.getString("Auth_Token", "")
        val User_Type: String? = sharedPreferences.getString("User_Type", "")
        val ins_id: String? = sharedPreferences.getString("Ins_id", "")
        // student_id is sent as "0" unless the user type is "4". For example, type "4" with
        // Auth_ID "57" sends "57", while type "2" sends "0".
        var student_id: String = "0"
        if (User_Type.equals("4")) {
            student_id = Auth_ID.toString()
        }

        val subscriptionListCall = ServiceCall.callGetStudentSubscriptionList(
            this@PaymentHitsoryActivity,
            Auth_ID,
            Auth_Token,
            User_Type,
            ins_id,
            student_id
        )

        // enqueue runs the request off the main thread and delivers both callbacks on the main
        // thread, so views can be changed directly in them.
        subscriptionListCall.enqueue(object : Callback<GetSubscriptionBaseResponse> {
            override fun onResponse(
                call: Call<GetSubscriptionBaseResponse?>,
                response: Response<GetSubscriptionBaseResponse?>
            ) {

                // The loader is hidden before any branching, so every response path stops the
                // spinner.
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success

                    // The shared list is emptied and the current adapter is told at once, so an
                    // adapter still holding that list never draws stale rows. If the body carries
                    // no list, this emptied list is what gets shown.
                    Links.Subscription_list.clear()
                    transaction_history_rv_list.adapter?.notifyDataSetChanged()

                    if (success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE

                        if (response.body()!!.subscriptionListData != null) {
                            // This swaps the shared reference instead of filling the old list,
                            // which is why a new adapter is built right after.
                            Links.Subscription_list = response.body()!!.subscriptionListData

                        }

                        transaction_history_rv_list.adapter = SubscirptionItemAdapter(
                            Links.Subscription_list,
                            applicationContext
                        )

                    } else {
                        loading_layout.visibility = View.GONE

                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {

                    loading_layout.visibility = View.GONE
                    Snackbar.make(
                        main_layout,
                        "" + response.code() + " " + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<GetSubscriptionBaseResponse?>, t: Throwable) {

                loading_layout.visibility = View.GONE
                Snackbar.make(
                    main_layout,
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }

        })
    }

    private fun click_fun() {

        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                finish()

            }

        })

    }

    /**
     * The layout manager has to be set before an adapter arrives, or the RecyclerView lays out no
     * rows.
     */
    private fun init() {

        (findViewById<View>(R.id.transaction_history_rv_list) as RecyclerView).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)


    }
}
