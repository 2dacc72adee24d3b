/*
 * Binds live class chat messages to rows of live_msg_item_layout. Each row gets the sender and
 * text, plus a picture only when the message is an image with a media address. Because rows are
 * recycled, binding sets the picture's visibility and click handler in both cases.
 */
package com.ralnodex.schoolmanagementsystem.Adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ralnodex.schoolmanagementsystem.Network.model.GetLiveClassChat.LiveClassChat
import com.ralnodex.schoolmanagementsystem.R

/**
 * A live class's chat: the sender's name, the message and, for an "image" message, its picture
 * (a tap opens it full size). user_type is the viewer's; the rows are the same for everyone.
 */
class LiveMSGItemAdapter(
    private var arrayList: MutableList<LiveClassChat>,
    private val context: Context,
    var user_type: String,
    ) :
    RecyclerView.Adapter<LiveMSGItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Reads the list's size at each call; rows added later appear only once the adapter is
     * notified.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.msg_name_txt).text = "" + arrayList[position].liveClassStudentName
        holder.itemView.findViewById<TextView>(R.id.msg_txt).text = "" + arrayList[position].liveClassMessage

        val image = holder.itemView.findViewById<ImageView>(R.id.msg_img)
        // Both conditions must hold: a message typed "image" with a null or empty media address
        // shows no picture.
        if (arrayList[position].liveClassMessageType == "image" && !arrayList[position].liveClassMedia.isNullOrEmpty()) {
            image.visibility = View.VISIBLE
            // Glide shows the placeholder drawable until the media address has loaded.
            Glide.with(context)
                .load("" + arrayList[position].liveClassMedia)
                .placeholder(context.resources.getDrawable(R.drawable.ic_engineer))
                .into(image)
            image.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("" + arrayList[position].liveClassMedia))
                // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        } else {
            // A recycled row may have shown a picture, so it is hidden and its click removed.
            image.visibility = View.GONE
            image.setOnClickListener(null)
        }
    }

    /**
     * Inflated with parent for layout params but not attached; RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .live_msg_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
