/*
 * Lets a student attach up to four image or video files, one per slot, and submit them for a
 * homework item. Tapping a slot icon stores that slot's index in selected_pos and opens the file
 * picker. The picker result comes back through onActivityResult into the shared
 * Links.selected_image_array_list, and addThemToView puts the file into the slot that was tapped
 * and previews it. Submit runs validation, which needs the first two slots filled, and then
 * api_calling_for_add_home_work sends all four files with the credentials, home_id and
 * Links.selected_batch_id. The outcome is shown in a Snackbar.
 */
package com.ralnodex.schoolmanagementsystem.Activity.HomeWork

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import droidninja.filepicker.FilePickerBuilder

import java.io.File

import kotlinx.android.synthetic.main.activity_add_student_upload_hw.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddStudentUploadHWActivity : AppCompatActivity() {

    /**
     * The four slot files, where null means the slot is empty; validation requires the first two,
     * and all four are passed to ServiceCall.callSubmitHomeWork, so slots three and four may go as
     * null.
     */
    var image_File: File? = null
    var image_File2: File? = null
    var image_File3: File? = null
    var image_File4: File? = null
    /**
     * The slot index from 0 to 3 that is set by a click listener before the picker opens and read
     * when its result returns, so it decides which slot receives the picked file.
     */
    var selected_pos: Int = 0
    var file_type: String = ""
    var no_of_attemps = ""

    /**
     * Passed to the picker's setMaxCount and compared in onPickPhoto; with 1, each pick yields one
     * file.
     */
    var MAX_ATTACHMENT_COUNT = 1
    /**
     * onActivityResult handles only results arriving with this request code.
     */
    var REQUEST_CODE_PHOTO = 233

    /**
     * The intent extra key under which the picked file paths are read back.
     */
    var KEY_SELECTED_MEDIA = "SELECTED_PHOTOS"

    /**
     * Both are filled from intent extras in init; only home_id is sent with the submission.
     */
    var home_id = ""
    var home_type = ""



    /**
     * Every path overwrites the slot at selected_pos, so if several paths arrive the last one
     * wins; an empty list leaves all slots unchanged.
     */
    private fun addThemToView(imagePaths: ArrayList<String>) {
        // Iterates over a copy of the passed list, which here is the shared
        // Links.selected_image_array_list.
        val imagePathArray = ArrayList(imagePaths).toTypedArray()
        Log.e("selectedImagePath", imagePaths.size.toString() + "")
        for (imagePath in imagePathArray) {
            Log.e("selectedImagePath", "" + imagePath)
            val imagefile = File(imagePath!!)
            // The picked file goes into the slot whose icon was tapped
            if (selected_pos == 0) {
                image_File = imagefile
                if (image_File != null) {
                    Log.e("", "not null")
                    var uri = Uri.fromFile(image_File)
                    img_icon1.setImageURI(uri)
                } else {
                    Log.e("selectedImagePath", "null")
                }

            } else if (selected_pos == 1) {
                image_File2 = imagefile
                if (image_File2 != null) {
                    Log.e("", "not null")
                    var uri = Uri.fromFile(image_File2)
                    img_icon2.setImageURI(uri)
                } else {
                    Log.e("selectedImagePath", "null")
                }

            } else if (selected_pos == 2) {
                image_File3 = imagefile
                if (image_File3 != null) {
                    Log.e("", "not null")
                    var uri = Uri.fromFile(image_File3)
                    img_icon3.setImageURI(uri)
                } else {
                    Log.e("selectedImagePath", "null")
                }

            } else if (selected_pos == 3) {
                image_File4 = imagefile
                if (image_File4 != null) {
                    Log.e("", "not null")
                    var uri = Uri.fromFile(image_File4)
                    img_icon4.setImageURI(uri)
                } else {
                    Log.e("selectedImagePath", "null")
                }

            }

        }


    }

    /**
     * Shows the loading overlay and reads Auth_ID, Auth_Token and User_Type from the "School App"
     * preferences and Ins_id from "User Info", with an empty string when a key is absent. The call
     * is then enqueued asynchronously, and both callbacks hide the overlay again.
     */
    private fun api_calling_for_add_home_work() {
        loading_layout.visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        var Auth_id = preferences.getString("Auth_ID", "")
        var Auth_token = preferences.getString("Auth_Token", "")
        var User_type = preferences.getString("User_Type", "")


        val usrer_preferences = getSharedPreferences("User Info", MODE_PRIVATE)

        var Ins_id = usrer_preferences.getString("Ins_id", "")



        var mCall = ServiceCall.callSubmitHomeWork(
            this,
            Auth_id,
            Auth_token,
            User_type,
            Ins_id,
            Links.selected_batch_id,
            home_id,
            image_File,
            image_File2,
            image_File3,
            image_File4
        )

        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // directly.
        mCall.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()

            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // The body's success value is converted to Int, and 1 counts as accepted; both
                    // branches show the server's message, and a null body or message prints as the
                    // text "null".
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()


                    } else {
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()

                    }

                } else {
                    // This branch runs for non-2xx HTTP statuses.
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()

                }

            }


        })


    }


    private fun click_fun() {
        img_icon1.setOnClickListener(View.OnClickListener {
            selected_pos = 0
            onPickPhoto()
        })

        img_icon2.setOnClickListener(View.OnClickListener {
            selected_pos = 1
            onPickPhoto()
        })

        img_icon3.setOnClickListener(View.OnClickListener {
            selected_pos = 2
            onPickPhoto()
        })

        img_icon4.setOnClickListener(View.OnClickListener {
            selected_pos = 3
            onPickPhoto()
        })


        // The submit button goes through validation, which decides whether the upload is sent.
        btn_submit.setOnClickListener(View.OnClickListener {

            validation()

        })


    }

    private fun init() {
        // For a missing extra, getStringExtra gives null and toString() turns that into the string
        // "null".
        home_id = intent.getStringExtra("Home_id").toString()
        home_type = intent.getStringExtra("Home_type").toString()

    }

    /**
     * Slot one is checked first and then slot two, with the same message for each. Slots three and
     * four are optional, so for example files in slots 1 and 2 only are enough to submit.
     */
    private fun validation() {
        if (image_File == null) {
            Snackbar.make(
                findViewById<RelativeLayout>(R.id.main_layout),
                "" + resources.getString(R.string.file_validation),
                Snackbar.LENGTH_LONG
            ).show()
        } else if (image_File2 == null) {
            Snackbar.make(
                findViewById<RelativeLayout>(R.id.main_layout),
                "" + resources.getString(R.string.file_validation),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            api_calling_for_add_home_work()

        }


    }


    /**
     * A result is handled only when it is REQUEST_CODE_PHOTO, RESULT_OK and has data. It replaces
     * the shared list's contents with the picked paths, and the !! throws if the paths extra is
     * missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_PHOTO -> if (resultCode == Activity.RESULT_OK && data != null) {
                Links.selected_image_array_list.clear()
                Links.selected_image_array_list.addAll(data.getStringArrayListExtra(KEY_SELECTED_MEDIA)!!)
                addThemToView(Links.selected_image_array_list)
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Block screenshots and screen recording of this screen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The layout must be set before init and click_fun, because the synthetic view references
        // used by click_fun resolve against it.
        setContentView(R.layout.activity_add_student_upload_hw)
        init()
        click_fun()
    }

    /**
     * The shared list is cleared first, so the size check compares 0 with MAX_ATTACHMENT_COUNT and
     * the picker opens with no preselected files. Any exception raised while building or launching
     * the picker is caught and ignored, and the tap then has no effect.
     */
    fun onPickPhoto() {
        Links.selected_image_array_list.clear()

        try {
            if (Links.selected_image_array_list.size == MAX_ATTACHMENT_COUNT) {
                Snackbar.make(
                    findViewById<RelativeLayout>(R.id.main_layout),
                    "Cannot select more than " + MAX_ATTACHMENT_COUNT + " items",
                    Snackbar.LENGTH_LONG
                ).show()
            } else {
                // The picker is set up for images and videos, without GIFs, in portrait
                // orientation and with a limit of one file; it returns its result to
                // onActivityResult.
                FilePickerBuilder.instance.setMaxCount(MAX_ATTACHMENT_COUNT)
                    .setSelectedFiles(Links.selected_image_array_list)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .setActivityTitle("Select Image / Video")
                    .showGifs(false).setMaxCount(1).enableImagePicker(true).enableVideoPicker(true)
                    .showFolderView(true).enableSelectAll(true).setCameraPlaceholder(R.drawable.ic_camera)
                    .withOrientation(Configuration.ORIENTATION_PORTRAIT).pickPhoto(this)

            }

        } catch (e: Exception) {
        }
    }


}
