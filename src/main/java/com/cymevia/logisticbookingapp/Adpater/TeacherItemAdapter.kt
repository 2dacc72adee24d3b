/*
 * Lists the institute's teachers from teacher_item_layout, showing each one's name, contact number
 * and profile photo. The photo loads through Glide with a placeholder. The adapter has no click
 * handling and keeps no state beyond the list.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ralnodex.schoolmanagementsystem.Network.model.TeacherList.TeacherListDatum
import com.ralnodex.schoolmanagementsystem.R

/** The institute's teachers: photo, name and mobile. */
class TeacherItemAdapter(
    private var arrayList: List<TeacherListDatum>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<TeacherItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val teacher = arrayList[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.teacher_name_txt).text = "" + teacher.teacherName
        view.findViewById<TextView>(R.id.teacher_mobile_txt).text = "" + teacher.teacherContactNumber
        // Glide shows ic_engineer until the photo loads; a null photo URL is passed as "null".
        Glide.with(context)
            .load("" + teacher.teacherProfilePhoto)
            .placeholder(context.resources.getDrawable(R.drawable.ic_engineer))
            .into(view.findViewById<ImageView>(R.id.teacher_img))
    }

    /**
     * Inflates against the parent without attaching, as RecyclerView expects.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .teacher_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
