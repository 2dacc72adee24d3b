/*
 * Shows payment history rows from transaction_history_item_layout, one per SubscriptionListDatum.
 * Each row holds the batch, the student with their contact number, the amount, the payment date,
 * the validity date and the payment key, each with a fixed English label. There are no clicks and
 * no state beyond the list.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.ralnodex.schoolmanagementsystem.R

/** The transaction history's rows: batch, student, amount, date, validity and payment key. */
class SubscirptionItemAdapter(
    private var arrayList: List<SubscriptionListDatum>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<SubscirptionItemAdapter.ViewHolder>() {
    /**
     * Empty holder; views are found by id in onBindViewHolder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subscription = arrayList[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.sub_batch_name_txt).text = "" + subscription.batchName
        // Combines name and contact as "Name (contact)"; a null in either part shows as "null".
        view.findViewById<TextView>(R.id.sub_student_name_txt).text =
            subscription.getmStudentName() + " (" + subscription.getmStudentContactNumber() + ")"
        // The labels are hard-coded strings, so they do not change with the app's language
        // resources.
        view.findViewById<TextView>(R.id.sub_amount_txt).text = "Amount: ₹" + subscription.subscriptionAmount
        view.findViewById<TextView>(R.id.sub_date_txt).text = "Paid on " + subscription.getmSubscriptionDate()
        view.findViewById<TextView>(R.id.sub_validity_txt).text = "Valid till " + subscription.subscriptionValidity
        view.findViewById<TextView>(R.id.sub_key_txt).text = "Payment: " + subscription.getmSubscriptionKey()
    }

    /**
     * Inflates without attaching; RecyclerView attaches the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .transaction_history_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
