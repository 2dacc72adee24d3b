/*
 * Shows a two-column grid of gallery items fetched from the server for the selected batch. The
 * request is built from credentials saved in the "School App" SharedPreferences plus
 * Links.selected_batch_id. A successful result is stored in the shared Links.gallery_list, and the
 * adapter is always built from that list. The list is requested in onCreate and again in every
 * onResume, so the grid also refreshes after returning from AddGalleryActivity. Users whose type
 * is "4" get no add button.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.GalleryListBaseResponse.GalleryListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.GalleryItemAdapter

import kotlinx.android.synthetic.main.activity_gallery.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryActivity : AppCompatActivity() {
    private fun api_calling_for_gallery_list() {
        loading_layout.visibility = View.VISIBLE
        // Any missing key reads as "", so the request is still sent, just with empty values.
        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val instute_auth_id = sp.getString("Auth_ID", "")
        val instute_auth_token = sp.getString("Auth_Token", "")
        val type = sp.getString("User_Type", "")
        val ins_id = sp.getString("Ins_id", "")

        val callApi = ServiceCall.callGetGalleryList(
            this,
            instute_auth_id,
            instute_auth_token,
            type, ins_id,Links.selected_batch_id
        )
        callApi.enqueue(object : Callback<GalleryListBaseResponse> {
            override fun onFailure(call: Call<GalleryListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG)
                    .show()
            }

            override fun onResponse(
                call: Call<GalleryListBaseResponse>,
                response: Response<GalleryListBaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // The request only counts as success when success is present and converts to
                    // 1. A missing success field, or any other value, goes to the else branch and
                    // only shows the message.
                    if (response.body()?.success != null && response.body()?.success?.toInt() == 1) {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG)
                            .show()
                        // If the response has no data, the old Links.gallery_list is kept, and the
                        // grid is rebuilt from it below.
                        if (response.body()!!.announcementData != null) {
                            Links.gallery_list  = response.body()!!.announcementData
                        }
                        // A new adapter is attached on every successful load, whether it came from
                        // onCreate or onResume. The user type is passed along as text.
                        gallery_rv.adapter = GalleryItemAdapter(type.toString(),Links.gallery_list,this@GalleryActivity)
                    } else {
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
    private fun init() {
        gallery_rv.layoutManager = GridLayoutManager(applicationContext, 2)


        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val type = sp.getString("User_Type", "")
        // equals on a nullable String returns false for null, so a missing type leaves the button
        // visible.
        if (type.equals("4"))
        {
            gallery_detail_fab.visibility = View.GONE
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_gallery)
        init()
        click_fun()
        // On first launch, onResume runs right after onCreate, so this call and the one in
        // onResume both fire, and two requests go out.
        api_calling_for_gallery_list()

    }
    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }

        gallery_detail_fab.setOnClickListener {
            val intent = Intent(this, AddGalleryActivity::class.java)
            // Position "0" together with Edit "no" opens AddGalleryActivity for a new item rather
            // than for editing one.
            intent.putExtra("position","0")
            intent.putExtra("Edit","no")
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        api_calling_for_gallery_list()
    }
}
