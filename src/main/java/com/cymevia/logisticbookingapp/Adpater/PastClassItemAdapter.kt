/*
 * Fills one RecyclerView row per live-class record, writing its title, start date, start time and
 * creator's name into the four text views of past_class_item_layout. Both the row count and the
 * binding read the list given to the constructor, so they stay in step.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Network.model.LiveClass.LiveClassListDatum
import com.ralnodex.schoolmanagementsystem.R

/** The completed classes, shown only. */
class PastClassItemAdapter(
    private var arrayList: List<LiveClassListDatum>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<PastClassItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Prefixing with "" turns each value into text, so a null field shows as "null" instead of
        // failing.
        holder.itemView.findViewById<TextView>(R.id.class_title_txt).text = "" + arrayList[position].liveClassTitle
        holder.itemView.findViewById<TextView>(R.id.class_date_txt).text = "" + arrayList[position].liveClassStartDate
        holder.itemView.findViewById<TextView>(R.id.class_time_txt).text = "" + arrayList[position].liveClassStartTime
        holder.itemView.findViewById<TextView>(R.id.class_teacher_txt).text = "" + arrayList[position].getmLiveClassCreatedName()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout parameters
        // and leaves attaching it to RecyclerView.
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .past_class_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
