/*
 * Binds each running homework's title and description from arrayList. Both actions, however, read
 * the homework id from the shared Links.running_hw_list at the same position, so that list and
 * arrayList must hold the same homework in the same order. The view icon sends user type "4" to
 * AddStudentUploadHWActivity and every other type to StudentListHWActivity. The edit icon, hidden
 * for "4", opens AddHomeWorkActivity with Is_Edit set to "yes", and every intent carries Home_type
 * "running".
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Activity.HomeWork.AddHomeWorkActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeWork.AddStudentUploadHWActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeWork.StudentListHWActivity
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.HomeWorkList.HomeworkDatum
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.pervious_hw_item_layout.view.*

/**
 * The Running tab's rows: the same row as PerviousHWListItemAdapter, for Links.running_hw_list.
 */
class RunningHWListItemAdapter(var user_type: String, private var arrayList: List<HomeworkDatum>, private val context: Context) :
    RecyclerView.Adapter<RunningHWListItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.pervious_hw_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.topic_name_txt.setText("" + arrayList.get(position).khcHomeworkTitle)
        holder.itemView.topic_desc_txt.setText("" + arrayList.get(position).khcDescription)

        // User type "4" uploads homework; others see the student list
        holder.itemView.view_img.setOnClickListener {
            // The target screen depends only on user_type. Both targets receive the same two
            // extras.
            var intent = if (user_type == "4") {
                Intent(context, AddStudentUploadHWActivity::class.java)
            } else {
                Intent(context, StudentListHWActivity::class.java)
            }
            // This indexes Links.running_hw_list, not arrayList. If the shared list is shorter
            // than arrayList, the tap throws IndexOutOfBoundsException.
            intent.putExtra("Home_id", "" + Links.running_hw_list.get(position).khcHomewWorkId)
            // "" + "running" is simply "running". It marks the id as one taken from the running
            // list.
            intent.putExtra("Home_type", "" + "running")
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        // Staff edit the homework; students get no edit action
        if (user_type == "4") {
            // This only hides the icon. For other user types it keeps the visibility it was
            // inflated with.
            holder.itemView.edit_img.visibility = View.GONE
        }
        holder.itemView.edit_img.setOnClickListener {
            var intent = Intent(context, AddHomeWorkActivity::class.java)
            // The id comes from the same shared list as the view action, at the same position.
            intent.putExtra("Home_id", "" + Links.running_hw_list.get(position).khcHomewWorkId)
            intent.putExtra("Home_type", "" + "running")
            // Edit mode is signalled by the key "Is_Edit" here, not by the "Edit" key used by the
            // book, gallery and batch screens.
            intent.putExtra("Is_Edit", "yes")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
