/*
 * Binds each joined student's details into a row of live_student_item_layout.
 */
package com.ralnodex.schoolmanagementsystem.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Network.model.LiveClassStudent.LiveClassStudentList
import com.ralnodex.schoolmanagementsystem.R

/** The students who joined a live class: name, email and contact number. */
class LiveStudentItemAdapter(
    private var arrayList: List<LiveClassStudentList>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<LiveStudentItemAdapter.ViewHolder>() {
    /**
     * Only wraps the row view; binding finds the text views on each call.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Each value is joined to "" so the TextView gets a String; the three fields come from the
     * entry at this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.student_name_txt).text = "" + arrayList[position].liveClassStudentName
        holder.itemView.findViewById<TextView>(R.id.student_email_txt).text = "" + arrayList[position].liveClassStudentEmail
        holder.itemView.findViewById<TextView>(R.id.student_contact_txt).text = "" + arrayList[position].liveClassStudentContactNumber
    }

    /**
     * Inflated against parent for its layout params but left unattached; RecyclerView adds the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .live_student_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
