/*
 * Edits the signed-in teacher's name and profile photo and sends the change to the server.
 * onCreate fills the form from the "School App" preferences and wires the click handlers. Submit
 * runs validation, and if every check passes it calls the edit API with the stored auth values and
 * profile_File. A photo comes from the gallery or from the camera library; both return through
 * onActivityResult, which after a 500 ms delay shows the image and sets profile_File. When the
 * server answers with success 1, store_data writes the returned user data back to preferences and
 * closes the screen.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Teacher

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
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.model.EditTeacher.EditTeacherBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.mindorks.paracamera.Camera

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_teacher.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditProfileTeacher : AppCompatActivity() {
    /**
     * Stays null until an image is picked and is passed to the API as it is, so a submit without a
     * new photo sends null here.
     */
    var profile_File: File? = null
    var selectedUri: Uri? = null
    var RESULT_GALLERY_IMAGE = 1
    var RESULT_CAMERA_IMAGE = 2
    lateinit var camera: Camera
    /**
     * Only the value "0" makes set_picked_image apply an image, and nothing in this class assigns
     * another value.
     */
    var selected_photo_no: String = "0"

    //API CAlling Method
    private fun api_calling_for_edit_teacher_profile() {
        loading_layout.visibility = View.VISIBLE
        val userdata = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val authId = userdata.getString("Auth_ID", "")
        val authToken = userdata.getString("Auth_Token", "")
        val usertype = userdata.getString("User_Type", "")
        val userinfo = getSharedPreferences("User Info", Context.MODE_PRIVATE)
        val insId = userinfo.getString("Ins_id", "")
        // authId is passed twice, in the first slot and again after insId; missing preference
        // values arrive as the "" defaults.
        ServiceCall.callEditTeacher(
            this,
            authId,
            authToken,
            usertype,
            insId,
            authId,
            et_Name.text.toString(),
            et_Mobile.text.toString(), profile_File
        ).enqueue(object : Callback<EditTeacherBaseResponse?> {
            override fun onResponse(
                call: Call<EditTeacherBaseResponse?> ,
                response: Response<EditTeacherBaseResponse?>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // The success field is converted with toInt and only 1 counts as success; a
                    // null body or null field fails the comparison and takes the else branch.
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message, Snackbar.LENGTH_LONG
                        ).show()
                        // store_data also calls finish(), so a successful edit closes this screen.
                        store_data(response)
                    } else {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message, Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // For a non-2xx reply Retrofit leaves body() null, so the concatenation shows
                    // the text "null".
                    Snackbar.make(
                        main_layout,
                        "" + response.body()?.message, Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            override fun onFailure(call: Call<EditTeacherBaseResponse?>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG)
                    .show()
            }
        })
    }

    //clear the errors Method
    private fun clear_error() {
        // All three error fields are reset, including the hidden password one, so each validation
        // pass shows at most one error.
        et_Name_error.error = null
        et_Mobile_error.error = null
        et_password_error.error = null
    }

    //onCliclk call Method
    private fun click_fun() {
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@EditProfileTeacher.finish()
            }
        })
        btn_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                validation()
            }
        })
        // Tapping the photo only reveals the chooser card; each option below hides it again.
        ivProfileImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selection_cv.visibility = View.VISIBLE
            }
        })
        galley_gallery_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selection_cv.visibility = View.GONE
                val intentGallery =
                    Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                startActivityForResult(intentGallery, RESULT_GALLERY_IMAGE)
            }
        })
        camera_gallery_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A new Camera is built on every tap, and onActivityResult reads this field for
                // RESULT_CAMERA_IMAGE, so it must be assigned before takePicture starts the
                // capture.
                camera = Camera.Builder()
                    .resetToCorrectOrientation(true)//it will rotate the camera bitmap to the correct orientation from meta data
                    .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
                    .setDirectory("pics")
                    .setName("ali_" + System.currentTimeMillis())
                    .setImageFormat("jpeg")
                    .setCompression(75)
                    .setImageHeight(1000)//it will try to achieve this height as close as possible maintaining the aspect ratio;
                    .build(this@EditProfileTeacher)
                try {
                    camera.takePicture()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Snackbar.make(main_layout, "" + e.message, Snackbar.LENGTH_LONG).show()
                }
                // The chooser is hidden whether or not takePicture threw.
                selection_cv.visibility = View.GONE
            }
        })
        cancel_gallery_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selection_cv.visibility = View.GONE
            }
        })
    }

    /**
     * Maps a content Uri to a file path through the DATA column, reading only the first row. If
     * the resolver gives no cursor or no path, the Uri's own path is used instead.
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path.toString()
        } else {
            cursor.moveToFirst()
            val idx =
                cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            // moveToFirst on an empty cursor leaves it after the last row, so the isAfterLast
            // check falls back to the Uri path instead of reading a missing row.
            result = (if (idx >= 0 && !cursor.isAfterLast) cursor.getString(idx) else null) ?: contentURI.path.toString()
            cursor.close()
        }
        return result
    }

    private fun set_picked_image(selected_uri: Uri) {
        var bitmap: Bitmap? = null
        try {
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selected_uri)
            // With the default "0" the bitmap is shown and profile_File set; any other value would
            // decode the bitmap and then drop it.
            if (selected_photo_no == "0") {
                ivProfileImage.setImageBitmap(bitmap)
                // For camera shots the Uri comes from insertImage, a MediaStore Uri, so the DATA
                // column lookup applies to it as well.
                profile_File =
                    File(getRealPathFromURI(selected_uri))
                Log.e("Photo_Type", " Profile");
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    //Initialize Method
    private fun init() {
        tvTitle.text = "" + resources.getString(R.string.lbl_edit_profile)
    }

    //Set Data
    private fun set_data() {
        password_li.visibility = View.GONE
        val userdata = getSharedPreferences("School App", Context.MODE_PRIVATE)
        et_Name.setText("" + userdata.getString("FullName", ""))
        et_Mobile.setText("" + userdata.getString("ContactNumber", ""))
        var profile = "" + userdata.getString("Photo", "")
        // Mobile is read-only, so the length checks in validation run against the stored number
        // loaded here.
        et_Mobile.isEnabled = false
        password_li.visibility = View.GONE
        // The placeholder drawable is shown while the stored photo URL loads, including when
        // "Photo" was never saved and the URL is empty.
        Glide.with(getApplicationContext()).load("" + profile)
            .placeholder(resources.getDrawable(R.drawable.ic_engineer))
            .into(ivProfileImage)
    }

    /**
     * Copies the response's user data into "School App" preferences, marks the session logged in
     * and closes the activity.
     */
    private fun store_data(response: Response<EditTeacherBaseResponse?>) {
        val userdata = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val editor = userdata.edit()
        editor.putString("FullName", response.body()?.userData?.userFullName)
        editor.putString("ContactNumber", response.body()?.userData?.userContactNumber)
        editor.putString("Photo", response.body()?.userData?.userPhoto)
        editor.putString("Auth_ID", response.body()?.userData?.authId)
        editor.putString("Auth_Token", response.body()?.userData?.authToken)
        editor.putString("Ins_id", response.body()?.userData?.instituteId)
        // A missing email becomes the text "null" through the string concatenation.
        editor.putString(
            "Email",
            "" + (response.body()?.userData?.userEmail)
        )
        // User_Type is always written as "3", whatever the response holds.
        editor.putString(
            "User_Type",
            "" + ("3")
        )
        editor.putString("Is_Login", "True")
        // commit writes synchronously, so the values are saved before finish() runs.
        editor.commit()
        finish()
    }

    //Form Validation Method
    private fun validation() {
        // Checks run in order and stop at the first failure: empty name, empty mobile, then a
        // length other than 10; for example "98765" has length 5 and gets the length error.
        if (et_Name.text.toString().length == 0) {
            clear_error()
            et_Name_error.error = resources.getString(R.string.name_error)
        } else if (et_Mobile.text.toString().length == 0) {
            clear_error()
            et_Mobile_error.error = resources.getString(R.string.mobile_error)
        } else if (et_Mobile.text.toString().length != 10) {
            clear_error()
            et_Mobile_error.error = resources.getString(R.string.mobile_lenght_error)
        } else {
            clear_error()
            api_calling_for_edit_teacher_profile()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        // Assigning the flag alone replaces any other system UI flags on the decor view with just
        // the light status bar.
        val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = uiOptions
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE blocks screenshots and hides the window content in the recent apps view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_add_teacher)
        init()
        set_data()
        click_fun()
    }

    /**
     * Saves the bitmap into MediaStore with the title "Title" and returns the content Uri that
     * insertImage gives as a string; the JPEG bytes written to the stream are not used after
     * compression.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_GALLERY_IMAGE && resultCode == RESULT_OK) {
            val imageUri = data!!.data
            val handler = Handler()
            // The image is loaded 500 ms after the result arrives rather than inside the callback;
            // a null data Uri shows a toast instead.
            handler.postDelayed(Runnable {
                if (imageUri != null) {
                    set_picked_image(imageUri)
                } else {
                    Toast.makeText(
                            this@EditProfileTeacher,
                            R.string.toast_cannot_retrieve_selected_image,
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
            }, 500)
        }
        if (requestCode == RESULT_CAMERA_IMAGE && resultCode == RESULT_OK) {
            val bitmap = camera.cameraBitmap
            // The camera bitmap is stored in MediaStore first so the shot follows the same
            // Uri-based path as a gallery pick.
            selectedUri = getImageUri(applicationContext, bitmap)
            val handler = Handler()
            handler.postDelayed(Runnable {
                if (selectedUri != null) {
                    set_picked_image(selectedUri!!)
                } else {
                    Toast.makeText(
                            this@EditProfileTeacher,
                            R.string.toast_cannot_retrieve_selected_image,
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
            }, 500)
        }
    }
}
