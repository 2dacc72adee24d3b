/*
 * Lists the students who attempted a test, one row each with name, contact number and email, and
 * opens a result screen for the tapped student. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills the three text views and sets a click listener that starts
 * TestResultActivity. That listener passes the row's student id and the adapter-wide test_id.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Activity.Test.TestResultActivity
import com.ralnodex.schoolmanagementsystem.Network.model.TestAttemptsStudentList.TestStudentsDatum
import com.ralnodex.schoolmanagementsystem.R

/**
 * test_id is the same for every row, arrayList gives one row per entry, and context both inflates
 * rows and starts the activity.
 */
class TestStudentItemAdapter(
    var test_id: String, private var arrayList: List<TestStudentsDatum>, private val context: Context
) : RecyclerView.Adapter<TestStudentItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Prepending "" turns a null field into the text "null" instead of throwing.
        holder.itemView.findViewById<TextView>(R.id.name_txt).text =
            "" + arrayList!![position].studentName

        holder.itemView.findViewById<TextView>(R.id.mobile_no_txt).text =
            "" + arrayList!![position].studentContactNumber

        holder.itemView.findViewById<TextView>(R.id.email_txt).text =
            "" + arrayList!![position].studentemail

            // Each bind replaces the listener left on a recycled row, so the captured position
            // matches this binding.
            holder.itemView.findViewById<RelativeLayout>(R.id.driver_detail_item_rel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    context.run {
                        val intent =
                            Intent(
                                context,
                                TestResultActivity::class.java
                            )
                        // NEW_TASK lets startActivity work when context is not an Activity.
                        intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Both ids travel as strings, so a null id arrives as "null".
                        intent!!.putExtra("student_id", "" + arrayList!![position].studentId)
                        intent!!.putExtra("test_id", "" + test_id)
                        startActivity(intent)
                    }
                }

            })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val v = inflater.inflate(R.layout.student_detail_item_layout, parent, false)
        return ViewHolder(v)
    }


}
