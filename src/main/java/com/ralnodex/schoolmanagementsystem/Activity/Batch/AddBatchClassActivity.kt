package com.ralnodex.schoolmanagementsystem.Activity.Batch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.mindorks.paracamera.Camera
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.activity_add_batch_class.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * Adds a batch, or edits the one named by "Batch_id" when started with Edit = "yes" (prefilled from
 * Links.batch_list). BatchClassActivity fetches the list again when it comes back.
 */
class AddBatchClassActivity : AppCompatActivity() {
    var profile_File: File? = null
    var selectedUri: Uri? = null
    var RESULT_GALLERY_IMAGE: Int = 1
    var RESULT_CAMERA_IMAGE: Int = 2
    lateinit var camera: Camera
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
            et_batch_fee.setText(batch_amount)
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
            if (et_batch_name.text.toString().trim().isEmpty()) {
                et_batch_name.error = resources.getString(R.string.name_error)
            } else if (et_batch_fee.text.toString().trim().isEmpty()) {
                et_batch_fee.error = resources.getString(R.string.fee_error)
            } else {
                api_calling_for_save_batch()
            }
        }
        img_layout.setOnClickListener {
            selection_cv.visibility = VISIBLE
        }
        galley_gallery_txt.setOnClickListener {
            selection_cv.visibility = GONE
            val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(pickPhoto, RESULT_GALLERY_IMAGE)
        }
        camera_gallery_txt.setOnClickListener {
            camera = Camera.Builder()
                .resetToCorrectOrientation(true)
                .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
                .setDirectory("pics")
                .setName("batch_" + System.currentTimeMillis())
                .setImageFormat("jpeg")
                .setCompression(75)
                .setImageHeight(1000)
                .build(this)
            try {
                camera.takePicture()
            } catch (e: Exception) {
                e.printStackTrace()
            }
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
                if (response.body()?.success?.toInt() == 1) {
                    finish()
                }
            }
        })
    }

    /** With no cursor, the raw URI path is used. Otherwise the DATA column of the first row. */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path.toString()
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = cursor.getString(idx)
            cursor.close()
        }
        return result
    }

    private fun get_encoded_string(selected_uri: Uri) {
        try {
            val myBitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, selected_uri)
            batch_img.setImageBitmap(myBitmap)
            profile_File = File(getRealPathFromURI(selected_uri))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_GALLERY_IMAGE && resultCode == RESULT_OK) {
            val mImageCaptureUri = data!!.data
            Handler().postDelayed({
                if (mImageCaptureUri != null) {
                    get_encoded_string(mImageCaptureUri)
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
                }
            }, 500)
        }
        if (requestCode == Camera.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            val bitmap: Bitmap = camera.cameraBitmap
            selectedUri = getImageUri(applicationContext, bitmap)
            Handler().postDelayed({
                if (selectedUri != null) {
                    get_encoded_string(selectedUri!!)
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
                }
            }, 500)
        }
    }

    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }
}
