/*
 * Lists video files already on the device, showing each by its name without extension. A tap wraps
 * the file in a FileProvider content Uri and starts ACTION_VIEW with a video MIME type, so an
 * installed player can open it.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.download_video_item_layout.view.*

import java.io.File

/** The videos downloaded from the study material; a tap plays one with the platform's player. */
class DownloadMaterialItemAdapter(private var arrayList: List<File>, private val context: Context) : RecyclerView.Adapter<DownloadMaterialItemAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadMaterialItemAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.download_video_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // nameWithoutExtension drops everything from the last dot onward, so "lesson1.mp4" shows
        // as "lesson1".
        holder.itemView.video_name_txt.text = "" + arrayList[position].nameWithoutExtension
        holder.itemView.setOnClickListener {
            // The player app is handed a content Uri with read access, not the file path.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", arrayList[position])
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "video/*")
            // Both flags are combined with or in one assignment. Assigning flags twice would drop
            // either NEW_TASK or the read grant.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            context.startActivity(intent)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
