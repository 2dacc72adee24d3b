/*
 * Binds a list of announcements into rows that show each item's title, description and added date,
 * and lets a row tap open the hosting announcement list screen's dialog for that item. The adapter
 * keeps the list and context it was given and reads them on every bind, while user_type decides
 * whether a tap does anything.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.ralnodex.schoolmanagementsystem.Network.model.AnnouncementList.AnnouncementDatum
import com.ralnodex.schoolmanagementsystem.R

class AnnoucementListItemAdapter(
    var user_type: String,
    private var arrayList: List<AnnouncementDatum>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<AnnoucementListItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Prefixing with an empty string turns each field into text, so a null field shows as the
        // word null instead of throwing.
        holder.itemView.findViewById<TextView>(R.id.annoucement_title_txt).text = "" + arrayList[position].announcementTitle
        holder.itemView.findViewById<TextView>(R.id.annoucement_desc_txt).text = "" + arrayList[position].announcementDescription
        holder.itemView.findViewById<TextView>(R.id.annoucement_date_time_txt).text = "" + arrayList[position].announcementAddedDate

        // position is captured when the row is bound, so the listener passes the values of the
        // item shown at that time.
        holder.itemView.findViewById<RelativeLayout>(R.id.annoucement_rel).setOnClickListener {
            // A user_type of exactly "4" makes the tap do nothing, and any other value goes on to
            // the dialog.
            if(!user_type.equals("4")) {
                // The dialog method lives on that activity, so taps are ignored when the adapter
                // was built with any other context.
                if (context is AnnouncemnetLsitActivity) {
                    context.add_announcement_dialogbox(
                        true,
                        arrayList[position].khcAnnouncementId,
                        arrayList[position].announcementTitle,
                        arrayList[position].announcementDescription
                    )
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .annoucement_list_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
