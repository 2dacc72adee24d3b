/*
 * Lists the institute's batches and lets a student buy one through Razorpay. onCreate loads the
 * list with callGetBatchList and hands it to StoreItemAdapter. When start_payment is given a
 * batch, it keeps that batch's id and price in two fields and opens Checkout. Razorpay then
 * reports back through onPaymentSuccess or onPaymentError on this activity. On success, the two
 * fields and the payment id are posted with callStudentSubscription, and a confirmed subscription
 * reloads the list.
 */
package com.ralnodex.schoolmanagementsystem.Activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.StoreItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

import kotlinx.android.synthetic.main.activity_store.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.math.BigDecimal

/**
 * The batches for sale. A student pays the offer price with Razorpay's Checkout; the payment
 * result comes back to this screen, and a success is recorded as the student's subscription.
 */
class StoreActivity : AppCompatActivity(), PaymentResultListener {
    /**
     * Set by start_payment and read by onPaymentSuccess, because Razorpay's success callback
     * carries only the payment id; both stay "" until a payment is started.
     */
    var selected_batch_id = ""
    /**
     * The offer price as text, for example "499.50"; it is sent to the server as is and scaled to
     * paise for Checkout.
     */
    var selected_amount = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark status-bar icons, a slide-in animation, and FLAG_SECURE to keep the screen out of
        // screenshots.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_store)
        (findViewById<View>(R.id.store_rv) as RecyclerView).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        ivBack.setOnClickListener {
            finish()
        }
        // The list loads once per onCreate; after that, only a confirmed subscription reloads it.
        api_calling_for_store_list()
    }

    private fun api_calling_for_store_list() {
        // Hidden again by whichever callback arrives.
        loading_layout.visibility = VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        ServiceCall.callGetBatchList(
            this,
            preferences.getString("Auth_ID", ""),
            preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""),
            preferences.getString("Ins_id", "")
        ).enqueue(object : Callback<BatchListBaseResponse> {
            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable) {
                loading_layout.visibility = GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<BatchListBaseResponse>,
                response: Response<BatchListBaseResponse>
            ) {
                loading_layout.visibility = GONE
                val body = response.body()
                // Both success 1 and a non-null list are needed; otherwise the server message is
                // shown and the current list stays.
                if (body?.success?.toInt() == 1 && body.batchListData != null) {
                    // A new StoreItemAdapter is built for each successful load and replaces the
                    // previous one.
                    store_rv.adapter = StoreItemAdapter(body.batchListData, this@StoreActivity)
                } else {
                    Snackbar.make(main_layout, "" + body?.message, Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }

    /** Opens Razorpay's Checkout for the batch's offer price (in paise). */
    fun start_payment(batch: BatchListDatum) {
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Stored before Checkout opens so the result callback can name the batch; a later purchase
        // overwrites them.
        selected_batch_id = "" + batch.batchId
        selected_amount = "" + batch.batchOfferPrice
        try {
            val checkout = Checkout()
            checkout.setKeyID(resources.getString(R.string.razorpay_key_id))
            val options = JSONObject()
            options.put("name", resources.getString(R.string.app_name))
            options.put("description", "" + batch.batchName)
            options.put("currency", "INR")
            // Rupees to paise: "499.5" becomes 49950. toLong drops digits past the second decimal,
            // so "10.005" gives 1000. A non-numeric or missing price throws, and the catch shows
            // the error.
            options.put("amount", BigDecimal(selected_amount).movePointRight(2).toLong().toString())
            val prefill = JSONObject()
            // Prefill fills Checkout's email and contact fields from the stored profile.
            prefill.put("email", preferences.getString("Email", ""))
            prefill.put("contact", preferences.getString("ContactNumber", ""))
            options.put("prefill", prefill)
            // open() starts Razorpay's screen; its result comes back through the
            // PaymentResultListener methods below.
            checkout.open(this, options)
        } catch (e: Exception) {
            // Any failure while building the options or opening Checkout is only shown; no payment
            // is started.
            Snackbar.make(main_layout, "" + e.message, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?) {
        // The overlay covers the screen while the payment is recorded.
        loading_layout.visibility = VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Sends the batch and amount kept by start_payment, together with Razorpay's payment id.
        ServiceCall.callStudentSubscription(
            this,
            preferences.getString("Auth_ID", ""),
            preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""),
            preferences.getString("Ins_id", ""),
            selected_batch_id,
            selected_amount,
            "" + razorpayPaymentId
        ).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = GONE
                // The server message is shown on every reply, success or not.
                Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                if (response.body()?.success?.toInt() == 1) {
                    // Reloading lets the list reflect the new subscription.
                    api_calling_for_store_list()
                }
            }
        })
    }

    /** Nothing is recorded; the message is Razorpay's error description when it sends JSON. */
    override fun onPaymentError(code: Int, response: String?) {
        val message = try {
            // Any parse failure, such as plain text or a missing error object, falls to the catch,
            // and the raw response is shown instead.
            JSONObject("" + response).getJSONObject("error").getString("description")
        } catch (e: Exception) {
            "" + response
        }
        Snackbar.make(main_layout, message, Snackbar.LENGTH_LONG).show()
    }
}
