/*
 * Binds a student's own doubts: the student name, the remarks, the added date joined with the
 * added time, and the doubt picture, which Glide loads behind a placeholder. A tap on doubt_rel
 * opens ViewDoubtSessionActivity with the doubt's student id and doubt id as string extras, the
 * same two extras DoubtStudentListItemAdapter sends.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ralnodex.schoolmanagementsystem.Activity.DoubtSession.ViewDoubtSessionActivity
import com.ralnodex.schoolmanagementsystem.Network.model.DoubtList.DoubsDatum
import com.ralnodex.schoolmanagementsystem.R

/** A student's own doubts; a tap opens its conversation. */
class DoubtListItemAdapter(
    private var arrayList: List<DoubsDatum>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<DoubtListItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getmStudentName and getmAddedTime are Java-style getters on this model. The "" prefix
        // turns a null into the text "null" instead of failing.
        holder.itemView.findViewById<TextView>(R.id.student_name_txt).text = "" + arrayList[position].getmStudentName()
        holder.itemView.findViewById<TextView>(R.id.remarks_txt).text = "" + arrayList[position].doubtRemarks
        // The date and time are joined by a single space into one line.
        holder.itemView.findViewById<TextView>(R.id.date_txt).text = "" + arrayList[position].addedDate + " " + arrayList[position].getmAddedTime()
        // The placeholder drawable shows while Glide loads doubtPic into doubt_img.
        Glide.with(context)
            .load("" + arrayList[position].doubtPic)
            .placeholder(context.resources.getDrawable(R.drawable.defaul_bg))
            .into(holder.itemView.findViewById<ImageView>(R.id.doubt_img))

        holder.itemView.findViewById<RelativeLayout>(R.id.doubt_rel).setOnClickListener {
            val intent = Intent(context, ViewDoubtSessionActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The ids go as strings, and a null id arrives as "null".
            intent.putExtra("student_id", "" + arrayList[position].studentId)
            intent.putExtra("doubt_id", "" + arrayList[position].doubtsid)
            context.startActivity(intent)
        }
    }

    /**
     * Inflates doubt_list_item_layout, which DoubtStudentListItemAdapter also uses, so both
     * adapters depend on the same view ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .doubt_list_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
