/*
 * Turns each StudentsDatum into one row of test_attempt_item_layout, showing its date, time and
 * percentage under a label numbered by its place in the list. Each row opens ResultAnswerActivity
 * for this adapter's test_id.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Activity.Test.ResultAnswerActivity
import com.ralnodex.schoolmanagementsystem.Network.model.StudentAttemptTest.StudentsDatum
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.test_attempt_item_layout.view.*

/**
 * One student's attempts at test_id. A tap opens that attempt's result; "position" indexes
 * Links.no_test_student_attempt and goes as a String, as ResultAnswerActivity reads it.
 */
class TestStudentAttemptItemAdapter(
    var test_id: String, private var arrayList: List<StudentsDatum>, private val context: Context
) : RecyclerView.Adapter<TestStudentAttemptItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.test_attempt_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The label counts from one but position counts from zero, so the first row reads "Attempt
        // 1" and its tap sends "0".
        holder.itemView.attempt_no_txt.text = "Attempt " + (position + 1)
        holder.itemView.test_date_txt.text = "" + arrayList[position].testDate
        holder.itemView.test_time_txt.text = "" + arrayList[position].testTime
        holder.itemView.percentage_txt.text = "" + arrayList[position].precentage + "%"

        holder.itemView.attempt_item_rel.setOnClickListener {
            val intent = Intent(context, ResultAnswerActivity::class.java)
            // The context given to the adapter need not be an Activity, and starting an activity
            // from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("test_id", "" + test_id)
            // position is read when the row is tapped.
            intent.putExtra("position", "" + position)
            context.startActivity(intent)
        }
    }
}
