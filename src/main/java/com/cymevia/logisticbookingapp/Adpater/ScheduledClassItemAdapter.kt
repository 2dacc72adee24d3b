/*
 * Binds each LiveClassListDatum to a row of scheduled_class_item_layout and sends the row's three
 * actions back to the hosting GetLiveClassActivity. The adapter keeps only the list, the user type
 * and the context. Edit and go-live pass the row position to the activity, and join passes the
 * class's own fields. All three clicks do nothing when the context is not a GetLiveClassActivity.
 * Views are looked up by id on every bind, because the holder caches none.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.ralnodex.schoolmanagementsystem.Network.model.LiveClass.LiveClassListDatum
import com.ralnodex.schoolmanagementsystem.R

/**
 * The upcoming classes. Staff get the edit and go-live actions; everyone can join once the class
 * has its stream link.
 */
class ScheduledClassItemAdapter(
    private var arrayList: List<LiveClassListDatum>,
    var user_type: String,
    private val context: Context,

    ) :
    RecyclerView.Adapter<ScheduledClassItemAdapter.ViewHolder>() {
    /**
     * Holds no view references; onBindViewHolder finds each view by id on the item view.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Prefixing with "" turns a null field into the text "null" instead of throwing.
        holder.itemView.findViewById<TextView>(R.id.class_title_txt).text = "" + arrayList[position].liveClassTitle
        holder.itemView.findViewById<TextView>(R.id.class_date_txt).text = "" + arrayList[position].liveClassStartDate
        holder.itemView.findViewById<TextView>(R.id.class_time_txt).text = "" + arrayList[position].liveClassStartTime
        holder.itemView.findViewById<TextView>(R.id.class_teacher_txt).text = "" + arrayList[position].getmLiveClassCreatedName()

        // Only user type "4" has the staff controls hidden here; for other types this bind leaves
        // their visibility unchanged.
        if (user_type.equals("4")) {
            holder.itemView.findViewById<ImageView>(R.id.edit_class_img).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.go_live_txt).visibility = View.GONE
        }
        // Join is shown only for a non-empty URL: null or "" gives GONE, and any other string
        // gives VISIBLE.
        holder.itemView.findViewById<TextView>(R.id.join_txt).visibility =
            if (arrayList[position].getmLiveClassUrl().isNullOrEmpty()) View.GONE else View.VISIBLE

        // Editing reuses the activity's add-class dialog, passing true and this row's position
        // rather than the class itself.
        holder.itemView.findViewById<ImageView>(R.id.edit_class_img).setOnClickListener {
            if (context is GetLiveClassActivity) {
                context.add_live_class_dialogbox(true, position)
            }
        }
        holder.itemView.findViewById<TextView>(R.id.go_live_txt).setOnClickListener {
            if (context is GetLiveClassActivity) {
                context.go_live_class_dialogbox(position)
            }
        }
        holder.itemView.findViewById<TextView>(R.id.join_txt).setOnClickListener {
            if (context is GetLiveClassActivity) {
                // All five arguments are built with "" +, so a null id, creator, URL, title or
                // name reaches the activity as "null".
                context.api_calling_for_join_live_class(
                    "" + arrayList[position].liveClassId,
                    "" + arrayList[position].getmLiveClassCreatedBy(),
                    "" + arrayList[position].getmLiveClassUrl(),
                    "" + arrayList[position].liveClassTitle,
                    "" + arrayList[position].getmLiveClassCreatedName()
                )
            }
        }
    }

    /**
     * The parent is passed for layout parameters, and attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .scheduled_class_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
