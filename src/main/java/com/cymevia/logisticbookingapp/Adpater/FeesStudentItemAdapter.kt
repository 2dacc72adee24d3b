/*
 * Binds each student's name and contact number with a checkbox. The checkbox state is stored in
 * the student object's isIs_selected flag, so the choice stays with the data rather than with the
 * recycled row view.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Network.model.BatchStudent.StudentListDatum
import com.ralnodex.schoolmanagementsystem.R

/** The batch's students on the fee form; a tick marks the row's is_selected. */
class FeesStudentItemAdapter(
    private var arrayList: List<StudentListDatum>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<FeesStudentItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val student = arrayList[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.fees_student_name_txt).text = "" + student.studentName
        view.findViewById<TextView>(R.id.fees_student_mobile_txt).text = "" + student.studentContactNumber
        val check = view.findViewById<CheckBox>(R.id.student_cb)
        // The listener is cleared before isChecked is set. Otherwise setting a recycled checkbox
        // would fire the previous row's listener and overwrite that other student's flag.
        check.setOnCheckedChangeListener(null)
        check.isChecked = student.isIs_selected
        // The new listener captures this row's student, so later ticks change only this student's
        // flag.
        check.setOnCheckedChangeListener { _, checked -> student.isIs_selected = checked }
        // Tapping anywhere on the row toggles the checkbox. The toggle goes through the listener
        // above and updates the flag.
        view.setOnClickListener { check.toggle() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .fees_student_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
