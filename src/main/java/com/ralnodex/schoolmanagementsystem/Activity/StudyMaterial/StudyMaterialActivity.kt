/*
 * Shows the study material of one sub-sub-folder in a two-column grid, with a button that opens
 * ActivityStudyMaterial with the same path ids for users whose type is not "4". onCreate copies
 * the ten path values from the intent into fields and sets up the title and listeners. Loading
 * happens in onResume, so the list is fetched on first show and again each time the user comes
 * back. The fetched list is kept in Links.Study_Material_list and then fed to
 * StudyMaterialItemAdapter.
 */
package com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.StudyMaterial.GetStudyMaterilBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.StudyMaterialItemAdapter

import kotlinx.android.synthetic.main.activity_study_material.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The study material inside one sub-sub-folder, the innermost level. The whole path (ids and
 * names) comes from SubSubFolderItemAdapter.
 */
class StudyMaterialActivity : AppCompatActivity() {
    /**
     * The five ids identify the folder; every list request sends all of them.
     */
    var batch_id = ""
    var chapter_id = ""
    var folder_id = ""
    var sub_folder_id = ""
    var sub_sub_folder_id = ""
    /**
     * The five names are used only to build the title.
     */
    var subject_name = ""
    var chapter_Name = ""
    var folder_Name = ""
    var sub_folder_Name = ""
    var sub_sub_folder_Name = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Dark status-bar icons, a slide-in animation, and FLAG_SECURE against screenshots.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_study_material)
        init()
        click_fun()
    }

    private fun init() {
        // getStringExtra returns null for a missing key, and toString turns that into the text
        // "null", which is then sent as the id.
        batch_id = intent.getStringExtra("Batch_id").toString()
        chapter_id = intent.getStringExtra("Chapter_id").toString()
        folder_id = intent.getStringExtra("Folder_id").toString()
        sub_folder_id = intent.getStringExtra("Sub_Folder_id").toString()
        sub_sub_folder_id = intent.getStringExtra("Sub_Sub_Folder_id").toString()
        subject_name = intent.getStringExtra("Subject_name").toString()
        chapter_Name = intent.getStringExtra("Chapter_name").toString()
        folder_Name = intent.getStringExtra("Folder_name").toString()
        sub_folder_Name = intent.getStringExtra("Sub_folder_name").toString()
        sub_sub_folder_Name = intent.getStringExtra("Sub_sub_folder_name").toString()

        // The title is the full path, for example "Physics/Optics/Notes/Week 1/PDFs".
        tvTitle.text = subject_name + "/" + chapter_Name + "/" + folder_Name + "/" + sub_folder_Name + "/" + sub_sub_folder_Name
        // Two items per row.
        study_material_rv.layoutManager = GridLayoutManager(applicationContext, 2)

        // For User_Type "4" the add button is hidden; every other type sees it.
        if (getSharedPreferences("School App", Context.MODE_PRIVATE).getString("User_Type", "").equals("4")) {
            study_material_fab.visibility = View.GONE
        }
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        // Passes the ids only, not the names.
        study_material_fab.setOnClickListener {
            val intent = Intent(this@StudyMaterialActivity, ActivityStudyMaterial::class.java)
            intent.putExtra("Batch_id", "" + batch_id)
            intent.putExtra("Chapter_id", "" + chapter_id)
            intent.putExtra("Folder_id", "" + folder_id)
            // These keys are spelled "Subfolder_id" and "SubSubfolder_id", unlike the
            // "Sub_Folder_id" and "Sub_Sub_Folder_id" that init reads.
            intent.putExtra("Subfolder_id", "" + sub_folder_id)
            intent.putExtra("SubSubfolder_id", "" + sub_sub_folder_id)
            startActivity(intent)
        }
    }

    /**
     * Called only from onResume, so every return to this screen fetches the list again.
     */
    private fun api_calling_for_study_material() {
        loading_layout.visibility = View.VISIBLE
        val sp = getSharedPreferences("School App", Context.MODE_PRIVATE)
        ServiceCall.callStudyMaterilList(
            this,
            sp.getString("Auth_ID", ""),
            sp.getString("Auth_Token", ""),
            sp.getString("User_Type", ""),
            sp.getString("Ins_id", ""),
            batch_id,
            chapter_id,
            folder_id,
            sub_folder_id,
            sub_sub_folder_id
        ).enqueue(object : Callback<GetStudyMaterilBaseResponse> {
            override fun onResponse(
                call: Call<GetStudyMaterilBaseResponse>,
                response: Response<GetStudyMaterilBaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                // Needs both an HTTP success and success 1; a non-null success means the body is
                // non-null, so the !! below hold.
                if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                    if (response.body()!!.studyMaterialList != null) {
                        // Only a non-null list replaces the shared Links.Study_Material_list; the
                        // adapter is always built from the shared list.
                        Links.Study_Material_list = response.body()!!.studyMaterialList
                    }
                    study_material_rv.adapter = StudyMaterialItemAdapter(Links.Study_Material_list, this@StudyMaterialActivity)
                } else {
                    // On an unsuccessful reply, the grid keeps whatever adapter it already had.
                    Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<GetStudyMaterilBaseResponse>, t: Throwable) {
                // A network failure also leaves the current grid in place.
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate too, and again when ActivityStudyMaterial closes.
        api_calling_for_study_material()
    }
}
