/*
 * Shows a batch's tests, with the row's controls chosen by user type. For user type "4", the row
 * shows attempts left, a start button while attempts remain and a result button once the test has
 * been attempted. Other types see the total attempts and a preview button, and tapping the row
 * opens the students who took the test. Start and result open their own screens with the test id.
 * Preview works only when the host is TestListActivity.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Activity.Test.QuestionAnswerActivity
import com.ralnodex.schoolmanagementsystem.Activity.Test.TestListActivity
import com.ralnodex.schoolmanagementsystem.Activity.Test.TestResultActivity
import com.ralnodex.schoolmanagementsystem.Activity.Test.TestStudentListActivity
import com.ralnodex.schoolmanagementsystem.Network.model.TestList.TestListDatum
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.test_list_item_layout.view.*

/**
 * The batch's tests. A student ("4") starts a test while attempts are left and opens their own
 * results once they have attempted it; staff open the students who attempted it or preview it.
 */
class TestListItemAdapter(
    private var user_type: String, private var auth_id: String,
    private var arrayList: List<TestListDatum>, private val context: Context
) : RecyclerView.Adapter<TestListItemAdapter.ViewHolder>() {

    // Empty holder; views come from synthetic properties.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.test_list_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val test = arrayList[position]
        holder.itemView.test_title_txt.text = "" + test.testTitle

        // user_type is fixed when the adapter is built, so all rows use the same branch.
        if (user_type.equals("4")) {
            holder.itemView.attempts_txt.text = "Attempts left: " + test.getmAttempts_left()
            holder.itemView.preview_txt.visibility = View.GONE
            holder.itemView.start_test_txt.visibility =
                if ((("" + test.getmAttempts_left()).toIntOrNull() ?: 0) > 0) View.VISIBLE else View.GONE
            holder.itemView.result_txt.visibility =
                if ((("" + test.getmTest_attempted()).toIntOrNull() ?: 0) > 0) View.VISIBLE else View.GONE
        } else {
            // Staff see the test's configured attempt count instead of a per-student figure.
            holder.itemView.attempts_txt.text = "Attempts: " + test.khcAttempts
            holder.itemView.preview_txt.visibility = View.VISIBLE
            holder.itemView.start_test_txt.visibility = View.GONE
            holder.itemView.result_txt.visibility = View.GONE
        }

        // The listener is set for every row, but it can only fire where the start button is
        // visible.
        holder.itemView.start_test_txt.setOnClickListener {
            val intent = Intent(context, QuestionAnswerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("Test_id", "" + test.testId)
            context.startActivity(intent)
        }

        // Passes auth_id as the student id, so a student sees their own result for this test.
        holder.itemView.result_txt.setOnClickListener {
            val intent = Intent(context, TestResultActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("student_id", "" + auth_id)
            intent.putExtra("test_id", "" + test.testId)
            context.startActivity(intent)
        }

        // The row itself is the tap target for staff.
        holder.itemView.test_item_rel.setOnClickListener {
            // Students get no staff screens; their row offers its own buttons.
            if (!user_type.equals("4")) {
                val intent = Intent(context, TestStudentListActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("Test_id", "" + test.testId)
                context.startActivity(intent)
            }
        }

        holder.itemView.preview_txt.setOnClickListener {
            // The preview call requires TestListActivity as host; in any other host the tap does
            // nothing.
            if (context is TestListActivity) {
                context.preview_questions("" + test.testId)
            }
        }
    }
}
