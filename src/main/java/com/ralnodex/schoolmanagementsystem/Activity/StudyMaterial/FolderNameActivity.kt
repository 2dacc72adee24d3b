/*
 * Shows the folders and study materials of one chapter within a batch, and lets users who are
 * allowed add or rename folders through a bottom sheet. onCreate reads the batch, chapter and
 * title extras in init, wires the buttons in click_fun, then starts the folder and material
 * requests; onResume runs the material request again. Each request reads its credentials from the
 * "School App" preferences and shows loading_layout while waiting. On reply it stores the list in
 * the shared Links lists and sets a new adapter. A successful create or rename fetches the folder
 * list again.
 */
package com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.FolderList.GetFolderListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.StudyMaterial.GetStudyMaterilBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.FolderItemAdapter
import com.cymevia.logisticbookingapp.Adpater.StudyMaterialItemAdapter

import kotlinx.android.synthetic.main.activity_folder.*

import retrofit2.Response

/**
 * Holds the chapter context in the four fields below; every request and the adapters read them, so
 * they must be set before any request starts.
 */
class FolderNameActivity : AppCompatActivity() {
    /**
     * Starts empty so the field is non-null; init overwrites it from the launching intent's
     * extras.
     */
    var batch_id: String = ""
    var chapter_id: String = ""
    var subject_name: String = ""
    var chapter_Name: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView: View = window.decorView
        // Assigning replaces all other system UI flags and sets only the light status bar flag,
        // which draws dark status bar icons.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Plays the slide-in animation for this screen's entry.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Blocks screenshots and screen recording of this screen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Must come before init and click_fun, because the synthetic view properties look their
        // views up in this layout.
        setContentView(R.layout.activity_folder)

