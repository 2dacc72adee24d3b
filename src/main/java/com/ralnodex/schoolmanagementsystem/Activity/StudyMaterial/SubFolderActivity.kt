/*
 * Shows one folder of a chapter's study material: a horizontal row of its sub-folders above a
 * two-column grid of its material items. onCreate reads the batch, chapter and folder ids and
 * names from the launching intent. init then requests both lists from the server through
 * ServiceCall, and onResume requests the material list again whenever the screen comes back to the
 * front. Each request fills a list held in Links and builds a new adapter over it. Creating or
 * renaming a sub-folder goes through a bottom sheet, then an API call, and on success reloads the
 * sub-folder row.
 */
package com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.StudyMaterial.GetStudyMaterilBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.SubFolder.GetSubFolderListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.StudyMaterialItemAdapter
import com.cymevia.logisticbookingapp.Adpater.SubFolderItemAdapter
import kotlinx.android.synthetic.main.activity_sub_folder.*
import kotlinx.android.synthetic.main.add_folder_name_bottom_sheet.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubFolderActivity : AppCompatActivity() {
    /**
     * Ids and names copied from the intent in init. They are reused in every request and passed on
     * to the sub-folder adapter and to ActivityStudyMaterial.
     */
    var batch_id = ""
    var chapter_id = ""
    var folder_id = ""
    var subject_name = ""
    var chapter_Name = ""
    var folder_Name = ""
    /**
     * The views are bound by setContentView before init and click_fun run, so both must stay after
     * it. Those two use the synthetic view properties, which need the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_sub_folder)

        init()
        click_fun()

    }

    /**
     * onResume also runs right after onCreate, so on first start the material list is requested
     * both here and from init. On a later return, for example after ActivityStudyMaterial
     * finishes, only this call refreshes the grid.
     */
    override fun onResume() {
        super.onResume()
        api_calling_for_study_material()

    }


    private fun init() {

        // A missing extra gives null from getStringExtra, and "" + null yields the text "null",
        // not an empty string. That text would then be sent as an id and shown in the title.
        batch_id = "" + intent.getStringExtra("Batch_id")
        chapter_id = "" + intent.getStringExtra("Chapter_id")
        folder_id = "" + intent.getStringExtra("Folder_id")
        subject_name = "" + intent.getStringExtra("Subject_name")
        chapter_Name = "" + intent.getStringExtra("Chapter_name")
        folder_Name = "" + intent.getStringExtra("Folder_name")
        // The title is the path subject/chapter/folder, for example "Maths/Algebra/Notes".
        tvTitle.text = "$subject_name" + "/" + "$chapter_Name" + "/" + "$folder_Name"

        // Span count 1 with HORIZONTAL orientation lays the sub-folders out as a single scrolling
        // row.
        sub_folder_material_rv.layoutManager =
            GridLayoutManager(applicationContext, 1, GridLayoutManager.HORIZONTAL, false)
        study_material_rv.layoutManager = GridLayoutManager(applicationContext, 2)

        val permisssion = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // The stored User_Type is compared as a string. Only the exact value "4" hides sub_menu,
        // and a missing preference gives "" so the menu stays visible.
        if (permisssion.getString("User_Type", "").equals("4")) {
            sub_menu.visibility = View.GONE
        }

        api_calling_for_get_sub_folder()
        api_calling_for_study_material()

    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }

        // Opens the bottom sheet that collects a new sub-folder name. Submitting it leads to
        // api_calling_for_create_folder.
        folder_detail_fab.setOnClickListener {
            add_folder_type_dialogbox()
        }

        study_sub_material_fab.setOnClickListener {
            val intent = Intent(this@SubFolderActivity, ActivityStudyMaterial::class.java)
            intent.putExtra("Batch_id", "" + batch_id)
            intent.putExtra("Chapter_id", "" + chapter_id)
            intent.putExtra("Folder_id", "" + folder_id)
            // Both deeper ids are sent as "0", the same values api_calling_for_study_material
            // passes. The next screen therefore works at this folder's level, not inside a
            // sub-folder.
            intent.putExtra("Subfolder_id", "" + "0")
            intent.putExtra("SubSubfolder_id", "" + "0")
            startActivity(intent)
        }
    }


    private fun api_calling_for_get_sub_folder() {

        // The loading overlay is shown before the request and hidden in every callback branch,
        // both onResponse and onFailure. Each new branch must do the same or the overlay stays up.
        loading_layout.visibility = View.VISIBLE
        val sh_Pref = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        // Credentials and the user type come from the "School App" preferences. A missing key is
        // sent as an empty string.
        val auth_id = sh_Pref.getString("Auth_ID", "")
        val auth_token = sh_Pref.getString("Auth_Token", "")
        val ins_id = sh_Pref.getString("Ins_id", "")
        val loginAs = sh_Pref.getString("User_Type", "")


        val returnedCall: Call<GetSubFolderListBaseResponse> = ServiceCall.callGetSubFolder(
            this@SubFolderActivity,
            auth_id,
            auth_token,
            loginAs,
            ins_id,
            batch_id.toString(),
            chapter_id.toString(),
            folder_id.toString(),
        )

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread. That is why the views can be touched directly inside them.
        returnedCall.enqueue(object :
            Callback<GetSubFolderListBaseResponse> {
            override fun onResponse(
                call: Call<GetSubFolderListBaseResponse>,
                response: Response<GetSubFolderListBaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // The shared list is cleared and the current adapter notified before the
                    // success flag is checked. So any HTTP-successful reply empties the row first,
                    // and one with a success flag other than 1 leaves it empty.
                    Links.Sub_Folder_list.clear()
                    sub_folder_material_rv.adapter?.notifyDataSetChanged()
                    // success is converted with toInt(). A null success makes the comparison false
                    // and leads to the Snackbar branch.
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        // If the reply carries no list, Links.Sub_Folder_list stays the cleared
                        // list. The new adapter then shows an empty row.
                        if (response.body()!!.subFolderListData != null) {
                            Links.Sub_Folder_list = response.body()!!.subFolderListData
                        }

                        // A fresh adapter is created on every load rather than updating the old
                        // one. It receives the ids, names, this activity and the user type.
                        sub_folder_material_rv.adapter = SubFolderItemAdapter(
                            Links.Sub_Folder_list,
                            batch_id,
                            chapter_id,
                            folder_id,
                            subject_name,
                            chapter_Name,
                            folder_Name,
                            this@SubFolderActivity,
                            loginAs.toString(),
                        )

                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        )
                            .show()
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

            override fun onFailure(call: retrofit2.Call<GetSubFolderListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                // On network or conversion failure, the throwable's message is shown. A throwable
                // with no message shows "null".
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })

    }

    /**
     * Works the same way as api_calling_for_get_sub_folder, but for Links.Study_Material_list and
     * study_material_rv. The two trailing "0" arguments match the ids ActivityStudyMaterial
     * receives from the material button.
     */
    private fun api_calling_for_study_material() {

        loading_layout.visibility = View.VISIBLE
        val sh_Pref = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val auth_id = sh_Pref.getString("Auth_ID", "")
        val auth_token = sh_Pref.getString("Auth_Token", "")
        val ins_id = sh_Pref.getString("Ins_id", "")
        val loginAs = sh_Pref.getString("User_Type", "")


        val returnedCall: Call<GetStudyMaterilBaseResponse> = ServiceCall.callStudyMaterilList(
            this@SubFolderActivity,
            auth_id,
            auth_token,
            loginAs,
            ins_id,
            batch_id.toString(),
            chapter_id.toString(),
            folder_id.toString(),
            "0",
            "0"
        )

        returnedCall.enqueue(object :
            Callback<GetStudyMaterilBaseResponse> {
            override fun onResponse(
                call: Call<GetStudyMaterilBaseResponse>,
                response: Response<GetStudyMaterilBaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // As with the sub-folders, the grid is emptied on any HTTP-successful reply
                    // before the success flag is checked.
                    Links.Study_Material_list.clear()
                    study_material_rv.adapter?.notifyDataSetChanged()
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        // A null studyMaterialList keeps the cleared list, so the grid shows no
                        // items.
                        if (response.body()!!.studyMaterialList != null) {
                            Links.Study_Material_list = response.body()!!.studyMaterialList
                        }

                        // The material adapter gets only the list and this activity, not the ids
                        // or the user type.
                        study_material_rv.adapter = StudyMaterialItemAdapter(
                            Links.Study_Material_list,
                            this@SubFolderActivity
                        )

                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        )
                            .show()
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

            override fun onFailure(call: retrofit2.Call<GetStudyMaterilBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })


    }


    /**
     * Only an empty field is rejected: "" shows folder_error, while a name of spaces passes.
     */
    fun add_folder_type_dialogbox() {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.add_folder_name_bottom_sheet)
        dialog.btn_submit_folder_rel.setOnClickListener {
            if (dialog.et_folder_name.text.toString().length == 0) {
                dialog.tl_folder_name.error = resources.getString(R.string.folder_error)
            } else {
                dialog.tl_folder_name.error = null
                // The sheet is dismissed before the request is sent. A failed create therefore
                // reports through the Snackbar on main_layout, not in the sheet.
                dialog.dismiss()
                api_calling_for_create_folder(dialog.et_folder_name.text.toString())
            }
        }

        dialog.show()
    }

    /**
     * Sends the new name with the batch, chapter and folder ids. On a success flag of 1 it reloads
     * the sub-folder row.
     */
    private fun api_calling_for_create_folder(
        folder_name: String,
    ) {

        loading_layout.visibility = View.VISIBLE
        val sh_Pref = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val auth_id = sh_Pref.getString("Auth_ID", "")
        val auth_token = sh_Pref.getString("Auth_Token", "")
        val ins_id = sh_Pref.getString("Ins_id", "")
        val user_type = sh_Pref.getString("User_Type", "")

        val returnedCall: Call<BaseResponse> = ServiceCall.callAddSubFolder(
            this@SubFolderActivity,
            auth_id,
            auth_token,
            user_type,
            ins_id,
            batch_id.toString(),
            chapter_id.toString(),
            folder_id.toString(),
            folder_name.toString(),
        )

        returnedCall.enqueue(object :
            Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        )
                            .show()
                        // Only the sub-folder list is reloaded here; the material grid is left as
                        // it was.
                        api_calling_for_get_sub_folder()

                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        )
                            .show()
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

            override fun onFailure(call: retrofit2.Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })

    }

    /**
     * Both parameters default to "". Calling it with no arguments opens an empty sheet and would
     * send an empty sub-folder id.
     */
    fun edit_folder_type_dialogbox(sub_folder_id: String = "", sub_folder_name: String = "") {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        // Reuses the create layout with the heading swapped for edit_folder and the field
        // prefilled. It keeps the same empty-name check as add_folder_type_dialogbox.
        dialog.setContentView(R.layout.add_folder_name_bottom_sheet)
        dialog.edit_folder_name_txt.text = "" + resources.getString(R.string.edit_folder)
        dialog.et_folder_name.setText("" + sub_folder_name)
        dialog.btn_submit_folder_rel.setOnClickListener {
            if (dialog.et_folder_name.text.toString().length == 0) {
                dialog.tl_folder_name.error = resources.getString(R.string.folder_error)
            } else {
                dialog.tl_folder_name.error = null
                dialog.dismiss()
                // The trimmed-or-not text is sent exactly as typed, together with the sub-folder
                // id captured when the sheet was opened.
                api_calling_for_edit_sub_folder(sub_folder_id, dialog.et_folder_name.text.toString())
            }
        }

        dialog.show()
    }

    private fun api_calling_for_edit_sub_folder(
        sub_folder_id: String,
        sub_folder_name: String
    ) {

        loading_layout.visibility = View.VISIBLE
        val sh_Pref = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val auth_id = sh_Pref.getString("Auth_ID", "")
        val auth_token = sh_Pref.getString("Auth_Token", "")
        val ins_id = sh_Pref.getString("Ins_id", "")
        val user_type = sh_Pref.getString("User_Type", "")

        // The argument order differs from callAddSubFolder: ins_id comes before user_type, and the
        // sub-folder id comes before the folder and chapter ids. Any change here must follow
        // callEditSubFolder's own parameter order.
        val returnedCall: Call<BaseResponse> = ServiceCall.callEditSubFolder(
            this@SubFolderActivity,
            auth_id,
            auth_token,
            ins_id,
            user_type,
            batch_id.toString(),
            sub_folder_id.toString(),
            folder_id.toString(),
            chapter_id.toString(),
            sub_folder_name.toString(),
        )

        returnedCall.enqueue(object :
            Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        )
                            .show()
                        // After a successful rename, the whole sub-folder row is fetched again
                        // instead of updating the one item, so the new name comes from the server.
                        api_calling_for_get_sub_folder()

                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        )
                            .show()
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

            override fun onFailure(call: retrofit2.Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })

    }

}
