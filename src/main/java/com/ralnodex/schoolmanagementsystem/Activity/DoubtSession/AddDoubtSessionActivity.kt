/*
 * Lets a user of type "4" submit a new doubt, or lets other user types reply to a chosen doubt,
 * each with one picked image and a remarks text; it can also delete the selected doubt or send an
 * edit request when is_edit is "yes". onCreate secures the window and builds the layout, init
 * reads the list position from the Intent, and click_fun wires the buttons. A picked image goes
 * from the file picker through onActivityResult and addThemToView into image_File, and validation
 * requires it before any upload. Shared state lives in Links: the selected batch id, the doubt
 * lists indexed by selected_pos, and the picked-path list.
 */
package com.ralnodex.schoolmanagementsystem.Activity.DoubtSession

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import droidninja.filepicker.FilePickerBuilder
import java.io.File
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_add_doubt_session.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddDoubtSessionActivity : AppCompatActivity() {
    /**
     * Index into Links.doubtConversion_list for add, reply and delete, and into
     * Links.doubtStudentList_list for edit; init sets it once from the Intent before any of those
     * lists is read.
     */
    var selected_pos = 0
    /**
     * onActivityResult accepts a picker result only when its request code equals this value, so it
     * has to match the code the picker library launches with.
     */
    var REQUEST_CODE_PHOTO = 233      //PICK IMAGE
    /**
     * Extra key under which the picker returns the chosen paths as a string list.
     */
    var KEY_SELECTED_MEDIA = "SELECTED_PHOTOS" //filepicker result key
    /**
     * "yes" selects the edit path in set_data and validation; init checks for the empty default
     * before it shows the delete row.
     */
    var is_edit = ""
    var pdf_url = ""
    /**
     * Stays null until a picture is picked; validation refuses to submit while it is null, and the
     * add, reply and edit calls all send it.
     */
    var image_File: File? = null
    /**
     * Passed to the picker and checked in onPickPhoto, so at most one image is chosen per pick.
     */
    var MAX_ATTACHMENT_COUNT = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        val decorView = window.decorView
        // Dark status bar icons.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        //transition animation
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        // FLAG_SECURE makes the window show blank in screenshots and screen recordings.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The layout must be set before init and click_fun, because both reach synthetic views
        // from this layout.
        setContentView(R.layout.activity_add_doubt_session)
        init()
        click_fun()


    }

    private fun init() {
        // The launching Intent must carry a "position" extra holding a decimal integer string,
        // which becomes the index used in every list lookup below.
        selected_pos = intent.getStringExtra("position").toString().toInt()
        // Delete works on the conversation last opened, so it shows only when that is loaded.
        if (is_edit == "" && selected_pos in Links.doubtConversion_list.indices) {
            delete_session_rel.visibility=View.VISIBLE
        }

        val sharedPref: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        var User_Type = sharedPref.getString("User_Type", "").toString()

        // Only type "4" keeps the layout's default title; every other type sees the reply title,
        // matching the reply request chosen in api_calling_for_add_doubts_session.
        if(!User_Type.equals("4",ignoreCase = true))
        {
            tvTitle.text=""+resources.getString(R.string.lbl_replay_doubts)
        }
        // Called after selected_pos is set, since set_data indexes Links lists with it.
        set_data()
    }

    private fun set_data() {
        // In edit mode, fields are prefilled from Links.book_list at selected_pos: the title text,
        // the thumbnail loaded by Glide with a placeholder shown until it arrives, and the file
        // URL kept in pdf_url.
        if (is_edit == "yes") {
            delete_book_rel.visibility = View.VISIBLE
            tvTitle.text = "" + resources.getString(R.string.lbl_edit_books)
            et_book_title.setText("" + Links.book_list[selected_pos].bookName)

            Glide.with(this).load("" + Links.book_list[selected_pos].bookThumbnail)
                .placeholder(resources.getDrawable(R.drawable.defaul_bg))
                .into(img_icon1)
            pdf_url = "" + Links.book_list[selected_pos].bookFile
        }

    }


    //***************************Validation**************************//
    private fun validation() {
        // Checks run in order and stop at the first failure: with no image and empty remarks only
        // the image error shows; once an image is picked, the image error clears and the remarks
        // error shows.
        if (image_File == null) {
            et_doubts_error.text =
                resources.getString(R.string.book_image_error)

        } else if (et_remarks.text.toString().length == 0) {
            et_doubts_error.text = null
            et_remarks_error.text =
                resources.getString(R.string.book_title_error)

        } else {
            et_doubts_error.text = null
            et_remarks_error.text = null
            // Only when both checks pass does it send a request, choosing edit or add/reply by
            // is_edit.
            if (is_edit == "yes") {
                api_calling_for_edit_doubts_session()

            } else {
                api_calling_for_add_doubts_session()
            }

        }
    }



    private fun click_fun() {

        img_icon1.setOnClickListener {
            onPickPhoto()
        }

        btn_submit_doubt.setOnClickListener {
            validation()
        }

        // This row is visible only when init found selected_pos inside Links.doubtConversion_list,
        // so the delete lookup has a valid index.
        delete_session_rel.setOnClickListener {
            api_calling_for_delete_doubts_session()
        }


    }



    //********************Adding Image*****************************//
    private fun addThemToView(imagePaths: ArrayList<String>?) {
        val filePaths = ArrayList<String>()
        // Copies the paths so the loop below walks its own array instead of the shared Links list.
        filePaths.addAll(imagePaths!!)
        val newarray = filePaths.toTypedArray()
        Log.e("selectedImagePath", "" + imagePaths.size)
        for (i in newarray.indices) {
            Log.e("selectedImagePath", "" + newarray[i])
            // Each path overwrites image_File, so the last path wins; with paths ["a.jpg",
            // "b.jpg"] the preview and the upload both end on b.jpg.
            image_File = File(newarray[i])
            if (image_File != null) {
                Log.e("", "not null")
                // A file URI lets the ImageView preview the local picture before anything is
                // uploaded.
                val uri: Uri = Uri.fromFile(image_File)
                img_icon1.setImageURI(uri)

            } else {
                Log.e("selectedImagePath", "null")
            }

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_PHOTO -> if (resultCode == Activity.RESULT_OK && data != null) {
                // The shared list is replaced rather than appended to, so it holds only this pick;
                // the !! throws if the result carries no path list.
                Links.selected_image_array_list.clear()
                Links.selected_image_array_list.addAll(data.getStringArrayListExtra(KEY_SELECTED_MEDIA)!!)
                addThemToView(Links.selected_image_array_list)
            }
        }
    }

    // This for Picking Image
    fun onPickPhoto() {
        // Clearing first makes the picker open with nothing preselected, and a new pick replaces
        // the previous one.
        Links.selected_image_array_list.clear()
        try {
            if (Links.selected_image_array_list.size == MAX_ATTACHMENT_COUNT) {
                Snackbar.make(
                    main_layout, "Cannot select more than $MAX_ATTACHMENT_COUNT items",
                    Snackbar.LENGTH_LONG
                ).show()
            } else {

                // Launches the picker for images and videos in portrait mode; the chosen paths
                // come back through onActivityResult.
                FilePickerBuilder.getInstance().setMaxCount(MAX_ATTACHMENT_COUNT)
                    .setSelectedFiles(Links.selected_image_array_list)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .setActivityTitle("Select Image / Video")
                    .showGifs(false)
                    .setMaxCount(1)
                    .enableImagePicker(true)
                    .enableVideoPicker(true)
                    .showFolderView(true)
                    .enableSelectAll(true)
                    .setCameraPlaceholder(R.drawable.ic_camera)
                    .withOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .pickPhoto(this)

            }
        } catch (e: Exception) {
        }

    }



    //*********************Api Calling Section***********************//
    /*Api calling section*/
    /*Add Doubts Session*/
    private fun api_calling_for_add_doubts_session() {
        // The loader stays visible until one of the two callbacks hides it.
        loading_layout.visibility = View.VISIBLE
        val sharedPref: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        var studentId=""
        var Auth_ID = sharedPref.getString("Auth_ID", "")
        var Auth_Token = sharedPref.getString("Auth_Token", "")
        var User_Type = sharedPref.getString("User_Type", "")
        var Ins_id = sharedPref.getString("Ins_id", "")
        // The batch id comes from shared state in Links, not from this screen.
        var batch_id = Links.selected_batch_id
        if (!User_Type.equals("4",ignoreCase = true))
        {
            // Only replies need the student of the selected conversation; for type "4" studentId
            // stays empty.
            studentId= Links.doubtConversion_list[selected_pos].studentId
        }
        // user type 4 adds a new doubt, other user types reply to the selected one
        if (User_Type.equals("4",ignoreCase = true))
        {
            // A new doubt sends the remarks as the last argument and an empty string in the slot
            // before the image.
            val call = ServiceCall.callAddDoubts(
                this, Auth_ID, Auth_Token, User_Type, Ins_id, batch_id,
                "",
                image_File, et_remarks.text.toString())
            call.enqueue(object : Callback<BaseResponse> {
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>
                ) {
                    loading_layout.visibility = View.GONE
                    if (response.isSuccessful) {
                        // The request counts as done only when the body's success field converts
                        // to 1; any other value shows the server message and leaves the form open
                        // for another try.
                        if (response.body()?.success?.toInt() == 1) {
                            Snackbar.make(
                                main_layout,
                                "" + response.body()?.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                            // Closing is delayed 1.5 s so the success message stays visible before
                            // the activity finishes.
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
                        // A response with a non-success HTTP status shows its body message and
                        // keeps the screen open.
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            })
        }
        else
        {
            // A reply sends the remarks, the image, the student id and the doubt id of the
            // conversation at selected_pos.
            val call = ServiceCall.callReplayDoubts(
                this, Auth_ID, Auth_Token, User_Type, Ins_id, batch_id,
                et_remarks.text.toString(),
                image_File, studentId,Links.doubtConversion_list[selected_pos].doubtsid)
            call.enqueue(object : Callback<BaseResponse> {
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG)
                        .show()
                }

                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>
                ) {
                    loading_layout.visibility = View.GONE
                    if (response.isSuccessful) {
                        if (response.body()?.success?.toInt() == 1) {
                            Snackbar.make(
                                main_layout,
                                "" + response.body()?.message,
                                Snackbar.LENGTH_LONG
                            ).show()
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
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            })

        }

    }


    /*Edit Doubts Session*/
    private fun api_calling_for_edit_doubts_session() {
        // Edit reads the doubt and student from Links.doubtStudentList_list, so selected_pos must
        // be a valid index there and not in the conversation list.
        loading_layout.visibility = View.VISIBLE
        val sharedPref: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        var studentId=""
        var Auth_ID = sharedPref.getString("Auth_ID", "")
        var Auth_Token = sharedPref.getString("Auth_Token", "")
        var User_Type = sharedPref.getString("User_Type", "")
        var Ins_id = sharedPref.getString("Ins_id", "")
        var batch_id = Links.selected_batch_id
        if (!User_Type.equals("4",ignoreCase = true))
        {
            // As in the add path, the student id is filled only for non-"4" user types.
            studentId= Links.doubtStudentList_list[selected_pos].studentId
        }
        val call = ServiceCall.callEditDoubts(
            this, Auth_ID, Auth_Token, User_Type, Ins_id, batch_id,
            et_remarks.text.toString(),
            Links.doubtStudentList_list[selected_pos].doubtsid,
            image_File, studentId)
        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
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
                    Snackbar.make(
                        main_layout,
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /*Delete Doubts Session*/
    private fun api_calling_for_delete_doubts_session(){
        loading_layout.visibility = View.VISIBLE
        val sharedPref: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        var Auth_ID = sharedPref.getString("Auth_ID", "")
        var Auth_Token = sharedPref.getString("Auth_Token", "")
        var User_Type = sharedPref.getString("User_Type", "")
        var Ins_id = sharedPref.getString("Ins_id", "")
        var batch_id = Links.selected_batch_id
        // Deletes by the doubt id at selected_pos in the conversation list; no image or text is
        // sent.
        val call = ServiceCall.callDeleteDoubts(
            this, Auth_ID, Auth_Token, User_Type, Ins_id, batch_id,
            Links.doubtConversion_list[selected_pos].doubtsid)
        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                        // On success the same 1.5 s delay lets the message show before the
                        // activity closes.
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
                    Snackbar.make(
                        main_layout,
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }


    //****************************Delay Function*************************************//
    fun withDelay(delay: Long = 1000, block: () -> Unit) {
        // Posts block to the Looper of the calling thread after delay milliseconds (1000 by
        // default); Retrofit on Android runs its callbacks on the main thread, so finish runs
        // there.
        Handler().postDelayed({
            block.invoke()
        }, delay)
    }
}
