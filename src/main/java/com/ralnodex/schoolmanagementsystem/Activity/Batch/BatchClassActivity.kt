/*
 * Shows the institution's batches in a two-column grid and lets users other than type "4" open the
 * add screen. Session values saved in the "School App" preferences supply the credentials for the
 * batch-list request. That request is sent from onCreate and again on every onResume. The reply
 * fills the shared Links.batch_list, and a new BatchItemAdapter is attached with that list each
 * time a success reply arrives.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Batch

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.BatchItemAdapter

import kotlinx.android.synthetic.main.activity_batch_class.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BatchClassActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        val decor = this.window.decorView
        // Asks for dark status-bar icons, suited to a light background behind the status bar.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and blanks it in
        // the recent-apps view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The layout must be set before init and click_fun, because both reach its views through
        // the synthetic view properties.
        setContentView(R.layout.activity_batch_class)
        init()
        click_fun()
        api_calling_for_batch_list()
    }

    override fun onResume() {
        super.onResume()
        // Refetches whenever the screen comes back to the front, for example after the add screen
        // opened by the button closes. On first start this runs right after the call in onCreate.
        api_calling_for_batch_list()
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        batch_class_detail_fab.setOnClickListener {
            val intent = Intent(this, AddBatchClassActivity::class.java)
            // All three extras are Strings, so the receiving screen has to read them as Strings.
            // This button always sends these fixed values, with Edit set to "no".
            intent.putExtra("Batch_id", "0")
            intent.putExtra("Batch_Amount", "0")
            intent.putExtra("Edit","no")
            startActivity(intent)
        }
    }

    /**
     * Sets up a two-column grid and hides the add button for user type "4". A missing type reads
     * as "", which leaves the button visible.
     */
    private fun init() {
        (findViewById<View>(R.id.batch_class_rv) as RecyclerView).layoutManager = GridLayoutManager(applicationContext, 2)
        val prefs: SharedPreferences = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val usertession_type = prefs.getString("User_Type", "")
        if (usertession_type == "4") {
            batch_class_detail_fab.visibility = View.GONE
        }
    }

    public fun api_calling_for_batch_list(){
        loading_layout.visibility = View.VISIBLE
        val prefs: SharedPreferences = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        // Missing keys read as "", so the request is still sent, carrying empty values.
        val Auth_Id = prefs.getString("Auth_ID", "")
        val Auth_token = prefs.getString("Auth_Token", "")
        val Ins_id = prefs.getString("Ins_id", "")
        val usertession_type = prefs.getString("User_Type", "")

        val batchListCall = ServiceCall.callGetBatchList(this,Auth_Id,Auth_token,usertession_type,Ins_id)
        // Retrofit runs the request in the background and delivers both callbacks on the main
        // thread, so they can change views directly. loading_layout is shown before the call and
        // hidden in every branch.
        batchListCall.enqueue(object :Callback<BatchListBaseResponse>{
            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<BatchListBaseResponse>,
                response: Response<BatchListBaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if(response.isSuccessful){
                    // A null body gives a null success, which fails the == 1 test below and goes
                    // to the else branch.
                    val success = response.body()?.success
                    // This is cleared before the success flag is checked. A reply whose success is
                    // not 1 leaves the shared list empty, and the grid's adapter is told so.
                    Links.batch_list.clear()
                    batch_class_rv.adapter?.notifyDataSetChanged()
                    if (success?.toInt() == 1){
                        loading_layout.visibility = View.GONE
                        // When the data is null, the shared list stays the empty one cleared
                        // above, and the grid is handed that empty list.
                        if (response.body()!!.batchListData != null){
                            Links.batch_list = response.body()!!.batchListData
                        }
                        // A new adapter is attached on every success reply, built with the current
                        // Links.batch_list.
                        batch_class_rv.adapter = BatchItemAdapter(Links.batch_list,this@BatchClassActivity)
                    } else{
                        loading_layout.visibility = View.GONE
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    loading_layout.visibility = View.GONE
                    // Retrofit gives a null body for non-2xx replies, so the HTTP status is shown.
                    Snackbar.make(main_layout, "" + response.code() + " " + response.message(), Snackbar.LENGTH_LONG).show()
                }


            }


        })
    }
}
