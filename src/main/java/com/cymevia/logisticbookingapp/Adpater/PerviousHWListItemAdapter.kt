/*
 * Shows a list of past homework entries, one row per HomeworkDatum with its title and description,
 * and sends row taps to other screens. The constructor stores the user type, the list and the
 * context. onCreateViewHolder inflates a row, and onBindViewHolder fills it and attaches click
 * handlers. Both handlers take the homework id from the shared Links.pervious_hw_list at the row's
 * position, not from the adapter's own list, so the two lists must hold the same items in the same
 * order. User type "4" decides which screen the view icon opens and hides the edit icon.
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

public class PerviousHWListItemAdapter(user_type: String, arrayList: List<HomeworkDatum>, context: Context) :
    RecyclerView.Adapter<PerviousHWListItemAdapter.ViewHolder>() {

     // The click handlers read this property when tapped, not when bound, so changing it later
     // also changes what handlers that are already attached do.
     var user_type = ""
    private var arrayList : List<HomeworkDatum>
    private val context: Context
    init {
        this.user_type = user_type
        this.arrayList = arrayList
        this.context = context
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.pervious_hw_item_layout, parent, false);
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int){

        // If the field is null, the string concatenation shows the text "null" instead of leaving
        // the view empty.
        holder.itemView.topic_name_txt.setText("" + arrayList.get(position).khcHomeworkTitle)
        holder.itemView.topic_desc_txt.setText("" + arrayList.get(position).khcDescription)

        // User type "4" uploads homework; others see the student list
        holder.itemView.view_img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if(user_type == "4") {

                    // Both branches send the same extras and differ only in the target screen. The
                    // position is the one captured at bind time, so a tap on row 2 reads
                    // Links.pervious_hw_list[2].
                    var intent = Intent(context, AddStudentUploadHWActivity::class.java)
                    intent.putExtra("Home_id", "" +   Links.pervious_hw_list.get(position).khcHomewWorkId)
                    intent.putExtra("Home_type", "" +   "previous")
                    // NEW_TASK lets startActivity work even when the context is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }else{

                    var intent = Intent(context, StudentListHWActivity::class.java)
                    intent.putExtra("Home_id", "" +   Links.pervious_hw_list.get(position).khcHomewWorkId)
                    intent.putExtra("Home_type", "" +   "previous")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        })

        // Staff edit the homework; students get no edit action
        if (user_type == "4") {
            // The icon is hidden here but never set back to visible, so this relies on user_type
            // being the same for every row this adapter binds.
            holder.itemView.edit_img.visibility = View.GONE
        }
        holder.itemView.edit_img.setOnClickListener {
            var intent = Intent(context, AddHomeWorkActivity::class.java)
            intent.putExtra("Home_id", "" + Links.pervious_hw_list.get(position).khcHomewWorkId)
            intent.putExtra("Home_type", "" + "previous")
            // Is_Edit is the only extra that the view-icon intents do not also send.
            intent.putExtra("Is_Edit", "yes")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    public class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
