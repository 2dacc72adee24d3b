/*
 * Shows one doubt's conversation and lets the user answer it with a picture and remarks. onCreate
 * sets up the window, then init reads the student and doubt ids from the intent and fetches the
 * conversation; set_data shows the conversation's first entry. The picture comes from either the
 * gallery picker or the camera helper, and both results pass through onActivityResult into
 * set_picked_image, which sets image_File. The submit button runs validation, which posts the
 * remarks and image_File through ServiceCall and closes the screen 1.5 seconds after a success
 * reply. Both requests take their auth values from the "School App" shared preferences.
 */
package com.ralnodex.schoolmanagementsystem.Activity.DoubtSession

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.DoubtsConversation.DoubtsConversationBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.mindorks.paracamera.Camera

import kotlinx.android.synthetic.main.activity_view_doubt_session.*

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ViewDoubtSessionActivity : AppCompatActivity() {
    lateinit var camera: Camera
    /**
     * Stays null until set_picked_image succeeds, and validation refuses to submit while it is
     * null.
     */
    var image_File: File? = null
    var selectedUri: Uri? = null
    /**
     * Set by init from the intent extras; a missing extra becomes the text "null", because
     * toString on a null String? gives that.
     */
    var Stud_id : String = ""
    var Doubt_id : String = ""
    /**
     * Request codes that tell the gallery and camera results apart in onActivityResult; the camera
     * one is also passed to the camera builder.
     */
    var RESULT_GALLERY_IMAGE = 1
    var RESULT_CAMERA_IMAGE = 2
    /**
     * set_picked_image updates the preview and image_File only when this equals "0", its initial
     * value.
     */
    var selected_photo_no = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window = this.window
        // A light status bar makes the status bar icons dark.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE blocks screenshots and shows the window blank in the recents list and on
        // non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        setContentView(R.layout.activity_view_doubt_session)

        // init runs after setContentView because the conversation request it starts touches
        // loading_layout and the other synthetic views at once.
        init()
        click_fun()
    }

    /**
     * Posts the typed remarks, image_File, the selected batch id and both ids. It is reached only
     * from validation, so image_File is set and the remarks are non-empty. The loading overlay
     * shown here is hidden on every callback path.
     */
    private fun api_calling_for_add_doubts_session() {
        loading_layout.visibility = View.VISIBLE

        //getAuth id, Auth token, user type, ins id,
        val preferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Missing preference keys are sent as empty strings because of the "" defaults.
        val Auth_ID = preferences.getString("Auth_ID", "")
        val Auth_Token = preferences.getString("Auth_Token", "")
        val User_Type = preferences.getString("User_Type", "")
        val Ins_id = preferences.getString("Ins_id", "")

        val call = ServiceCall.callReplayDoubts(
            this,
            Auth_ID,
            Auth_Token,
            User_Type,
            Ins_id,
            Links.selected_batch_id,
            et_remarks.text.toString(),
            image_File,
            Stud_id,
            Doubt_id
        )

        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                (Snackbar.make(
                    main_layout,
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                )).show()
            }

            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // The success field is compared as an integer, so only 1 counts as success;
                    // any other value, or a null body, falls to the message snackbar.
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                        // The delay leaves time to read the snackbar before the screen closes.
                        withDelay(1500) {
                            finish()
                        }

                    } else {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }


                } else {
                    // HTTP errors show the status code and text, for example "500 Internal Server
                    // Error".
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
     * Fetches the conversation for Stud_id and Doubt_id into the shared
     * Links.doubtConversion_list, which set_data then reads.
     */
    private fun api_calling_for_doubt_Conversation() {
        loading_layout.visibility = View.VISIBLE

        //getAuth id, Auth token, user type, ins id,
        val preferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = preferences.getString("Auth_ID", "")
        val Auth_Token = preferences.getString("Auth_Token", "")
        val User_Type = preferences.getString("User_Type", "")
        val Ins_id = preferences.getString("Ins_id", "")

        val call = ServiceCall.callDoubtsConversation(
            this,
            Auth_ID,
            Auth_Token,
            User_Type,
            Ins_id,
            Links.selected_batch_id,
            Stud_id,
            Doubt_id
        )

        call.enqueue(object : Callback<DoubtsConversationBaseResponse> {
            override fun onFailure(call: Call<DoubtsConversationBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                (Snackbar.make(
                    main_layout,
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                )).show()
            }

            override fun onResponse(
                call: Call<DoubtsConversationBaseResponse>,
                response: Response<DoubtsConversationBaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {

                        // The shared list is emptied before it is replaced. If doubtsData is null
                        // or empty, set_data is not called, so the views keep their layout
                        // defaults.
                        Links.doubtConversion_list.clear()

                        response.body()!!.doubtsData?.let {
                            Links.doubtConversion_list = it
                            // Only a non-empty list reaches set_data, which indexes element 0.
                            if (it.isNotEmpty()) set_data()
                        }
                    } else {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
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
        // Tapping the reply preview opens the source chooser card; each of its three options hides
        // the card again.
        replay_img_icon1.setOnClickListener {
            selection_cv.visibility = View.VISIBLE
        }
        galley_gallery_txt.setOnClickListener {
            selection_cv.visibility = View.GONE
            val intent = Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            // The picked image returns through onActivityResult under RESULT_GALLERY_IMAGE.
            startActivityForResult(intent, RESULT_GALLERY_IMAGE)


        }
        camera_gallery_txt.setOnClickListener {
            // The camera helper is rebuilt on every tap, so each capture gets a new name from the
            // current time, such as "photo_" followed by the millis. The instance is kept in the
            // field so that onActivityResult can read its bitmap.
            camera =
                Camera.Builder()
                    .resetToCorrectOrientation(true)// it will rotate the camera bitmap to exact orientation
                    .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
                    .setDirectory("pics")
                    .setName("photo_" + System.currentTimeMillis())
                    .setImageFormat("jpeg")
                    .setCompression(75)
                    .setImageHeight(1000)// it will try to achieve this height as close as possible maintaining the aspect ratio;
                    .build(this)
            try {
                // A failure to launch the camera is only printed, and the chooser card still
                // closes.
                camera.takePicture();
            } catch (e: Exception) {
                e.printStackTrace()
            }
            selection_cv.visibility = View.GONE
        }

        cancel_gallery_txt.setOnClickListener {
            selection_cv.visibility = View.GONE

        }

        btn_submit_doubt.setOnClickListener {
            validation()

        }
    }

    /**
     * Stores the bitmap as a new MediaStore image and returns the Uri parsed from the string that
     * insertImage returns.
     */
    private fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Turns a content Uri into a file path so that it can be wrapped in a File for upload.
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor: Cursor? = contentResolver.query(contentURI, null, null, null, null)
        // With no cursor from the resolver, or no path in it, the raw Uri path is used as the file
        // path. Otherwise the DATA column of the first row is used.
        if (cursor == null) {
            result = contentURI.path.toString()
        } else {
            // On an empty cursor moveToFirst fails and isAfterLast is true, so the check below
            // falls back to the Uri path.
            cursor.moveToFirst()
            val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = (if (idx >= 0 && !cursor.isAfterLast) cursor.getString(idx) else null) ?: contentURI.path.toString()
            cursor.close()
        }
        return result
    }

    /**
     * Decodes the Uri for the preview and records its file for upload. On an IOException a toast
     * is shown and image_File keeps its previous value.
     */
    private fun set_picked_image(selected_uri: Uri) {
        val bitmap: Bitmap?
        try {

            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selected_uri)

            if (selected_photo_no == "0") {
                replay_img_icon1.setImageBitmap(bitmap)
                // The upload file comes from the resolved path, or from the raw Uri path when no
                // path can be resolved.
                image_File = File(getRealPathFromURI(selected_uri))
                Log.e("Photo_Type", " Profile")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Both ids are read once here and then reused by the fetch and the submit calls.
     */
    private fun init() {
        Stud_id = intent.getStringExtra("student_id").toString()
        Doubt_id = intent.getStringExtra("doubt_id").toString()

        api_calling_for_doubt_Conversation()
    }

    /**
     * Shows only the first conversation entry. Prefixing with "" turns a null field into the text
     * "null", and defaul_bg is shown while Glide loads the picture.
     */
    private fun set_data() {
        Glide
            .with(applicationContext)
            .load("" + Links.doubtConversion_list[0].doubtPic)
            .placeholder(resources.getDrawable(R.drawable.defaul_bg))
            .into(img_icon1)

        remarks.text = "" + Links.doubtConversion_list[0].doubtRemarks
        asked_name.text = "" + Links.doubtConversion_list[0].studentName
        date_time.text = "" + Links.doubtConversion_list[0].addedDate
    }

    /**
     * Checks the image first, then the remarks. If no image is set, only the image error is
     * written and the remarks error keeps its old text. With an image and empty remarks, the image
     * error is cleared and the remarks error is set. Passing both checks clears both errors and
     * sends the request.
     */
    private fun validation() {
        if (image_File == null) {
            et_doubts_error.text = resources.getString(R.string.book_image_error)

        }
        else if (et_remarks.text.toString().length == 0) {
            et_doubts_error.text = null
            et_remarks_error.text = resources.getString(R.string.book_title_error)
        } else {
            et_doubts_error.text = null
            et_remarks_error.text = null
            api_calling_for_add_doubts_session()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled pickers return a result code other than RESULT_OK and are ignored.
        if (requestCode == RESULT_GALLERY_IMAGE && resultCode == RESULT_OK) {
            val imageUri = data!!.data
            // The picked Uri is handled 500 ms later on the main thread.
            Handler().postDelayed({
                if (imageUri != null) {
                    set_picked_image(imageUri)
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
                }
            }, 500)
        }

        // This branch matches RESULT_CAMERA_IMAGE. It reads the lateinit camera, which is
        // only assigned by the camera_gallery_txt click, so it relies on that click having
        // happened first.
        if (requestCode == RESULT_CAMERA_IMAGE && resultCode == RESULT_OK) {
            // Takes the bitmap that the camera helper captured for this request.
            val bitmap: Bitmap = camera.cameraBitmap
            // Inserting the bitmap into MediaStore gives a content Uri, so the camera and gallery
            // paths both end in set_picked_image. Each capture adds a new gallery entry.
            selectedUri = getImageUri(applicationContext, bitmap)
            Handler().postDelayed({
                if (selectedUri != null) {
                    set_picked_image(selectedUri!!)
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
                }
            }, 500)

        }
    }


    /**
     * Runs block on this thread's looper after delay ms, 1000 by default, with a new Handler for
     * each call. Nothing cancels the posted block if the activity finishes first.
     */
    fun withDelay(delay: Long = 1000, block: () -> Unit) {
        Handler().postDelayed({
            block()
        }, delay)
    }


}
