/*
 * Loads each gallery image into its cell, with a placeholder while Glide fetches it, and sets the
 * image's name below it. For user types other than "4", the edit icon opens AddGalleryActivity in
 * edit mode and identifies the item only by its adapter position, sent as a string.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ralnodex.schoolmanagementsystem.Activity.Gallery.AddGalleryActivity
import com.ralnodex.schoolmanagementsystem.Network.model.GalleryListBaseResponse.AnnouncementDatum
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.gallery_item_layout.view.*

/**
 * GalleryActivity's grid cells: the image and its name; staff get an edit action that opens
 * AddGalleryActivity on this position.
 */
class GalleryItemAdapter(var user_type: String, private var arrayList: List<AnnouncementDatum>, private val context: Context) :
    RecyclerView.Adapter<GalleryItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.gallery_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The "" prefix turns a null galleryImage into the string "null" before it is handed to
        // Glide.
        Glide.with(context)
            .load("" + arrayList[position].galleryImage)
            .placeholder(context.resources.getDrawable(R.drawable.defaul_bg))
            .into(holder.itemView.gallery_item_img)
        holder.itemView.gallery_name_txt.text = "" + arrayList[position].galleryName

        // Students only look; staff also edit
        if (user_type == "4") {
            // This only hides the icon. For any other user type it keeps the visibility it was
            // inflated with.
            holder.itemView.edit_img.visibility = View.GONE
        }
        holder.itemView.edit_img.setOnClickListener {
            val intent = Intent(context, AddGalleryActivity::class.java)
            intent.putExtra("Edit", "yes")
            // The position is captured when the row is bound, so the third cell sends "2".
            intent.putExtra("position", "" + position)
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
