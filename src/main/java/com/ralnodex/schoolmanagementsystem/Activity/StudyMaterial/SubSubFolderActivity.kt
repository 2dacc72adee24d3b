/*
 * Shows one sub folder of the study material tree: a horizontal strip of its child folders and a
 * two-column grid of its material items. Both lists are loaded over Retrofit, using ids from the
 * launching Intent and credentials from the "School App" preferences. init copies the extras into
 * the fields, builds the breadcrumb title and starts both requests; each callback writes its
 * result into a list on Links and installs a new adapter that is given this activity. The add and
 * edit folder bottom sheets post to the server and then reload the folder strip. Documents,
 * images, video and audio open in overlays or a MediaPlayer on this screen, and back closes an
 * open overlay before leaving.
 */
package com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.StudyMaterial.GetStudyMaterilBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.SubSubFolder.GetSubSubSubListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.StudyMaterialItemAdapter
import com.cymevia.logisticbookingapp.Adpater.SubSubFolderItemAdapter

import java.io.IOException

import kotlinx.android.synthetic.main.activity_sub_sub_folder.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubSubFolderActivity : AppCompatActivity() {
    /**
     * Ids and names that locate this sub folder; they are filled once in init and then read by
     * every request, by the folder adapter and by the extras sent to ActivityStudyMaterial.
     */
    var batch_id =""
    var chapter_id =""
    var folder_id =""
    var sub_folder_id =""
    var subject_name =""
    var chapter_Name =""
    var folder_Name =""
    var sub_folder_Name =""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView: View = window.decorView
        // Dark status bar icons on a light background.
        val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Assigning systemUiVisibility replaces every earlier flag, so the light status bar flag
        // is the only one left set.
        decorView.systemUiVisibility = uiOptions
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Block screenshots and screen recording.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_sub_sub_folder)
        init()
        click_fun()
    }

    private fun init() {
        // getStringExtra returns null for a missing key, and toString() on that null gives the
        // text "null". A missing extra is therefore sent to the server and shown in the title as
        // "null" instead of failing here.
        batch_id = intent.getStringExtra("Batch_id").toString()
         chapter_id = intent.getStringExtra("Chapter_id").toString()
         folder_id = intent.getStringExtra("Folder_id").toString()
         sub_folder_id = intent.getStringExtra("Sub_Folder_id").toString()
         subject_name = intent.getStringExtra("Subject_name").toString()
         chapter_Name = intent.getStringExtra("Chapter_name").toString()
         folder_Name = intent.getStringExtra("Folder_name").toString()
         sub_folder_Name = intent.getStringExtra("Sub_folder_name").toString()

        // Breadcrumb title: subject "Maths", chapter "Algebra", folder "Notes" and sub folder
        // "Week 1" give "Maths/Algebra/Notes/Week 1".
        val name =subject_name+"/"+chapter_Name+"/"+folder_Name+"/"+sub_folder_Name

        // After the title is set, the folder list gets a one-row horizontal grid (span 1,
        // horizontal) and the material list a vertical grid with two columns.
        tvTitle_sub_sub!!.text = name
        (findViewById<View>(R.id.sub_sub_folder_rv) as RecyclerView).layoutManager = GridLayoutManager(
            applicationContext,
            1,
            GridLayoutManager.HORIZONTAL,
            false)
        (findViewById<View>(R.id.study_material_sub_rv) as RecyclerView).layoutManager = GridLayoutManager(
            applicationContext,
            2,
        )

        var sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // equals with ignoreCase false is an exact match, so only User_Type "4" hides sub_menu. A
        // missing value reads as "" and leaves it shown.
        if (sp.getString("User_Type", "").equals("4", ignoreCase = false)){
            sub_menu!!.visibility = View.GONE
        }
        // Both requests start together and share loading_layout, so whichever answers first hides
        // the overlay, even while the other is still pending.
        api_calling_for_get_sub_sub_folder()
        api_calling_for_study_material()
    }
    /**
     * Fetches the child folders of this sub folder into sub_sub_folder_rv. It is also rerun after
     * a folder is created or edited, so the strip shows the change.
     */
    private fun api_calling_for_get_sub_sub_folder() {
        loading_layout!!.visibility = View.VISIBLE
        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val id = sp.getString("Auth_ID", "")
        val auth_token = sp.getString("Auth_Token", "")
        val ins_id = sp.getString("Ins_id", "")
        val user_type = sp.getString("User_Type", "")

        val callGetSubSubFolder = ServiceCall.callGetSubSubFolder(
            this,
            id,
            auth_token,
            user_type,
            ins_id,
            batch_id ,
            chapter_id,
            folder_id,
            sub_folder_id

            )

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, which is why views are touched directly inside them.
        callGetSubSubFolder!!.enqueue(object : Callback<GetSubSubSubListBaseResponse?> {
            override fun onResponse(
                call: Call<GetSubSubSubListBaseResponse?>,
                response: Response<GetSubSubSubListBaseResponse?>
            ) {
                loading_layout!!.visibility = View.GONE
                if (response.isSuccessful) {
                    // The shared list is emptied and the current adapter notified before the
                    // success flag is checked. A reply whose success is not 1 therefore leaves an
                    // empty strip plus a Snackbar.
                    Links.Sub_Sub_Folder_list.clear()
                    sub_sub_folder_rv.adapter?.notifyDataSetChanged()
                    // success goes through toInt(). A null body or null flag makes the comparison
                    // false and takes the error branch.
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout!!.visibility = View.GONE
                        if (response.body()!!.subSubFolderListData != null) {
                            // When the data field is null, the cleared list stays in place and the
                            // new adapter shows no folders.
                            Links.Sub_Sub_Folder_list =  response.body()!!.subSubFolderListData
                        }
                        // A fresh adapter is built on every load and receives the whole id and
                        // name path, this activity and the user type string.
                        sub_sub_folder_rv!!.adapter =
                            SubSubFolderItemAdapter(
                                Links.Sub_Sub_Folder_list,
                                batch_id,
                                chapter_id,
                                folder_id,
                                sub_folder_id,
                                subject_name,
                                chapter_Name,
                                folder_Name,
                                sub_folder_Name,
                                this@SubSubFolderActivity,
                                user_type.toString()

                            )
                    } else {
                        loading_layout!!.visibility = View.GONE
                        // The "" + prefix turns the nullable message into a String, so a missing
                        // message prints as "null".
                        Snackbar.make(main_layout!!, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    loading_layout!!.visibility = View.GONE
                    Snackbar.make(main_layout!!, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<GetSubSubSubListBaseResponse?>, t: Throwable) {
                loading_layout!!.visibility = View.GONE
                // Connection errors and responses that cannot be converted land here, and the
                // throwable's message is shown.
                Snackbar.make(main_layout!!, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
    /**
     * Creates a child folder named folder_name under this sub folder. internal visibility lets
     * other code in the module call it, not just the add dialog.
     */
    internal fun api_calling_for_create_folder(folder_name: String) {
        loading_layout!!.visibility = View.VISIBLE
        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val id = sp.getString("Auth_ID", "")
        val auth_token = sp.getString("Auth_Token", "")
        val ins_id = sp.getString("Ins_id", "")
        val user_type = sp.getString("User_Type", "")
        val call_add_sub_sub_folder = ServiceCall.callAddSubSubFolder(
            this,
            id,
            auth_token,
            user_type,
            ins_id,
            batch_id,
            chapter_id,
            folder_id,
            sub_folder_id,
            folder_name
        )
        call_add_sub_sub_folder!!.enqueue(object : Callback<BaseResponse?> {
            override fun onResponse(
                call: Call<BaseResponse?>,
                response: Response<BaseResponse?>
            ) {
                loading_layout!!.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout!!.visibility = View.GONE
                        Snackbar.make(main_layout!!, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()

                        // On success only the folder strip is reloaded; the material grid is left
                        // as it is.
                        api_calling_for_get_sub_sub_folder()
                    } else {
                        loading_layout!!.visibility = View.GONE
                        Snackbar.make(main_layout!!, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    loading_layout!!.visibility = View.GONE
                    Snackbar.make(main_layout!!, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                loading_layout!!.visibility = View.GONE
                Snackbar.make(main_layout!!, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Renames child folder sub_sub_id to sub_folder_name. Both parameters default to "", so a call
     * with no arguments still reaches the server, with empty values.
     */
    internal fun api_calling_for_edit_folder(sub_sub_id: String="",sub_folder_name: String="") {
        loading_layout!!.visibility = View.VISIBLE
        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val id = sp.getString("Auth_ID", "")
        val auth_token = sp.getString("Auth_Token", "")
        val ins_id = sp.getString("Ins_id", "")
        val user_type = sp.getString("User_Type", "")
        val callEditSubSubFolder = ServiceCall.callEditSubSubFolder(
            this,
            id,
            auth_token,
            ins_id,
            user_type,
            batch_id,
            chapter_id,
            folder_id,
            sub_folder_id,
            sub_sub_id,
            sub_folder_name
    )

        callEditSubSubFolder!!.enqueue(object : Callback<BaseResponse?> {
            override fun onResponse(
                call: Call<BaseResponse?>,
                response: Response<BaseResponse?>
            ) {
                loading_layout!!.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout!!.visibility = View.GONE
                        Snackbar.make(main_layout!!, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()

                        api_calling_for_get_sub_sub_folder()
                    } else {
                        loading_layout!!.visibility = View.GONE
                        Snackbar.make(main_layout!!, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    loading_layout!!.visibility = View.GONE
                    Snackbar.make(main_layout!!, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                loading_layout!!.visibility = View.GONE
                Snackbar.make(main_layout!!, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
    /**
     * Loads the material items of this sub folder into the two-column grid. The last argument "0"
     * is the same value the add-material fab passes as SubSubfolder_id.
     */
    private fun api_calling_for_study_material() {
        loading_layout!!.visibility = View.VISIBLE
        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val id = sp.getString("Auth_ID", "")
        val auth_token = sp.getString("Auth_Token", "")
        val ins_id = sp.getString("Ins_id", "")
        val user_type = sp.getString("User_Type", "")

        val callStudyMaterilList = ServiceCall.callStudyMaterilList(
            this,
            id,
            auth_token,
            user_type,
            ins_id,
            batch_id,
            chapter_id,
            folder_id,
            sub_folder_id,
            "0"
)

        callStudyMaterilList!!.enqueue(object : Callback<GetStudyMaterilBaseResponse?> {
            override fun onResponse(
                call: Call<GetStudyMaterilBaseResponse?>,
                response: Response<GetStudyMaterilBaseResponse?>
            ) {
                loading_layout!!.visibility = View.GONE
                if (response.isSuccessful) {
                    // Same clear-then-refill pattern as the folder list, using
                    // Links.Study_Material_list and a new StudyMaterialItemAdapter.
                    Links.Study_Material_list.clear()
                    study_material_sub_rv.adapter?.notifyDataSetChanged()
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout!!.visibility = View.GONE
                        if (response.body()!!.studyMaterialList != null) {
                            Links.Study_Material_list =  response.body()!!.studyMaterialList
                        }
                        study_material_sub_rv!!.adapter =
                            StudyMaterialItemAdapter(
                                Links.Study_Material_list,
                                this@SubSubFolderActivity,

                                )
                    } else {
                        loading_layout!!.visibility = View.GONE
                        Snackbar.make(main_layout!!, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    loading_layout!!.visibility = View.GONE
                    Snackbar.make(main_layout!!, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<GetStudyMaterilBaseResponse?>, t: Throwable) {
                loading_layout!!.visibility = View.GONE
                Snackbar.make(main_layout!!, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
    private fun click_fun() {
        // The back arrow and the title both close this screen.
        ivBack_sub!!.setOnClickListener { finish() }
        tvTitle_sub_sub!!.setOnClickListener {
            finish()
        }
        folder_detail_fab1!!.setOnClickListener {
            add_folder_type_dialogbox()
        }
        study_sub_material_fab!!.setOnClickListener {
            // Opens ActivityStudyMaterial with this folder's path. The key used here is
            // "Subfolder_id", not the "Sub_Folder_id" that init reads on this screen.
            val intent = Intent(this@SubSubFolderActivity, ActivityStudyMaterial::class.java)
            intent.putExtra("Batch_id", ""+batch_id)
            intent.putExtra("Chapter_id", ""+chapter_id)
            intent.putExtra("Folder_id", ""+folder_id)
            intent.putExtra("Subfolder_id", ""+sub_folder_id)
            intent.putExtra("SubSubfolder_id", "0")
            startActivity(intent)
        }

    }

    /**
     * Bottom sheet for naming a new folder. While the text is empty it stays open with an error on
     * the label view, and it closes only when a name is sent.
     */
    fun add_folder_type_dialogbox() {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.add_folder_name_bottom_sheet)
        dialog.findViewById<RelativeLayout>(R.id.btn_submit_folder_rel)!!
            .setOnClickListener(
                View.OnClickListener {
                    val et_folder_name = dialog.findViewById<EditText>(R.id.et_folder_name)
                    // Only an exactly empty field is rejected; a name made of spaces, such as "
                    // ", is not empty and is sent unchanged.
                    if (et_folder_name!!.text.toString().isEmpty()) {
                        val tl_folder_name = dialog.findViewById<TextView>(R.id.tl_folder_name)
                        tl_folder_name!!.error = resources.getString(R.string.folder_error)
                    } else {
                        val tl_folder_name = dialog.findViewById<TextView>(R.id.tl_folder_name)
                        tl_folder_name!!.error = null
                        dialog.dismiss()
                        // The sheet is dismissed first, then the name is read from its field and
                        // passed to api_calling_for_create_folder.
                        api_calling_for_create_folder(dialog.findViewById<EditText>(R.id.et_folder_name)!!.text.toString())
                    }
                })
        dialog.show()
    }
    /**
     * Reuses the add-folder layout: the header is switched to the edit string and the field is
     * prefilled with the current name. Submit then applies the same empty check and calls
     * api_calling_for_edit_folder with the folder's id.
     */
    fun edit_folder_type_dialogbox(sub_sub_folder_id :String="",sub_sub_folder_name :String="") {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.add_folder_name_bottom_sheet)
        dialog.findViewById<TextView>(R.id.edit_folder_name_txt)!!.setText(""+resources.getString(R.string.edit_folder))
        dialog.findViewById<EditText>(R.id.et_folder_name)!!.setText(""+sub_sub_folder_name)
        dialog.findViewById<RelativeLayout>(R.id.btn_submit_folder_rel)!!
            .setOnClickListener(
                View.OnClickListener {
                    val et_folder_name = dialog.findViewById<EditText>(R.id.et_folder_name)
                    if (et_folder_name!!.text.toString().isEmpty()) {
                        val tl_folder_name = dialog.findViewById<TextView>(R.id.tl_folder_name)
                        tl_folder_name!!.error = resources.getString(R.string.folder_error)
                    } else {
                        val tl_folder_name = dialog.findViewById<TextView>(R.id.tl_folder_name)
                        tl_folder_name!!.error = null
                        dialog.dismiss()
                        api_calling_for_edit_folder(sub_sub_folder_id ,dialog.findViewById<EditText>(R.id.et_folder_name)!!.text.toString())
                    }
                })
        dialog.show()
    }

    /**
     * Back closes one overlay per press, checking document, then video, then image, and leaves the
     * screen only when none of them is visible.
     */
    override fun onBackPressed() {
        if(document_layout!!.visibility==View.VISIBLE){
            document_layout!!.visibility=View.GONE
        }
        else if(video_layout!!.visibility==View.VISIBLE){
            video_layout!!.visibility=View.GONE
        }
        else if(image_layout!!.visibility==View.VISIBLE){
            image_layout!!.visibility=View.GONE
        }
        else{
            super.onBackPressed()
        }
    }
    /**
     * Shows a document URL in the overlay WebView. A plain WebViewClient keeps page navigation
     * inside webview_doc instead of handing links to an external browser.
     */
    fun open_doc(imag_url:String) {
        document_layout!!.visibility = View.VISIBLE
        webview_doc!!.webViewClient = WebViewClient()
        webview_doc!!.loadUrl(imag_url)
        webview_doc!!.settings.javaScriptEnabled = true

        // The close icon hides the viewer, as back does.
        close_wb_icon!!.setOnClickListener {
            document_layout!!.visibility = View.GONE
        }

    }
    /**
     * Glide loads the URL into image_selected and shows defaul_bg until the image arrives.
     */
    fun open_image(imag_url:String) {
        image_layout!!.visibility = View.VISIBLE
        Glide.with(this)
            .load("" + imag_url)
            .placeholder(resources.getDrawable(R.drawable.defaul_bg))
            .into(image_selected!!)
        // As with the document viewer, this close icon hides image_layout.
        close_icon!!.setOnClickListener {
            image_layout!!.visibility = View.GONE
        }

    }
    /**
     * Parses the URL into a Uri and starts playback in youtube_player_view right away, inside
     * video_layout, which back hides.
     */
    fun open_video(imag_url:String) {
        video_layout!!.visibility = View.VISIBLE
        val uri = Uri.parse(imag_url)
        youtube_player_view!!.setVideoURI(uri)
        youtube_player_view!!.requestFocus()
        youtube_player_view!!.start()

    }
    private val LOG_TAG = "app_name"
    /**
     * The only MediaPlayer this screen keeps, held so that the next play_audio call or onDestroy
     * can release it.
     */
    private var player: MediaPlayer? = null
    /**
     * Each call releases the previous MediaPlayer, so only the latest item plays; the last one is
     * released when the screen is destroyed.
     */
    fun play_audio(imag_url:String) {
        player?.release()
        val mediaPlayer =  MediaPlayer()
        player = mediaPlayer
        try {
            // If setDataSource throws an IOException, it is caught below and logged. player is
            // then left holding an unprepared instance, which the next call or onDestroy releases.
            mediaPlayer.setDataSource(imag_url)
            // prepareAsync() returns at once; playback starts when the source is ready.
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            Log.e(LOG_TAG, "prepare() failed")
        }


    }
    /**
     * This also runs right after onCreate, so on first show the material list is requested twice,
     * and it is fetched again every time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        api_calling_for_study_material()
    }

    override fun onDestroy() {
        // The safe call skips release when no audio was ever played.
        player?.release()
        super.onDestroy()
    }
}
