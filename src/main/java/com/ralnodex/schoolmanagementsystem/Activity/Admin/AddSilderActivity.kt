/*
 * Lets the user choose a slider image from the gallery or the camera, preview it and upload it as
 * a banner, or delete an existing banner. onCreate inflates the layout, then init reads the intent
 * extras that turn on edit mode, and click_fun wires up the views. A picked image comes back
 * through onActivityResult and is passed to set_picked_image half a second later. There it becomes
 * both the preview and profile_File, the file the upload sends. Uploads and deletes go through
 * ServiceCall with credentials read from the "School App" preferences, and in edit mode a
 * successful upload is followed by deleting the old banner by banner_id.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Admin

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.mindorks.paracamera.Camera
import kotlinx.android.synthetic.main.activity_add_silder.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class AddSilderActivity : AppCompatActivity() {
    /**
     * The file sent by callAddBanner; only set_picked_image assigns it, and while it is null the
     * save button refuses to upload, even in edit mode, where the existing banner is shown through
     * Glide without setting this.
     */
    var profile_File: File? = null
    /**
     * Content URI of the last camera photo after getImageUri has stored it in the media store.
     */
    var selectedUri: Uri? = null
    /**
     * Request codes that onActivityResult uses to tell a gallery pick (1) from a camera shot (2).
     */
    var RESULT_GALLERY_IMAGE: Int = 1
    var RESULT_CAMERA_IMAGE: Int = 2
    lateinit var camera: Camera
    /**
     * Chooses the branch in set_picked_image; this class only ever holds "0", which updates the
     * preview and profile_File.
     */
    var selected_photo_no: String = "0"
    /**
     * Equals "yes" only when the caller passed Edit=yes; init turns a missing extra into the
     * string "null", which leaves edit mode off.
     */
    var is_edit = ""
    var banner_id = ""
    var banner_link = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        // Block screenshots and screen recording of this screen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The layout must be inflated before init and click_fun, because the synthetic view
        // properties they use look up views in it.
        setContentView(R.layout.activity_add_silder)
        init()
        click_fun()
    }

    /**
     * Shows the loader, uploads profile_File with the stored credentials, and on success either
     * closes the screen or moves on to the delete in edit mode.
     */
    private fun api_calling_for_add_banner_img() {
        loading_layout.visibility = VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Any missing preference key is sent as an empty string.
        val ins_id = preferences.getString("Ins_id", "")
        val auth_id = preferences.getString("Auth_ID", "")
        val token = preferences.getString("Auth_Token", "")
        val usertype = preferences.getString("User_Type", "")
        ServiceCall.callAddBanner(
            this@AddSilderActivity,
            auth_id,
            token,
            usertype,
            ins_id,
            profile_File
        ).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                // Hiding the loader first means that every response path leaves it hidden.
                loading_layout.visibility = GONE
                if (response.isSuccessful) {
                    // With no body or no success field the comparison is false, and the else
                    // branch shows the message, which prints as "null" when it is absent.
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                        // The screen closes only on success, so the user stays here to retry after
                        // any failure. An edit replaces the banner: its old image is deleted next,
                        // and that closes the screen.
                        if (is_edit == "yes") api_calling_for_delete_banner_img() else finish()
                    } else {
                        loading_layout.visibility = GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    loading_layout.visibility = GONE
                    // Retrofit leaves body() null on a non-2xx response, so the HTTP status is
                    // shown.
                    Snackbar.make(
                        main_layout,
                        "" + response.code() + " " + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Deletes the banner named by banner_id from the intent; it runs from the delete icon or after
     * a successful edit upload, and only a success closes the screen.
     */
    private fun api_calling_for_delete_banner_img() {
        loading_layout.visibility = VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val ins_id = preferences.getString("Ins_id", "")
        val auth_id = preferences.getString("Auth_ID", "")
        val token = preferences.getString("Auth_Token", "")
        val usertype = preferences.getString("User_Type", "")
        ServiceCall.callDeleteBanner(
            this@AddSilderActivity,
            auth_id,
            token,
            usertype,
            ins_id,
            banner_id
        ).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                loading_layout.visibility = GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                        finish()
                    } else {
                        loading_layout.visibility = GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    loading_layout.visibility = GONE
                    Snackbar.make(
                        main_layout,
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        // Uploading needs a newly picked image, because profile_File stays null until
        // set_picked_image runs.
        edit_add_silder_fab.setOnClickListener {
            if (profile_File == null) {
                Snackbar.make(main_layout, "Please select silder Image", Snackbar.LENGTH_LONG)
                    .show()
            } else {
                    // Edit mode saves through callAddBanner as well; the old banner is deleted
                    // after.
                    api_calling_for_add_banner_img()
            }
        }
        delete_banner_icon.setOnClickListener {
            api_calling_for_delete_banner_img()
        }
        img_layout.setOnClickListener {
            // Opens the selection card; each of its three options hides it again.
            selection_cv.visibility = VISIBLE
        }
        galley_gallery_txt.setOnClickListener {
            selection_cv.visibility = GONE
            val pickPhoto = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            // The result comes back to onActivityResult under RESULT_GALLERY_IMAGE.
            startActivityForResult(pickPhoto, RESULT_GALLERY_IMAGE)
        }
        camera_gallery_txt.setOnClickListener {
            // A new Camera is built on each tap, and onActivityResult later reads cameraBitmap
            // from this instance. It keeps the photo as a time-stamped JPEG in "pics", corrected
            // for orientation, compressed at 75 and set to a height of 1000.
            camera = Camera.Builder()
                .resetToCorrectOrientation(true)
                .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
                .setDirectory("pics")
                .setName("ali_" + System.currentTimeMillis())
                .setImageFormat("jpeg")
                .setCompression(75)
                .setImageHeight(1000)
                .build(this)

            try {
                // If takePicture throws, the error is only printed, and the card is still hidden
                // below.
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

    /**
     * With no cursor or no path in it, the raw URI path is used. Otherwise the DATA column of the
     * first row is read.
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path.toString()
        } else {
            // The result of moveToFirst is not checked; for an empty cursor, isAfterLast below is
            // true, so the URI path is used instead.
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = (if (idx >= 0 && !cursor.isAfterLast) cursor.getString(idx) else null) ?: contentURI.path.toString()
            cursor.close()
        }
        return result
    }

    private fun set_picked_image(selected_uri: Uri) {
        try {
            // Throws IOException when the URI cannot be read; the catch below reports that with a
            // toast.
            val myBitmap =
                MediaStore.Images.Media.getBitmap(this.contentResolver, selected_uri)
            when (selected_photo_no) {
                "0" -> {
                    batch_img.setImageBitmap(myBitmap)
                    // The upload file is the path from the DATA column, not the decoded bitmap, so
                    // it has to point to a readable file.
                    profile_File = File(getRealPathFromURI(selected_uri))
                    Log.e("Photo_Type", " Profile")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
        }
    }

    private fun init() {
        // toString on a missing extra gives "null", so all three fields are non-null strings.
        is_edit = intent.getStringExtra("Edit").toString()
        banner_link = intent.getStringExtra("Banner_link").toString()
        banner_id = intent.getStringExtra("Banner_id").toString()
        // Edit mode loads the current banner as a placeholder preview, changes the title and shows
        // the delete icon.
        if (is_edit == "yes") {
            Glide.with(applicationContext)
                .load("" + banner_link)
                .placeholder(resources.getDrawable(R.drawable.ic_engineer))
                .into(batch_img)
            tvTitle.text = resources.getString(R.string.edit_slider_image)
            delete_banner_icon.visibility = VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_GALLERY_IMAGE && resultCode == RESULT_OK) {
            // The URI is taken now, and a main-thread Handler passes it to set_picked_image 500 ms
            // later; a null URI only shows a toast.
            val mImageCaptureUri = data!!.data
            val handler = Handler()
            handler.postDelayed({
                if (mImageCaptureUri != null) {
                    set_picked_image(mImageCaptureUri)
                } else {
                    Toast.makeText(
                        this@AddSilderActivity,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 500)
        }

        // The camera result comes back under RESULT_CAMERA_IMAGE, the code passed to the builder.
        if (requestCode == RESULT_CAMERA_IMAGE && resultCode == RESULT_OK) {
            // The photo is written to the media store so that it follows the same URI path as a
            // gallery pick, and set_picked_image can then resolve it to a file.
            val bitmap: Bitmap = camera.cameraBitmap
            selectedUri = getImageUri(applicationContext, bitmap)
            val handler = Handler()
            handler.postDelayed({
                if (selectedUri != null) {
                    set_picked_image(selectedUri!!)
                } else {
                    Toast.makeText(
                        this@AddSilderActivity,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }, 500)
        }
    }

    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        // insertImage saves the bitmap as a new image titled "Title" and returns its content URI
        // as a string, which is then parsed.
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }
}
