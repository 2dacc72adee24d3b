/*
 * Lists saved videos in a two-column grid, or shows an empty-state view when there are none.
 * Links.findVideos() runs before init, and init binds the adapter to the shared
 * Links.download_material_list. The list is read only in onCreate, so it is not refreshed when the
 * screen resumes.
 */
package com.ralnodex.schoolmanagementsystem.Activity.HomeTab

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.DownloadMaterialItemAdapter

import kotlinx.android.synthetic.main.activity_download_video.*

class DownloadVideoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_download_video)
        Links.findVideos()
        init()
        click_fun()


    }
    private fun init() {
        rv_video_list.layoutManager = GridLayoutManager(applicationContext, 2)
        // The adapter holds the shared list object itself, so later changes to it affect what this
        // grid shows.
        rv_video_list.adapter = DownloadMaterialItemAdapter(Links.download_material_list,this)
        Links.create_folder(this)
        Log.e("array_size"," "+Links.download_material_list)

        // With a size of 0, the placeholder replaces the grid. Any other size hides the
        // placeholder and shows the grid.
        if (Links.download_material_list.size ==0)
        {
            empty_video_list.visibility = View.VISIBLE
            rv_video_list.visibility = View.GONE
        }
        else{
            empty_video_list.visibility = View.GONE
            rv_video_list.visibility = View.VISIBLE
        }
    }


    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
    }
}
