/*
 * A screen that adds a new book, or edits or deletes an existing entry of Links.book_list,
 * depending on the "Edit" and "position" intent extras. The user picks a thumbnail with the camera
 * or gallery through the selection_cv chooser, and a book file through the document picker. Each
 * result comes back through onActivityResult and is stored in image_File or image_File2.
 * validation checks the title and, for a new book, both files before calling the add or edit
 * request. Every request reads credentials from the "School App" preferences, shows loading_layout
 * while running, and closes the screen 1.5 seconds after the server reports success.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Book

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.mindorks.paracamera.Camera

import droidninja.filepicker.FilePickerBuilder

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_book.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddBookActivity : AppCompatActivity() {

    lateinit var camera: Camera
    /**
     * Thumbnail file to upload; null until the user picks one, and in edit mode it stays null
     * unless a new image is picked, so the edit request may carry null here.
     */
    var image_File: File? = null
    /**
     * Book file from the document picker, filled by addThemToView when pick_slot is 1; null until
     * picked.
     */
    var image_File2: File? = null
    var selectedUri: Uri? = null
    /**
     * Index into Links.book_list, parsed from the "position" extra in init, and used by set_data,
     * the edit request and the delete request.
     */
    var selected_pos = 0
    /**
     * Set by the click handlers just before a picker opens, so addThemToView knows which slot the
     * returned path belongs to.
     */
    var pick_slot = 0
    var REQUEST_CODE_DOC = 10
    /**
     * Extra key under which the document picker returns its list of chosen paths.
     */
    var KEY_SELECTED_DOCS = "SELECTED_DOCS"
    /**
     * Only the exact value "yes" selects edit mode; a missing extra becomes the text "null"
     * through toString and therefore means add mode.
     */
    var is_edit = ""
    var pdf_url=""
    var MAX_ATTACHMENT_COUNT = 1
    var RESULT_GALLERY_IMAGE = 1
    var RESULT_CAMERA_IMAGE = 2
    /**
     * Nothing in this class changes this from "0", so set_picked_image puts every camera or
     * gallery image into the thumbnail slot.
     */
    var selected_photo_no = "0"

    /**
     * Posts the block to the looper of the thread that calls it, here the main thread. The
     * requests use it to keep the success Snackbar visible for 1500 ms before finish.
     */
    fun withDelay(delay: Long = 1000, block: () -> Unit) {
        Handler().postDelayed({ block() }, delay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = uiOptions
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        //Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The layout must be set before init, because set_data and click_fun reach the views
        // through synthetic properties.
        setContentView(R.layout.activity_add_book)
        init()
        click_fun()
    }

    /**
     * Stores the picked path in the slot chosen by pick_slot: 0 is the thumbnail image, 1 is
     * the book file. The picker is capped at one item, but with more paths the last one wins.
     */
    private fun addThemToView(imagePaths: ArrayList<String>?) {

        // The list is copied before use; a null imagePaths throws at the !! on the next line.
        val selectedImagePath = ArrayList<String>()
        selectedImagePath!!.addAll(imagePaths!!)
        val arr = selectedImagePath.toTypedArray()
        Log.e("selectedImagePath", "" + imagePaths.size)
        for (str in arr) {
            Log.e("selectedImagePath", "" + str)

            if(pick_slot==0)
            {
                image_File=File(str)
                if(image_File!=null)
                {
                    Log.e("","not null")
                    // The thumbnail preview loads straight from the picked file path rather than
                    // from a decoded bitmap.
                    val uri: Uri=Uri.fromFile(image_File);
                    this.img_icon1!!.setImageURI(uri)
                    et_img_file_error!!.setText(resources.getText(R.string.hint_selected_file))
                }
                else
                {
                    Log.e("selectedImagePath","null")
                }
            }
            else if(pick_slot==1)
            {
                image_File2=File(str)
                if(image_File2!=null)
                {
                    et_pdf_file_error!!.setText(resources.getText(R.string.hint_selected_file))
                    Log.e("","not null")
                }
                else
                {
                    Log.e("selectedImagePath","null")
                }
            }

        }
    }


    private fun onPickFile() {
        // The shared list is emptied so the picker opens with no preselected files.
        Links.selected_image_array_list.clear()
        // Any exception thrown while building or launching the picker is caught and dropped, so
        // the tap then does nothing.
        try {
            if (Links.selected_image_array_list.size == MAX_ATTACHMENT_COUNT) {
                Toast.makeText(
                    this,
                    "Cannot select more than $MAX_ATTACHMENT_COUNT items",
                    Toast.LENGTH_SHORT
                ).show()

            } else {
                // The picker's result arrives in onActivityResult under REQUEST_CODE_DOC; the
                // limit that takes effect is 1.
                FilePickerBuilder.getInstance()
                    .setMaxCount(MAX_ATTACHMENT_COUNT)
                    .setSelectedFiles(Links.selected_image_array_list)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .setActivityTitle("Material Files")
                    .showGifs(false)
                    .setMaxCount(1).showFolderView(true)
                    .enableSelectAll(true)
                    .setCameraPlaceholder(R.drawable.ic_camera)
                    .withOrientation(Configuration.ORIENTATION_PORTRAIT)
                    .pickFile(this, REQUEST_CODE_DOC)

            }
        } catch (e: Exception) {

        }
    }

    private fun click_fun() {
        // The thumbnail tap opens the camera, gallery or cancel chooser instead of a picker; the
        // book-file tap goes straight to the document picker.
        img_icon1.setOnClickListener {
            pick_slot=0
            onPickPhoto()
        }
        img_icon2.setOnClickListener {
            pick_slot=1
            onPickFile()
        }
        btn_submit.setOnClickListener {
            validation()
        }

        delete_book_rel.setOnClickListener {
            api_calling_for_delete_book()
        }

        ivBack.setOnClickListener {
            finish()
        }

        camera_gallery_txt.setOnClickListener {
            // A new Camera is built on each tap and kept in the field, because onActivityResult
            // reads cameraBitmap from this same instance when the photo returns.
            camera = Camera.Builder()
                .resetToCorrectOrientation(true)// it will rotate the camera bitmap to the correct orientation from meta data
                .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
                .setDirectory("pics")
                .setName("ali_" + System.currentTimeMillis())
                .setImageFormat("jpeg")
                .setCompression(75)
                .setImageHeight(1000)
                .build(this)
            try {
                camera.takePicture()

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The chooser closes whether or not takePicture threw.
            selection_cv.visibility = View.GONE
        }

        galley_gallery_txt.setOnClickListener {
            selection_cv.visibility = View.GONE
            // Picks from the shared external image store; the chosen content Uri comes back under
            // RESULT_GALLERY_IMAGE.
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(intent, RESULT_GALLERY_IMAGE)
        }

        cancel_gallery_txt.setOnClickListener {
            selection_cv.visibility = View.GONE
        }
    }

    /**
     * Decodes the Uri into a bitmap for the preview and resolves a file path for the upload. An
     * IOException while decoding leaves both the preview and image_File unchanged.
     */
    private fun set_picked_image(selected_uri: Uri) {
        try {
            val bitmap: Bitmap? =
                MediaStore.Images.Media.getBitmap(this.contentResolver, selected_uri)
            if (selected_photo_no == "0") {
                img_icon1!!.setImageBitmap(bitmap)
                // The upload uses the resolved filesystem path, not the content Uri.
                image_File = File(getRealPathFromURI(selected_uri))
                Log.e("Photo_Type", " Profile")
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the filesystem path behind a MediaStore Uri, or the Uri's own path when the query
     * returns no cursor or no path.
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        // Asking for every column lets the DATA column be looked up by name below.
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path.toString()
        } else {
            // On an empty cursor moveToFirst fails and isAfterLast is true, so the check on the
            // next lines falls back to the Uri path.
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            // Example: if DATA is absent, idx is -1 and the result is contentURI.path; if DATA
            // holds null, the elvis operator gives the same fallback.
            result = (if (idx >= 0 && !cursor.isAfterLast) cursor.getString(idx) else null) ?: contentURI.path.toString()
            cursor.close()
        }
        return result
    }

    /**
     * Request codes are kept distinct: gallery 1, camera 2, document picker
     * 10.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RESULT_GALLERY_IMAGE && resultCode == RESULT_OK) {

            // A RESULT_OK gallery return with no intent would throw at the !!.
            val imageUri = data!!.data
            val handler = Handler()
            // Decoding waits 500 ms after the result before it runs.
            handler.postDelayed({
                if (imageUri != null) {
                    set_picked_image(imageUri)

                } else {
                    Toast.makeText(
                        this@AddBookActivity,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 500)
        }
        if (requestCode == RESULT_CAMERA_IMAGE && resultCode == RESULT_OK) {

            // The camera bitmap is saved into MediaStore to get a content Uri, so camera photos
            // follow the same set_picked_image path as gallery picks.
            val bitmap = camera.cameraBitmap
            selectedUri = getImageUri(applicationContext, bitmap)

            val handler = Handler()
            handler.postDelayed({
                if (selectedUri != null) {
                    set_picked_image(selectedUri!!)
                } else {
                    Toast.makeText(
                        this@AddBookActivity,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 500)
        }
        if (requestCode == REQUEST_CODE_DOC && resultCode == RESULT_OK && data != null) {
            // The shared list is replaced by a new one holding the picker's paths; a result
            // without the KEY_SELECTED_DOCS extra throws at the !!.
            Links.selected_image_array_list = ArrayList<String>()
            Links.selected_image_array_list!!.addAll(data.getStringArrayListExtra(KEY_SELECTED_DOCS)!!)
            addThemToView(Links.selected_image_array_list)
        }
    }

    /**
     * Saves the bitmap into the device image store under the title "Title" and turns the returned
     * location string into a Uri.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    private fun api_calling_for_edit_book() {
        loading_layout!!.visibility = View.VISIBLE
        // Credentials come from the "School App" preferences; a missing key gives an empty string.
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val authId = pref.getString("Auth_ID", "")
        val authToken = pref.getString("Auth_Token", "")
        val userType = pref.getString("User_Type", "")
        val ins_id = pref.getString("Ins_id", "")
        //Edit book

        val call = ServiceCall.callEditBook(
            this,
            authId,
            authToken,
            userType,
            ins_id,
            Links.selected_batch_id,
            Links.book_list[selected_pos].bookId,
            et_book_title!!.text.toString(),image_File,image_File2)

        // The request runs asynchronously, and Retrofit on Android delivers both callbacks on the
        // main thread, so the views can be changed here directly.
        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout!!.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                loading_layout!!.visibility = View.GONE
                if (response.isSuccessful) {
                    // Only a success value equal to 1 counts as success and closes the screen; any
                    // other value shows the server message and leaves the form open for another
                    // try.
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()

                        withDelay(1500) {
                            finish()
                        }


                    } else {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()

                    }
                } else {
                    Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()

                }


            }
        })

    }

    /**
     * Reached only from validation in add mode, after both image_File and image_File2 have been
     * checked to be non-null.
     */
    private fun api_calling_for_add_book() {
        loading_layout!!.visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val authId = pref.getString("Auth_ID", "")
        val authToken = pref.getString("Auth_Token", "")
        val userType = pref.getString("User_Type", "")
        val ins_id = pref.getString("Ins_id", "")


        val call = ServiceCall.callAddBook(
            this,
            authId,
            authToken,
            userType,
            ins_id,
            Links.selected_batch_id,
            et_book_title!!.text.toString(),image_File,image_File2)




        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout!!.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                loading_layout!!.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()

                        withDelay(1500) {
                            finish()
                        }


                    } else {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()

                    }
                } else {
                    Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()

                }


            }
        })

    }

    /**
     * Sends the request as soon as the delete row is tapped, with no confirmation; the row is
     * shown only in edit mode by set_data.
     */
    private fun api_calling_for_delete_book() {
        loading_layout!!.visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val authId = pref.getString("Auth_ID", "")
        val authToken = pref.getString("Auth_Token", "")
        val userType = pref.getString("User_Type", "")
        val ins_id = pref.getString("Ins_id", "")


        val call = ServiceCall.callDeleteBook(
            this,
            authId,
            authToken,
            userType,
            ins_id,
            Links.selected_batch_id,
            Links.book_list[selected_pos].bookId)


        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout!!.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                loading_layout!!.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()

                        withDelay(1500) {
                            finish()
                        }


                    } else {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()

                    }
                } else {
                    Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()

                }


            }
        })

    }

    /**
     * Callers must pass "position" as a numeric string even in add mode, since toInt on a missing
     * extra, which reads as "null", throws NumberFormatException.
     */
    private fun init() {
        is_edit = intent.getStringExtra("Edit").toString()
        selected_pos = intent.getStringExtra("position").toString().toInt()
        set_data()
    }

    private fun set_data() {
        // Only edit mode prefills the form; add mode leaves the layout defaults.
        if (is_edit == "yes") {
            delete_book_rel!!.visibility=View.VISIBLE
            tvTitle!!.text=""+resources.getString(R.string.lbl_edit_books)
            et_book_title!!.setText(""+Links.book_list[selected_pos].bookName)

            // Glide loads the stored thumbnail URL, showing defaul_bg until it arrives or if it
            // fails.
            Glide.with(this)
                .load("" + Links.book_list[selected_pos].bookThumbnail)
                .placeholder(resources.getDrawable(R.drawable.defaul_bg))
                .into(img_icon1)


            pdf_url= "" + Links.book_list[selected_pos].bookFile
            // The "selected file" hints mark files already on the server, even though image_File
            // and image_File2 stay null.
            if(Links.book_list[selected_pos].bookThumbnail!=null)
            {
                et_img_file_error!!.setText(resources.getText(R.string.hint_selected_file))
            }
            if(Links.book_list[selected_pos].bookFile!=null)
            {
                et_pdf_file_error!!.setText(resources.getText(R.string.hint_selected_file))
            }

        }

    }

    /**
     * Only shows the chooser; the camera and gallery entries inside it start the actual capture.
     */
    fun onPickPhoto() {
        selection_cv.visibility = View.VISIBLE
    }

    /**
     * Edit mode checks just the title, because the stored files remain on the server. Add mode
     * checks the title, then the thumbnail, then the book file, and stops at the first failure.
     * For example, a title with no thumbnail clears the title error and shows book_image_error
     * without sending a request.
     */
    private fun validation() {
        if (is_edit == "yes") {
            if(et_book_title!!.text.toString().isEmpty())
            {
                et_book_title_error!!.setText(resources.getString(R.string.book_title_error))
            }
            else
            {
                api_calling_for_edit_book()

            }
        }
        else
        {
            if(et_book_title!!.text.toString().isEmpty())
            {
                et_book_title_error!!.setText(resources.getString(R.string.book_title_error))
            }
            else if(image_File==null)
            {
                // The title is present at this point, so any earlier title error is cleared before
                // the missing-image message is shown.
                et_book_title_error!!.setText(null)
                Snackbar.make(main_layout, "" + resources.getString(R.string.book_image_error), Snackbar.LENGTH_LONG).show()

            }
            else if(image_File2==null)
            {
                // The title error is not cleared on this branch; it was already cleared by the
                // title check on an earlier submit.
                Snackbar.make(main_layout, "" + resources.getString(R.string.book_pdf_error), Snackbar.LENGTH_LONG).show()

            }
            else
            {
                et_book_title_error!!.setText(null)
                api_calling_for_add_book()

            }
        }

    }
}
