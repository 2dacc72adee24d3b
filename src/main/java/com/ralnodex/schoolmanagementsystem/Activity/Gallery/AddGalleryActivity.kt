/*
 * Runs the screen that adds a gallery entry for the selected batch, or edits or deletes the one at
 * a list position, with a name and an image. onCreate calls init, set_data and click_fun in that
 * order. The image comes from the device gallery or the camera. It passes through onActivityResult
 * and set_picked_image, which fill the preview and batch_File. Submit validates the name and then
 * sends an add or edit request. Delete sends its request directly. Each request shows the loading
 * overlay and enqueues one of the three callback classes, which hide it and report the server's
 * reply.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.mindorks.paracamera.Camera

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class AddGalleryActivity : AppCompatActivity() {

    /**
     * Request codes that onActivityResult uses to tell a gallery pick (1) from a camera capture
     * (2).
     */
    var RESULT_GALLERY_IMAGE : Int = 1
    var RESULT_CAMERA_IMAGE : Int = 2
    /**
     * File uploaded by add and edit. It stays null until set_picked_image resolves a picked image,
     * so a request sent before any pick passes null.
     */
    var batch_File: File? = null
    /**
     * Index into Links.gallery_list, parsed from the "position" extra. Prefill, edit and delete
     * all read the entry at this index.
     */
    var selected_pos: Int = 0

    /**
     * set_picked_image applies a picked image only while this is "0".
     */
    var selected_photo_no:String = "0"
    /**
     * Assigned only when the camera option is tapped. The RESULT_CAMERA_IMAGE branch of
     * onActivityResult reads it.
     */
    lateinit var camera: Camera
    /**
     * MediaStore URI of the last camera bitmap, produced by getImageUri.
     */
    var selectedUri: Uri? = null

    var select_batch: String = ""
    var select_validity: String = ""
    /**
     * Only the exact string "yes" selects edit mode. A missing "Edit" extra becomes the string
     * "null" and selects add mode.
     */
    var is_edit : String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE keeps the window's contents out of screenshots and the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_add_gallery)
        // init must run before set_data, because set_data reads is_edit and selected_pos.
        init()
        set_data()
        click_fun()
    }

    /**
     * Reads the auth values from the "School App" preferences, with "" for any key that is absent.
     * It sends them with the batch id, the typed name and batch_File. The loading overlay shown
     * here is hidden by AddGalleryCallback.
     */
    private fun api_calling_for_add_gallery() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val shared_pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val authID = shared_pref.getString("Auth_ID", "")
        val authToken = shared_pref.getString("Auth_Token", "")
        val userType = shared_pref.getString("User_Type", "")
        val ins_id = shared_pref.getString("Ins_id", "")

        ServiceCall.callAddGallery(
            this,authID,authToken,userType,ins_id, Links.selected_batch_id,
            findViewById<EditText>(R.id.et_name).text.toString(),
            batch_File,
        ).enqueue(AddGalleryCallback(this))
    }

    /**
     * Deletes the entry at selected_pos by its galleryId, right on tap, with no confirmation step.
     * DeleteGalleryCallback hides the overlay.
     */
    private fun api_calling_for_delete_gallery() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val shared_pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val authID = shared_pref.getString("Auth_ID", "")
        val authToken = shared_pref.getString("Auth_Token", "")
        val userType = shared_pref.getString("User_Type", "")
        val ins_id = shared_pref.getString("Ins_id", "")

        ServiceCall.callDeleteGallery(
            this,authID,authToken,userType,ins_id, Links.selected_batch_id,
            (Links.gallery_list[selected_pos]).galleryId,
        ).enqueue(DeleteGalleryCallback(this))
    }

    /**
     * Sends the same fields as add plus the galleryId of the entry at selected_pos. batch_File may
     * be null if no new image was picked, since set_data loads the old image only into the view.
     */
    private fun api_calling_for_edit_gallery() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val shared_pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val authID = shared_pref.getString("Auth_ID", "")
        val authToken = shared_pref.getString("Auth_Token", "")
        val userType = shared_pref.getString("User_Type", "")
        val ins_id = shared_pref.getString("Ins_id", "")

        ServiceCall.callEditGallery(
            this,authID,authToken,userType,ins_id, Links.selected_batch_id,
            (Links.gallery_list[selected_pos]).galleryId,
            findViewById<EditText>(R.id.et_name).text.toString(),
            batch_File,
        ).enqueue(EditGalleryCallback(this))
    }

    private fun clear_error() {
        findViewById<TextView>(R.id.et_name_error).text = null
    }


    /**
     * selection_cv is the chooser panel. Tapping the image or its layout shows it, and each of its
     * three options hides it.
     */
    private fun click_fun() {

        findViewById<RelativeLayout>(R.id.gallery_delete_rel).setOnClickListener {
            api_calling_for_delete_gallery()
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            validation()
        }
        findViewById<RelativeLayout>(R.id.gallery_delete_rel).setOnClickListener {
            api_calling_for_delete_gallery()
        }


        findViewById<ImageView>(R.id.gallery_img).setOnClickListener {
            findViewById<LinearLayout>(R.id.selection_cv).visibility = View.VISIBLE
        }

        findViewById<RelativeLayout>(R.id.img_layout).setOnClickListener {
            findViewById<LinearLayout>(R.id.selection_cv).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.galley_gallery_txt).setOnClickListener {
            findViewById<LinearLayout>(R.id.selection_cv).visibility = View.GONE
            // ACTION_PICK on external images returns a content URI in onActivityResult under
            // request code 1.
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(intent, RESULT_GALLERY_IMAGE)
        }

        findViewById<TextView>(R.id.camera_gallery_txt).setOnClickListener {
            // A new Camera is built on each tap with a timestamped name, so each capture goes to a
            // new file. If takePicture throws, the error is only logged, and the panel still
            // closes.
            camera = Camera.Builder()
                .resetToCorrectOrientation(true)// it will rotate the camera bitmap to the correct orientation from meta data
                .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
                .setDirectory("pics")
                .setName("ali_" + System.currentTimeMillis())
                .setImageFormat("jpeg")
                .setCompression(75)
                .setImageHeight(1000)// it will try to achieve this height as close as possible maintaining the aspect ratio;
                .build(this)
            try {
                camera.takePicture()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<LinearLayout>(R.id.selection_cv).visibility = View.GONE
        }

        findViewById<TextView>(R.id.cancel_gallery_txt).setOnClickListener {
            findViewById<LinearLayout>(R.id.selection_cv).visibility = View.GONE
        }

    }

    /**
     * Without a cursor or a path in it this falls back to the URI's own path. Otherwise it reads
     * the DATA column of the first row.
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path.toString()
        } else {
            // On an empty cursor moveToFirst leaves it after the last row. The isAfterLast check
            // then makes the code fall back to the URI path instead of reading a missing row.
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = (if (idx >= 0 && !cursor.isAfterLast) cursor.getString(idx) else null) ?: contentURI.path.toString()
            cursor.close()
        }
        return result
    }


    /**
     * Decodes the full bitmap for the preview and points batch_File at the resolved path. On an
     * IOException, both the preview and batch_File keep their previous values.
     */
    private fun set_picked_image(selected_uri: Uri) {
        try {
            val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, selected_uri)
            if (selected_photo_no == "0"){
                findViewById<ImageView>(R.id.gallery_img).setImageBitmap(bitmap)
                batch_File = File(getRealPathFromURI(selected_uri))
                Log.e("Photo_Type"," Profile")

            }


        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The caller must pass "position" as a numeric string, because toInt throws on anything else,
     * including the "null" produced by a missing extra.
     */
    private fun init() {
        is_edit = intent.getStringExtra("Edit").toString()
        selected_pos = intent.getStringExtra("position").toString().toInt()
    }

    /**
     * In edit mode it shows the delete control and the edit title. It loads the stored image URL
     * with Glide on the application context and fills the name from the list entry. Add mode
     * leaves the layout defaults.
     */
    private fun set_data() {

        if (is_edit == "yes"){
            findViewById<RelativeLayout>(R.id.gallery_delete_rel).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.lbl_edit_gallery)

            Glide.with(this@AddGalleryActivity.applicationContext)
                .load("" + (Links.gallery_list[selected_pos]).galleryImage)
                .into(findViewById<ImageView>(R.id.gallery_img))

            findViewById<EditText>(R.id.et_name).setText((Links.gallery_list[selected_pos]).galleryName)

        }

    }

    /**
     * An empty name shows the error and sends nothing. Only emptiness is checked, so a name of
     * spaces passes. Any earlier error is cleared before a request goes out.
     */
    private fun validation() {
        if (findViewById<EditText>(R.id.et_name).text.toString().isEmpty() ){
            clear_error()
            findViewById<TextView>(R.id.et_name_error).text = resources.getString(R.string.name_error)
        }
        else{
            clear_error()
            if (is_edit == "yes"){
                api_calling_for_edit_gallery()
            }
            else{
                api_calling_for_add_gallery()
            }

        }

    }

    /**
     * Posts block to a Handler on the calling thread's Looper. The callbacks use it to keep the
     * success snackbar visible for 1500 ms before finish.
     */
    fun withDelay(delay: Long = 1000, block: () -> Unit) {
        Handler().postDelayed({
            block()
        }, delay)
    }


    /**
     * insertImage stores the bitmap in the shared image store under the title "Title" and returns
     * a content URI string. The camera result can then go through the same URI path as a gallery
     * pick.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Both branches wait 500 ms before applying the image. The gallery branch assumes data is
     * non-null on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_GALLERY_IMAGE && resultCode == RESULT_OK) {
            val imageUri = data!!.data
            Handler().postDelayed({
                // A result without a URI shows a toast and changes nothing.
                imageUri?.let {
                    set_picked_image(imageUri)
                } ?: Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
            }, 500)
        }

        if (requestCode == RESULT_CAMERA_IMAGE && resultCode == Activity.RESULT_OK) {
            val takenPhoto = camera.cameraBitmap
            selectedUri = getImageUri(applicationContext, takenPhoto)
            Handler().postDelayed({
                if (selectedUri != null) {
                    set_picked_image(selectedUri!!)
                } else {
                    Toast.makeText(
                        this,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 500)
        }

    }


}