        // init runs first because both requests send batch_id and chapter_id, which it fills in
        // from the extras.
        init()
        click_fun()
        api_calling_for_get_folder()
        api_calling_for_study_material()
    }


    /**
     * Sends a new folder name for the given batch and chapter, and on success refreshes the folder
     * strip so the new folder appears.
     */
    internal fun api_calling_for_create_folder(
        batch_id: String,
        chapter_id: String,
        folder_name: String,
    ) {
        loading_layout.visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // A missing key yields an empty string, and that string is sent to the server as it is.
        val Auth_ID: String? = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token: String? = sharedPreferences.getString("Auth_Token", "")
        val InsId: String? = sharedPreferences.getString("Ins_id", "")
        val User_type: String? = sharedPreferences.getString("User_Type", "")

        ServiceCall.callAddFolder(
            this@FolderNameActivity,
            Auth_ID,
            Auth_Token,
            User_type,
            InsId,
            batch_id,
            chapter_id,
            folder_name
        ).enqueue(object : retrofit2.Callback<BaseResponse> {
            // Covers network or conversion errors; the exception message is shown in place of a
            // server reply.
            override fun onFailure(call: retrofit2.Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()

            }

            override fun onResponse(
                call: retrofit2.Call<BaseResponse>,
                response: Response<BaseResponse>,
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // A null body or null success field makes this comparison false, so such a
                    // reply takes the else branch.
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                        // Only the folder list is fetched again; the study material list is left
                        // as it is.
                        api_calling_for_get_folder()
                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    loading_layout.visibility = View.GONE
                    // Reports an HTTP failure by status code and reason, for example "404 Not
                    // Found".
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
     * Renames the folder folder_id and, on success, reloads the folder list. It is reached only
     * from the dialog in edit_folder_type_dialogbox.
     */
    internal fun api_calling_for_edit_folder(
        batch_id: String,
        chapter_id: String,
        folder_id: String, folder_name: String,
    ) {
        loading_layout.visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID: String? = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token: String? = sharedPreferences.getString("Auth_Token", "")
        val InsId: String? = sharedPreferences.getString("Ins_id", "")
        val User_type: String? = sharedPreferences.getString("User_Type", "")

        // In this call InsId comes before User_type and folder_id before chapter_id, which is a
        // different order from the other calls in this class. The order must match the parameters
        // of callEditFolder.
        ServiceCall.callEditFolder(
            this@FolderNameActivity,
            Auth_ID,
            Auth_Token,
            InsId,
            User_type,
            batch_id,
            folder_id,
            chapter_id,
            folder_name,
        ).enqueue(object : retrofit2.Callback<BaseResponse> {
            override fun onFailure(call: retrofit2.Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()

            }

            override fun onResponse(
                call: retrofit2.Call<BaseResponse>,
                response: Response<BaseResponse>,
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                        // Reloads the folders so the new name shows in the strip.
                        api_calling_for_get_folder()
                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(
                        main_layout,
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()

                }
            }
        })

    }

    /**
     * Loads the chapter's folders into the shared Links.Folder_list and shows them in folder_rv.
     * It runs from onCreate and after each successful create or rename.
     */
    private fun api_calling_for_get_folder() {
        loading_layout.visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID: String? = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token: String? = sharedPreferences.getString("Auth_Token", "")
        val InsId: String? = sharedPreferences.getString("Ins_id", "")
        val User_type: String? = sharedPreferences.getString("User_Type", "")

        // Unlike the create call, this one sends no folder data, only the batch and chapter that
        // select the list.
        ServiceCall.callGetFolder(
            this@FolderNameActivity,
            Auth_ID,
            Auth_Token,
            User_type,
            InsId,
            batch_id,
            chapter_id,
        ).enqueue(object : retrofit2.Callback<GetFolderListBaseResponse> {
            override fun onFailure(call: retrofit2.Call<GetFolderListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()

            }

            override fun onResponse(
                call: retrofit2.Call<GetFolderListBaseResponse>,
                response: Response<GetFolderListBaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // The list is emptied and the current adapter told to redraw before success is
                    // checked, so after a failed reply the strip shows no folders.
                    Links.Folder_list.clear()
                    folder_rv.adapter?.notifyDataSetChanged()
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        // If the data field is null, the list stays as the empty one cleared
                        // above, and the new adapter shows nothing.
                        if (response.body()!!.folderListData != null) {
                            Links.Folder_list = response.body()!!.folderListData

                        }
                        // A new adapter is built on each load, not updated in place. It receives
                        // the chapter context, this activity and the user type.
                        folder_rv.adapter = FolderItemAdapter(
                            Links.Folder_list,
                            batch_id,
                            chapter_id,
                            subject_name,
                            chapter_Name,
                            this@FolderNameActivity, User_type.toString()
                        )
                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(
                        main_layout,
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()

                }
            }
        })
    }

    /**
     * Loads the chapter-level study materials into the shared Links.Study_Material_list and shows
     * them in study_material_rv. It runs from onCreate and again on every onResume.
     */
    private fun api_calling_for_study_material() {
        loading_layout.visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID: String? = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token: String? = sharedPreferences.getString("Auth_Token", "")
        val InsId: String? = sharedPreferences.getString("Ins_id", "")
        val User_type: String? = sharedPreferences.getString("User_Type", "")

        // The three "0" arguments are the same values click_fun sends as Folder_id, Subfolder_id
        // and SubSubfolder_id, so this fetch covers material that is not in any folder.
        ServiceCall.callStudyMaterilList(
            this@FolderNameActivity,
            Auth_ID, Auth_Token, User_type, InsId, batch_id, chapter_id, "0", "0", "0"
        ).enqueue(
            object : retrofit2.Callback<GetStudyMaterilBaseResponse> {
                override fun onFailure(
                    call: retrofit2.Call<GetStudyMaterilBaseResponse>,
                    t: Throwable,
                ) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()

                }

                override fun onResponse(
                    call: retrofit2.Call<GetStudyMaterilBaseResponse>,
                    response: Response<GetStudyMaterilBaseResponse>,
                ) {
                    loading_layout.visibility = View.GONE
                    if (response.isSuccessful) {
                        // Same clear-then-replace order as the folder load: the grid is emptied
                        // first and stays empty if the reply is not a success.
                        Links.Study_Material_list.clear()
                        study_material_rv.adapter?.notifyDataSetChanged()
                        if (response.body()?.success?.toInt() == 1) {
                            loading_layout.visibility = View.GONE
                            if (response.body()!!.studyMaterialList != null) {
                                Links.Study_Material_list = response.body()!!.studyMaterialList

                            }
                            // Rebuilt on each load with the replaced shared list.
                            study_material_rv.adapter = StudyMaterialItemAdapter(
                                Links.Study_Material_list,
                                this@FolderNameActivity
                            )
                        } else {
                            loading_layout.visibility = View.GONE
                            Snackbar.make(
                                main_layout,
                                "" + response.body()?.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()

                    }
                }
            })
    }


    /**
     * Sets the three click handlers; init must already have filled batch_id and chapter_id,
     * because the material button reads them when it is tapped.
     */
    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }

        folder_detail_fab.setOnClickListener {
            // Opens the empty create-folder sheet; the request starts only after a name is entered
            // there.
            add_folder_type_dialogbox()
        }
        study_material_fab.setOnClickListener {
            // Opens the material screen at chapter level: all three folder levels are passed as
            // "0". Material added there shows here because onResume reloads this list on return.
            val intent = Intent(this@FolderNameActivity, ActivityStudyMaterial::class.java)
            intent.putExtra("Batch_id", "" + batch_id)
            intent.putExtra("Chapter_id", "" + chapter_id)
            intent.putExtra("Folder_id", "0")
            intent.putExtra("Subfolder_id", "0")
            intent.putExtra("SubSubfolder_id", "0")
            startActivity(intent)
        }

    }

    private fun init() {
        // If an extra is missing, getStringExtra returns null and toString turns it into the text
        // "null", not an empty string.
        batch_id = intent.getStringExtra("Batch_id").toString()
        chapter_id = intent.getStringExtra("Chapter_id").toString()
        subject_name = intent.getStringExtra("Subject_Name").toString()
        chapter_Name = intent.getStringExtra("Chapter_Name").toString()
        // The title joins the two names with a slash, for example "Physics" and "Optics" give
        // "Physics/Optics".
        tvTitle.text = subject_name + "/" + chapter_Name
        (findViewById<View>(R.id.folder_rv) as RecyclerView).layoutManager =
            GridLayoutManager(applicationContext, 1, RecyclerView.HORIZONTAL, false)
        (findViewById<View>(R.id.study_material_rv) as RecyclerView).layoutManager =
            GridLayoutManager(applicationContext, 2)
        val type: String? =
            getSharedPreferences("School App", Context.MODE_PRIVATE).getString(
                "User_Type",
                ""
            )
        // User type "4" may not add folders or material
        if (type.equals("4")) {
            // Hiding menu removes the entry points for adding folders and material for this user
            // type.
            menu.visibility = View.GONE

        }

    }


    /**
     * Shows the add-folder bottom sheet. On submit it checks the name, then closes the sheet and
     * calls api_calling_for_create_folder with the current chapter context.
     */
    fun add_folder_type_dialogbox() {
        val bottomSheetDialog =
            BottomSheetDialog(this@FolderNameActivity, R.style.CustomBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(R.layout.add_folder_name_bottom_sheet)
        bottomSheetDialog.findViewById<RelativeLayout>(R.id.btn_submit_folder_rel)!!
            .setOnClickListener {
                val folder_name = bottomSheetDialog.findViewById<EditText>(R.id.et_folder_name)!!
                // Only an empty name is rejected; a name made only of spaces has length greater
                // than zero and is sent.
                if(folder_name.text.toString().length==0) {
                    bottomSheetDialog.findViewById<TextView>(R.id.tl_folder_name)!!.error =
                        resources.getString(R.string.folder_error)
                }else{
                    bottomSheetDialog.findViewById<TextView>(R.id.tl_folder_name)!!.error =null
                    // The sheet is dismissed before the request, but the name is still read from
                    // its EditText on the next line, which keeps its text after dismissal.
                    bottomSheetDialog.dismiss()
                    api_calling_for_create_folder(batch_id, chapter_id, bottomSheetDialog.findViewById<EditText>(R.id.et_folder_name)!!.text.toString())

                }

            }

        bottomSheetDialog.show()
    }

    /**
     * This method is not called from within this class. It reuses the add layout, changes its
     * heading and fills in the current name. The defaults mean that a call without arguments opens
     * an empty sheet with an empty folder_id.
     */
    fun edit_folder_type_dialogbox(folder_id: String = "", folder_name: String = "") {
        val bottomSheetDialog =
            BottomSheetDialog(this@FolderNameActivity, R.style.CustomBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(R.layout.add_folder_name_bottom_sheet)
        bottomSheetDialog.findViewById<TextView>(R.id.edit_folder_name_txt)!!.text = "" + resources.getString(R.string.edit_folder)
        bottomSheetDialog.findViewById<EditText>(R.id.et_folder_name)!!.setText(""+folder_name)
        bottomSheetDialog.findViewById<RelativeLayout>(R.id.btn_submit_folder_rel)!!
            .setOnClickListener {
                // This local hides the folder_name parameter, which is used only to fill in the
                // field above; the name that is sent is the edited text.
                val folder_name = bottomSheetDialog.findViewById<EditText>(R.id.et_folder_name)!!
                if(folder_name.text.toString().length==0) {
                    bottomSheetDialog.findViewById<TextView>(R.id.tl_folder_name)!!.error =
                        resources.getString(R.string.folder_error)
                }else{
                    bottomSheetDialog.findViewById<TextView>(R.id.tl_folder_name)!!.error =null
                    bottomSheetDialog.dismiss()
                    api_calling_for_edit_folder(batch_id, chapter_id, folder_id, bottomSheetDialog.findViewById<EditText>(R.id.et_folder_name)!!.text.toString())

                }

            }

        bottomSheetDialog.show()
    }

    /**
     * Each press hides only one open overlay, checked in the order document, video, image. The
     * activity closes only when none of them is visible.
     */
    override fun onBackPressed() {
        if (document_layout.visibility == View.VISIBLE) {
            document_layout.visibility = View.GONE
        } else if (video_layout.visibility == View.VISIBLE) {
            video_layout.visibility = View.GONE
        } else if (image_layout.visibility == View.VISIBLE) {
            image_layout.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the materials every time the screen returns to the front, including straight
        // after onCreate, which has already started the same request.
        api_calling_for_study_material()

    }
}
