/*
 * Collects a batch's name, dates, timing, fee and an optional banner image, and sends them as an
 * add or an edit request. ImagePanel is built with this activity and delivers a picked or captured
 * image through its callback into batch_img and profile_File. It relies on onActivityResult being
 * forwarded to it. In edit mode, init fills in the name and banner from the matching entry of
 * Links.batch_list and the fee from the intent. A reply whose body reports success closes the
 * screen.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Batch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Activity.ImagePanel
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.activity_add_batch_class.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File

/**
 * Adds a batch, or edits the one named by "Batch_id" when started with Edit = "yes" (prefilled from
 * Links.batch_list). BatchClassActivity fetches the list again when it comes back.
 */
class AddBatchClassActivity : AppCompatActivity() {
    /**
     * Null until ImagePanel's callback sets it. It is passed unchanged to either request.
     */
    var profile_File: File? = null
    /**
     * Created when the activity is constructed. The callback updates the preview and the file
     * together.
     */
    private val image_panel = ImagePanel(this, "batch") { bitmap, file ->
        batch_img.setImageBitmap(bitmap)
        profile_File = file
    }
    /**
     * getStringExtra returns null for a missing extra, and toString turns that into "null". So
     * is_edit equals "yes" only when Edit was passed as "yes".
     */
    var is_edit = ""
    var batch_id = ""
    var batch_amount = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_add_batch_class)
        init()
        click_fun()
    }

    private fun init() {
        is_edit = intent.getStringExtra("Edit").toString()
        batch_id = intent.getStringExtra("Batch_id").toString()
        batch_amount = intent.getStringExtra("Batch_Amount").toString()
        if (is_edit == "yes") {
            tvTitle.text = resources.getString(R.string.lbl_edit_batch)
            // The fee comes from the Batch_Amount extra, not from Links.batch_list. Start date,
            // end date and timing are not prefilled.
            et_batch_fee.setText(batch_amount)
            // Every batch whose batchId matches is applied. If none matches, the name and image
            // stay empty.
            for (batch in Links.batch_list) {
                if (batch.batchId == batch_id) {
                    et_batch_name.setText(batch.batchName)
                    Glide.with(applicationContext)
                        .load("" + batch.bannerImage)
                        .placeholder(resources.getDrawable(R.drawable.ic_engineer))
                        .into(batch_img)
                }
            }
        }
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        btn_submit.setOnClickListener {
            // Only the name and fee are required. Dates and timing may be empty and are sent
            // trimmed.
            if (et_batch_name.text.toString().trim().isEmpty()) {
                et_batch_name.error = resources.getString(R.string.name_error)
            } else if (et_batch_fee.text.toString().trim().isEmpty()) {
                et_batch_fee.error = resources.getString(R.string.fee_error)
            } else {
                api_calling_for_save_batch()
            }
        }
        img_layout.setOnClickListener {
            // selection_cv is the source chooser. Each of its three options hides it again.
            selection_cv.visibility = VISIBLE
        }
        galley_gallery_txt.setOnClickListener {
            selection_cv.visibility = GONE
            image_panel.fromGallery()
        }
        camera_gallery_txt.setOnClickListener {
            image_panel.fromCamera()
            selection_cv.visibility = GONE
        }
        cancel_gallery_txt.setOnClickListener {
            selection_cv.visibility = GONE
        }
    }

    private fun api_calling_for_save_batch() {
        loading_layout.visibility = VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val ins_id = preferences.getString("Ins_id", "")
        val auth_id = preferences.getString("Auth_ID", "")
        val token = preferences.getString("Auth_Token", "")
        val usertype = preferences.getString("User_Type", "")
        val name = et_batch_name.text.toString().trim()
        val start_date = et_start_date.text.toString().trim()
        val end_date = et_end_date.text.toString().trim()
        val timing = et_batch_timing.text.toString().trim()
        val fee = et_batch_fee.text.toString().trim()
        // Only the edit call takes batch_id. Otherwise both calls send the same fields and the
        // same file.
        val call = if (is_edit == "yes") {
            ServiceCall.callEditBatch(this, auth_id, token, usertype, ins_id, batch_id, name, start_date, end_date, timing, fee, profile_File)
        } else {
            ServiceCall.callAddBatch(this, auth_id, token, usertype, ins_id, name, start_date, end_date, timing, fee, profile_File)
        }
        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = GONE
                Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                // Only the body's success value is tested. On any other reply the form stays
                // filled for another try.
                if (response.body()?.success?.toInt() == 1) {
                    finish()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed to ImagePanel, which handles the gallery and camera replies it
        // started.
        image_panel.onActivityResult(requestCode, resultCode, data)
    }
}
