/*
 * Shows the institute's students with name, contact number, email and profile photo from
 * student_detail_item_layout. Tapping a row opens StudentPaymentHitsoryActivity for that student.
 * The student id is passed as a string extra, and the adapter holds no other state.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ralnodex.schoolmanagementsystem.Activity.Admin.StudentPaymentHitsoryActivity
import com.ralnodex.schoolmanagementsystem.Network.model.StudentList.StudentListDatum
import com.ralnodex.schoolmanagementsystem.R

/** The institute's students; a tap opens that student's payment history. */
class StudentItemAdapter(
    private var arrayList: List<StudentListDatum>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<StudentItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val student = arrayList[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.name_txt).text = "" + student.studentName
        view.findViewById<TextView>(R.id.mobile_no_txt).text = "" + student.studentContactNumber
        view.findViewById<TextView>(R.id.email_txt).text = "" + student.getMstudentEmail()
        // The photo loads through Glide, with ic_engineer shown while loading; a null photo URL is
        // passed as "null".
        Glide.with(context)
            .load("" + student.studentProfilePhoto)
            .placeholder(context.resources.getDrawable(R.drawable.ic_engineer))
            .into(view.findViewById<ImageView>(R.id.student_img))
        // The whole row is the tap target; no child view has its own click handler.
        view.setOnClickListener {
            val intent = Intent(context, StudentPaymentHitsoryActivity::class.java)
            // NEW_TASK allows the start even when the context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The receiving screen reads the "student_id" extra, which is "null" if the id is
            // null.
            intent.putExtra("student_id", "" + student.studentId)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .student_detail_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
