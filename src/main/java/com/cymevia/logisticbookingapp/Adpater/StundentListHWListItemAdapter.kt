/*
 * Shows each student's submission for one homework: name, contact, date, up to four file links and
 * a checked button. Opening a file hands its URL to the platform viewer. Marking a row checked
 * calls the server with the submission id and the selected batch. On success it sets the item's
 * flag to "1" and rebinds the row, which disables the button. The context must be an Activity,
 * because the checked call casts it to reach loading_layout and main_layout.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.HomeworkSubmittedStudList.TestListDatum
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.student_list_hw_item_layout.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One row per submission of the homework shown by StudentListHWActivity: the student, the date,
 * the submitted files (each opens in the platform viewer) and the control that marks it checked.
 */
class StundentListHWListItemAdapter(var home_type: String, private var arrayList: List<TestListDatum>, private val context: Context) :
    RecyclerView.Adapter<StundentListHWListItemAdapter.ViewHolder>() {

    /**
     * Inflates without attaching; RecyclerView adds the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.student_list_hw_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Text fields use "" +, so null values show as "null".
        holder.itemView.student_name_txt.text = "" + arrayList[position].studentName
        holder.itemView.student_contact_txt.text = "" + arrayList[position].studentContact
        holder.itemView.submission_date_txt.text = "" + arrayList[position].homeworkSubmissionDate

        // Up to four files, one per upload slot; the slots left empty are hidden
        val file_txts = listOf<TextView>(holder.itemView.file1_txt, holder.itemView.file2_txt, holder.itemView.file3_txt, holder.itemView.file4_txt)
        // A null submittedData list is treated as empty, which hides all four file slots.
        val files = arrayList[position].submittedData ?: ArrayList<String>()
        // Slot i is shown only when a file exists at index i. For example, with two files, file1
        // and file2 are shown and file3 and file4 are hidden. Files past the fourth are not shown.
        for (i in file_txts.indices) {
            if (i < files.size) {
                file_txts[i].visibility = View.VISIBLE
                // Each listener captures its own index, so each slot opens its own file's URL.
                file_txts[i].setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(files[i]))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            } else {
                file_txts[i].visibility = View.GONE
            }
        }

        // Only the exact string "1" counts as checked; any other value leaves the button active.
        if (arrayList[position].homeWorkChecked == "1") {
            holder.itemView.checked_btn.text = "Checked"
            holder.itemView.checked_btn.isEnabled = false
        } else {
            holder.itemView.checked_btn.text = "Mark checked"
            holder.itemView.checked_btn.isEnabled = true
            // The listener captures the bind-time position that the checked call uses.
            holder.itemView.checked_btn.setOnClickListener {
                api_calling_for_checked(position)
            }
        }
    }

    /**
     * Casting to Activity throws if the context is not one; the views found are used in both
     * callbacks.
     */
    private fun api_calling_for_checked(position: Int) {
        val loading_layout = (context as Activity).findViewById<View>(R.id.loading_layout)
        val main_layout = context.findViewById<View>(R.id.main_layout)
        loading_layout.visibility = View.VISIBLE
        val sh = context.getSharedPreferences("School App", Context.MODE_PRIVATE)
        val AuthID = sh.getString("Auth_ID", "")
        val AuthToken = sh.getString("Auth_Token", "")
        val UserType = sh.getString("User_Type", "")
        // Ins_id comes from the "User Info" preferences, while the other credentials come from
        // "School App".
        val Ins_id = context.getSharedPreferences("User Info", Context.MODE_PRIVATE).getString("Ins_id", "")

        // Sends "1" as the checked state for this submission, in the batch held in
        // Links.selected_batch_id.
        ServiceCall.callHomeWorkChecked(
            context, AuthID, AuthToken, UserType, Ins_id, Links.selected_batch_id,
            arrayList[position].submissionId, "1"
        ).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE
                // Only success equal to 1 updates the item; the local flag change plus
                // notifyItemChanged redraws the row as checked and disabled.
                if (response.body()?.success?.toInt() == 1) {
                    arrayList[position].homeWorkChecked = "1"
                    notifyItemChanged(position)
                }
                // The server message is shown whatever the outcome; a missing body shows "null".
                Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
            }

            // Network failure only clears the overlay and shows the error; the row stays
            // unchecked.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Empty holder; synthetic properties supply the views.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
