/*
 * Shows the admin's banner list. On create and on every resume, it reads Auth_ID, Auth_Token and
 * Ins_id from the "School App" preferences, asks ServiceCall for the banners, and fills a vertical
 * RecyclerView through BannerItemAdapter. The fetched data lives in the shared Links.banner_list.
 * A loading layout covers the screen while a request runs, and failures appear as a Snackbar. The
 * floating button opens AddSilderActivity, and onResume refetches, so the list reloads when the
 * user comes back.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Admin

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.Banner.GetBannerBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.BannerItemAdapter

import kotlinx.android.synthetic.main.activity_silder.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SilderActivity : AppCompatActivity() {

    /**
     * This looks the list up by id, so it must run after setContentView.
     */
    private fun init() {
        val layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        (findViewById<View>(R.id.banner_detail_rv_list) as RecyclerView).setLayoutManager(layoutManager)
    }

    private fun click_fun() {



        ivBack.setOnClickListener {
            finish()
        }

        silder_detail_fab.setOnClickListener{

            // The extras are an empty Banner_link and Banner_id with Edit set to "no".
            val mIntent = Intent(this, AddSilderActivity::class.java)
            mIntent.putExtra("Banner_link", "" )
            mIntent.putExtra("Banner_id", "" )
            mIntent.putExtra("Edit", "no")
            startActivity(mIntent)

        }

    }

    /**
     * A missing preference key is read as an empty string and still sent. The call is enqueued, so
     * the callbacks run later and then touch loading_layout, main_layout and the list.
     */
    private fun api_calling_for_banner_list() {

        loading_layout.visibility = View.VISIBLE

        val sharedpreferences: SharedPreferences = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )

        val Auth_ID = sharedpreferences.getString("Auth_ID", "")
        val Auth_Token = sharedpreferences.getString("Auth_Token", "")
        val Ins_id = sharedpreferences.getString("Ins_id", "")

        ServiceCall.callGetBannerList(this@SilderActivity,Auth_ID,Auth_Token,"2",Ins_id)
            .enqueue(object : Callback<GetBannerBaseResponse> {
                override fun onFailure(call: Call<GetBannerBaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG)
                        .show()
                }

                override fun onResponse(
                    call: Call<GetBannerBaseResponse>,
                    response: Response<GetBannerBaseResponse>
                ) {
                    loading_layout.visibility = View.GONE

                    if (response.isSuccessful) {
                        val responseCode = response.body()?.success
                        // Each successful HTTP reply clears the shared list and notifies the
                        // current adapter, if any, before success is checked. A reply whose
                        // success is not 1 still leaves Links.banner_list empty.
                        Links.banner_list.clear()
                        banner_detail_rv_list.adapter?.notifyDataSetChanged()
                        // A null success fails this comparison and goes to the message branch.
                        // Reaching the inner branch means body() was non-null, so the !! below
                        // cannot throw.
                        if (responseCode?.toInt() == 1 ) {
                            loading_layout.visibility = View.GONE
                            // With a null bannerListData, the just-cleared list stays in Links and
                            // is handed to the new adapter.
                            if (response.body()!!.bannerListData != null) {
                                Links.banner_list =
                                    response.body()!!.bannerListData
                            }
                            banner_detail_rv_list.adapter =
                                BannerItemAdapter(
                                    Links.banner_list,
                                    applicationContext
                                )
                        } else {

                            loading_layout.visibility = View.GONE
                            Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG)
                                .show()
                        }
                    } else {
                        loading_layout.visibility = View.GONE
                        // For a non-2xx status this shows the code and reason, for example "404
                        // Not Found".
                        Snackbar.make(main_layout, "" + response.code() + " " + response.message(), Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            })
    }

    /**
     * The window setup (dark status-bar icons, slide-in transition, FLAG_SECURE against
     * screenshots) runs before setContentView. init and click_fun then need the inflated views.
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

        setContentView(R.layout.activity_silder)

        init()

        click_fun()

        api_calling_for_banner_list()

    }

    /**
     * onResume also runs right after onCreate, so a fresh start sends two list requests.
     */
    override fun onResume() {
        super.onResume()

        api_calling_for_banner_list()

    }
}
