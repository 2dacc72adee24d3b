/*
 * Adds one study-material item to a batch, chapter and folder location received through the
 * launching intent, then uploads it. The user picks a material type and an attempt count from two
 * spinners. The type decides which input row is shown and what tapping the file field opens: the
 * photo chooser, the audio chooser or the file picker. Every picker result comes back through
 * onActivityResult and ends up in batch_File, the single attachment the upload reads. Submitting
 * validates the form, then sends the stored credentials, location ids, form values and batch_File
 * to ServiceCall, and closes the screen only when the server reports success.
 */
package com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.mindorks.paracamera.Camera
import droidninja.filepicker.FilePickerBuilder
import kotlinx.android.synthetic.main.activity_study_material2.*
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityStudyMaterial : AppCompatActivity() {

    /**
     * Read once in init from intent extras and forwarded unchanged in the upload; a missing extra
     * becomes the literal text "null" because toString is called on a null String.
     */
    var batch_id = ""
    var chapter_id = ""
    var folder_id = ""
    var subfolder_id = ""
    var subsubfolder_id = ""

    /**
     * Index into Links.File_Type_list: 0 photo, 1 audio, 2 video link, 3 file. The type spinner
     * writes it; the file-field click handler and validation branch on it.
     */
    var selected_pos: Int = 0

    /**
     * These request codes and REQUEST_CODE_DOC are all different, so each returned result matches
     * at most one branch in onActivityResult.
     */
    var RESULT_GALLERY_IMAGE = 1
    var RESULT_CAMERA_IMAGE = 2
    lateinit var camera: Camera
    var selectedUri: Uri? = null
    /**
     * set_picked_image only applies a decoded image while this holds "0".
     */
    var selected_photo_no = "0"
    /**
     * The one attachment sent by the upload, overwritten by whichever picker returned last.
     * Changing the material type does not reset it, so a file picked earlier is still sent after
     * switching to, say, video link.
     */
    var batch_File: File? = null

    var REQUEST_TAKE_VIDEO = 11
    var REQUEST_TAKE_AUDIO = 12
    var REQUEST_TAKE_FILE = 13

    /**
     * Both start empty and are filled with the text of the selected spinner entry, which is sent
     * as is (for example "Unlimited").
     */
    var file_type = ""
    var no_of_attemps = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_study_material2)
        // init must run before click_fun: both set a click listener on et_file_name, and only the
        // last one set stays active, so click_fun's type-aware handler must replace init's
        // photo-only one.
        init()
        click_fun()
    }

    private fun click_fun() {
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }

        })
        et_file_name.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // With position 2 the link is typed into et_video_link, so tapping the file field
                // does nothing in that mode.
                if (selected_pos == 0) { //Photo
                    selection_cv.visibility = View.VISIBLE
                } else if (selected_pos == 1) { //Audio
                    open_audio_file()
                } else if (selected_pos == 2) { //video link is typed in, nothing to pick
                } else if (selected_pos == 3) { //File
                    onPickFile()
                }
            }

        })
        btnsignup.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                validation()
            }

        })
    }

    /**
     * Falls back to the URI's own path when the provider returns no cursor or no path. Otherwise it
     * reads the DATA column of the first row.
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        var result: String

        var cursor: Cursor? = contentResolver.query(contentURI, null, null, null, null)

        if (cursor == null) {
            result = contentURI.path.toString()
        } else {
            cursor.moveToFirst()
            var idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            // A missing DATA column gives idx -1, and an empty cursor reports isAfterLast; in both
            // cases, and when the column value is null, the URI's own path is used instead.
            result = (if (idx >= 0 && !cursor.isAfterLast) cursor.getString(idx) else null) ?: contentURI.path.toString()
            cursor.close()
        }
        return result
    }

    private fun set_picked_image(selected_uri: Uri) {
        try {
            // Decodes the full image from the content URI. An IOException is caught below, so a
            // failed read leaves the preview and batch_File as they were.
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selected_uri)
            if (selected_photo_no.equals("0")) {
                batch_img.setImageBitmap(bitmap)
                img_layout.visibility = View.VISIBLE
                // The attachment points at the resolved file path, which may be the bare URI path
                // when the provider exposes no DATA column.
                batch_File = File(getRealPathFromURI(selected_uri))
                if (batch_File != null) {
                    et_file_name_error.setHint(resources.getString(R.string.hint_selected_file))
                }
                Log.e("Photo_Type", " Profile")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun init() {
        // The lists live in Links and are shared, so they are cleared before refilling; otherwise
        // reopening this screen would append duplicate entries. Their order must match the
        // selected_pos numbering used elsewhere.
        Links.File_Type_list.clear()
        Links.File_Type_list.add("photo")
        Links.File_Type_list.add("audio")
        Links.File_Type_list.add("video link")
        Links.File_Type_list.add("file")
        Links.Attemate_list.clear()
        Links.Attemate_list.add("1")
        Links.Attemate_list.add("2")
        Links.Attemate_list.add("3")
        Links.Attemate_list.add("4")
        Links.Attemate_list.add("5")
        Links.Attemate_list.add("6")
        Links.Attemate_list.add("7")
        Links.Attemate_list.add("8")
        Links.Attemate_list.add("9")
        Links.Attemate_list.add("10")
        Links.Attemate_list.add("Unlimited")

        // Keys must match those the launching screen puts in the intent.
        batch_id = intent.getStringExtra("Batch_id").toString()
        chapter_id = intent.getStringExtra("Chapter_id").toString()
        folder_id = intent.getStringExtra("Folder_id").toString()
        subfolder_id = intent.getStringExtra("Subfolder_id").toString()
        subsubfolder_id = intent.getStringExtra("SubSubfolder_id").toString()

        if (select_file_type_sp != null) {
            val adapter1 = ArrayAdapter<String>(this.applicationContext, R.layout.spinnerlayout, R.id.txt_spinner, Links.File_Type_list)
            select_file_type_sp.adapter = adapter1

            select_file_type_sp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {
                }

                // Example: choosing "video link" (position 2) shows the link row and hides the
                // file-name row; positions 0, 1 and 3 do the reverse.
                override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    selected_pos = position
                    file_type = Links.File_Type_list[position]
                    if (position == 0) {
                        video_link_li.visibility = View.GONE
                        file_name_li.visibility = View.VISIBLE
                    } else if (position == 1) {
                        video_link_li.visibility = View.GONE
                        file_name_li.visibility = View.VISIBLE
                    } else if (position == 2) {
                        video_link_li.visibility = View.VISIBLE
                        file_name_li.visibility = View.GONE
                    } else {
                        video_link_li.visibility = View.GONE
                        file_name_li.visibility = View.VISIBLE
                    }
                }

            }
        }

        if (select_attemate_sp != null) {
            val adapter2 = ArrayAdapter<String>(this.applicationContext, R.layout.spinnerlayout, R.id.txt_spinner, Links.Attemate_list)
            select_attemate_sp.adapter = adapter2

            select_attemate_sp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    no_of_attemps = Links.Attemate_list[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }

        img_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                selection_cv.visibility = View.VISIBLE
            }

        })
        galley_gallery_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                selection_cv.visibility = View.GONE
                val galleryIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                startActivityForResult(galleryIntent, RESULT_GALLERY_IMAGE)
            }

        })
        camera_gallery_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The Camera is kept in a field because onActivityResult later reads cameraBitmap
                // from it. The photo comes back with request code RESULT_CAMERA_IMAGE.
                camera = Camera.Builder()
                    .resetToCorrectOrientation(true)// it will rotate the camera bitmap to the correct orientation from meta data
                    .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
                    .setDirectory("pics")
                    .setName("photo_" + System.currentTimeMillis())
                    .setImageFormat("jpeg")
                    .setCompression(75)
                    .setImageHeight(1000)// it will try to achieve this height as close as possible maintaining the aspect ratio;
                    .build(this@ActivityStudyMaterial)
                try {
                    camera.takePicture()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                selection_cv.visibility = View.GONE
            }

        })
        cancel_gallery_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                selection_cv.visibility = View.GONE
            }

        })

        // This listener is replaced when click_fun sets its own on the same view.
        et_file_name.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                selection_cv.visibility = View.VISIBLE
            }

        })
    }

    /**
     * Opens the system chooser for any video; the result is handled by the REQUEST_TAKE_VIDEO
     * branch of onActivityResult.
     */
    private fun open_video_file() {
        var videoIntent = Intent()
        videoIntent.setType("video/*")
        videoIntent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(
            Intent.createChooser(videoIntent, "Select Video"),
            REQUEST_TAKE_VIDEO
        )
    }

    private fun open_audio_file() {
        var audioIntent = Intent()
        audioIntent.setType("audio/*")
        audioIntent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(
            Intent.createChooser(audioIntent, "Select Audio"),
            REQUEST_TAKE_AUDIO
        )
    }

    private fun open_document_file() {

    }

    /**
     * Rules: the material name must not be empty; in video-link mode (selected_pos 2) the link
     * must also not be empty. Every other mode uploads without further checks.
     */
    private fun validation() {
        val length = et_material_name.text.toString().length
        if (length == 0) {
            et_material_name_error.setText(resources.getString(R.string.material_name_error))
        } else {
            if (selected_pos == 2) {
                if (et_video_link.text.toString().length == 0) {
                    et_video_link_error.setText(resources.getString(R.string.video_link_error))
                } else {
                    et_material_name_error.setText(null)
                    api_calling_for_add_study_material()
                }
            } else {
                et_material_name_error.setText(null)
                api_calling_for_add_study_material()
            }
        }
    }

    /**
     * Saves the camera bitmap into the shared image collection and returns its content URI, so a
     * camera photo goes through the same set_picked_image path as a gallery pick.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Gallery picks arrive here. The Handler is created on the main thread, where
        // onActivityResult runs, so the preview is applied on that thread 500 ms later; a null URI
        // shows a toast instead.
        if ((requestCode == RESULT_GALLERY_IMAGE) && (resultCode == Activity.RESULT_OK)) {
            val imageUri: Uri? = data!!.data
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (imageUri != null) {
                        set_picked_image(imageUri)
                    } else {
                        Toast.makeText(
                            this@ActivityStudyMaterial,
                            R.string.toast_cannot_retrieve_selected_image,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }, 500)
        }
        if ((requestCode == RESULT_CAMERA_IMAGE) && (resultCode == Activity.RESULT_OK)) {
            // The camera field must already have been built by the camera option in this activity
            // instance, because it is lateinit and reading it unset throws.
            val bitmap = camera.cameraBitmap
            var imgUri: Uri? = getImageUri(getApplicationContext(), bitmap)
            selectedUri = imgUri
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (selectedUri != null) {
                        set_picked_image(selectedUri!!)
                    } else {
                        Toast.makeText(
                            this@ActivityStudyMaterial,
                            R.string.toast_cannot_retrieve_selected_image,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }, 500)
        }

        if (requestCode == REQUEST_TAKE_VIDEO && resultCode == Activity.RESULT_OK) {
            val uri = data!!.data
            // The URI is turned into a file path by the Links helper. The audio branch below uses
            // the same helper.
            val selected_video_path = Links.get_real_path_of_video(this, uri!!)
            batch_File = File(selected_video_path)
            if (batch_File != null) {
                Log.e("selectedImagePath", "not null")
                et_file_name_error.setHint(resources.getString(R.string.hint_selected_file))
            } else {
                Log.e("selectedImagePath", "null")
            }
        }

        if (requestCode == REQUEST_TAKE_AUDIO && resultCode == Activity.RESULT_OK) {
            val uri = data!!.data
            val selected_video_path = Links.get_real_path_of_video(this, uri!!)
            batch_File = File(selected_video_path)
            if (batch_File != null) {
                Log.e("selectedImagePath", "not null")
                et_file_name_error.setHint(resources.getString(R.string.hint_selected_file))
            } else {
                Log.e("selectedImagePath", "null")
            }
        }

        // The file picker returns its selected paths as a string list stored under
        // KEY_SELECTED_DOCS.
        if (requestCode == REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Links.selected_image_array_list = ArrayList<String>()
                // Replaces the shared selection list with the picker's result before the view is
                // updated from it.
                Links.selected_image_array_list.addAll(data.getStringArrayListExtra(KEY_SELECTED_DOCS)!!)
                addThemToView(Links.selected_image_array_list)
            }
        }
    }

    fun onPickFile() {
        // Clearing first means the picker opens with no files preselected.
        Links.selected_image_array_list.clear()
        try {
            if (Links.selected_image_array_list.size == MAX_ATTACHMENT_COUNT) {
                Toast.makeText(this, "Cannot select more than " + MAX_ATTACHMENT_COUNT + " items", Toast.LENGTH_SHORT).show()
            } else {
                // Limits the pick to one file and returns through REQUEST_CODE_DOC. Any exception
                // thrown while launching is caught and ignored, so no picker appears.
                FilePickerBuilder.instance.setMaxCount(MAX_ATTACHMENT_COUNT)
                    .setSelectedFiles(Links.selected_image_array_list)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .setActivityTitle("Material Files")
                    .showGifs(false)
                    .setMaxCount(1)
                    .showFolderView(true)
                    .enableSelectAll(true)
                    .setCameraPlaceholder(R.drawable.ic_camera)
                    .withOrientation(Configuration.ORIENTATION_PORTRAIT)
                    .pickFile(this, REQUEST_CODE_DOC)
            }
        } catch (ex: Exception) {
        }
    }
    /**
     * REQUEST_CODE_DOC (10) must stay different from 1, 2, 11 and 12 so its branch in
     * onActivityResult is never confused with another.
     */
    var MAX_ATTACHMENT_COUNT = 1
    var REQUEST_CODE_DOC = 10
    var KEY_SELECTED_DOCS: String = "SELECTED_DOCS"

    private fun addThemToView(imagePaths: ArrayList<String>?) {
        val filePaths = ArrayList<String>()
        if (imagePaths != null) {
            filePaths.addAll(imagePaths)
        }

        Log.e("selectedImagePath", "" + imagePaths!!.size)
        // Each path overwrites batch_File, so the last one wins: for ["a", "b"] the attachment
        // becomes File("b").
        for (path in filePaths) {
            Log.e("selectedImagePath", "" + path)
            batch_File = File(path)
            if (batch_File != null) {
                Log.e("selectedImagePath", "not null")
                et_file_name_error.setHint(resources.getString(R.string.hint_selected_file))
            } else {
                Log.e("selectedImagePath", "null")
            }
        }
    }

    private fun api_calling_for_add_study_material() {
     loading_layout.visibility = View.VISIBLE
        // Credentials and institute id come from the "School App" preferences; any missing key is
        // sent as an empty string.
        var sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var auth_id = sharedPreferences.getString("Auth_ID", "")
        var auth_token = sharedPreferences.getString("Auth_Token", "")
        var user_type = sharedPreferences.getString("User_Type", "")
        var insti_id = sharedPreferences.getString("Ins_id","")
        // Local copies capture the field values at the moment the request is built.
        var batch_id = batch_id
        var chapter_id = chapter_id
        var folder_id = folder_id
        var subfolder_id = subfolder_id
        var subsubfolder_id = subsubfolder_id
        var name = et_material_name.text.toString()
        var file_type = file_type
        var no_of_attemate = no_of_attemps

        var video_link = et_video_link.text.toString()

        // Arguments are passed positionally, so their order must match callAddStudyMaterial's
        // parameters. batch_File may be null, for example in video-link mode when nothing was
        // picked.
        ServiceCall.callAddStudyMaterial(this, auth_id, auth_token,user_type,insti_id, batch_id, chapter_id, folder_id, subfolder_id, subsubfolder_id, name, file_type, no_of_attemate, video_link, batch_File )
            .enqueue(object : Callback<BaseResponse> {
                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>
                ) {
                    loading_layout.visibility = View.GONE
                        if (response.isSuccessful){
                            // Success means the body's success value converts to 1. A missing body
                            // or field falls to the else branch, where the message shows as
                            // "null".
                            if (response.body()?.success?.toInt() == 1){
                                loading_layout.visibility = View.GONE
                                Snackbar.make(main_layout,""+response.body()?.message,Snackbar.LENGTH_LONG).show()
                                // The screen closes only on success; on any other outcome it stays
                                // open so the user can resubmit.
                                finish()
                            }else{
                                loading_layout.visibility = View.GONE
                                Snackbar.make(main_layout,""+response.body()?.message,Snackbar.LENGTH_LONG).show()
                            }
                        }else{
                            loading_layout.visibility = View.GONE
                            // HTTP errors show the status code and reason, for example "500
                            // Internal Server Error".
                            Snackbar.make(main_layout,"" + response.code() + " " + response.message(),Snackbar.LENGTH_LONG).show()
                        }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    // Network or conversion failures show the throwable's message and leave the
                    // form unchanged.
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout,""+t.message,Snackbar.LENGTH_LONG).show()
                }

            })
    }
}
