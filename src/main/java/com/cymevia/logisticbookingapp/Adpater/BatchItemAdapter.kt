/*
 * Fills each batch card with the banner, name, offer price, struck-through list price, type and
 * expiry, then wires the edit and delete icons. Edit opens AddBatchClassActivity in edit mode with
 * the batch id and price. Delete sends the batch id with the credentials stored in the "School
 * App" preferences, shows the server's message and, on a success value of 1, asks the hosting
 * BatchClassActivity to reload its batch list. The user type is read from those preferences on
 * every bind.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Activity.Batch.AddBatchClassActivity
import com.ralnodex.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The batch grid's cards; staff get edit and delete, students ("4") neither. */
class BatchItemAdapter(
    private var arrayList: List<BatchListDatum>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<BatchItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val batch = arrayList[position]
        val view = holder.itemView
        Glide.with(context)
            .load("" + batch.bannerImage)
            .placeholder(context.resources.getDrawable(R.drawable.ic_engineer))
            .into(view.findViewById<ImageView>(R.id.batch_img))
        view.findViewById<TextView>(R.id.batch_name_txt).text = "" + batch.batchName
        view.findViewById<TextView>(R.id.batch_offer_price_txt).text = "₹" + batch.batchOfferPrice
        val price = view.findViewById<TextView>(R.id.batch_price_txt)
        price.text = "₹" + batch.batchPrice
        // OR-ing keeps any paint flags already set. The strike-through marks batchPrice as the
        // original price shown beside the offer price.
        price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        view.findViewById<TextView>(R.id.batch_type_txt).text = "" + batch.batchType
        view.findViewById<TextView>(R.id.batch_expiry_txt).text = "Expires on " + batch.batchExpiredTime

        val prefs = context.getSharedPreferences("School App", Context.MODE_PRIVATE)
        // An empty or missing User_Type does not equal "4", so that user is treated as staff and
        // the controls stay shown.
        if (prefs.getString("User_Type", "") == "4") {
            view.findViewById<View>(R.id.batch_staff_li).visibility = View.GONE
        }
        view.findViewById<ImageView>(R.id.edit_batch_icon).setOnClickListener {
            val intent = Intent(context, AddBatchClassActivity::class.java)
            // All values are sent as strings. The "Edit" extra set to "yes" is what sends
            // AddBatchClassActivity into edit mode here.
            intent.putExtra("Batch_id", "" + batch.batchId)
            intent.putExtra("Batch_Amount", "" + batch.batchPrice)
            intent.putExtra("Edit", "yes")
            context.startActivity(intent)
        }
        view.findViewById<ImageView>(R.id.delete_batch_icon).setOnClickListener {
            api_calling_for_delete_batch(view, "" + batch.batchId)
        }
    }

    private fun api_calling_for_delete_batch(view: View, batch_id: String) {
        // The cast requires this adapter to be created with a BatchClassActivity as its context.
        // That activity's loading_layout is shown while the request runs.
        val loading_layout = (context as BatchClassActivity).findViewById<View>(R.id.loading_layout)
        loading_layout.visibility = View.VISIBLE
        val prefs = context.getSharedPreferences("School App", Context.MODE_PRIVATE)
        // The credentials, institute id and user type come from the same preferences file and
        // default to empty strings when absent.
        ServiceCall.callDeleteBatch(
            context,
            prefs.getString("Auth_ID", ""),
            prefs.getString("Auth_Token", ""),
            prefs.getString("Ins_id", ""),
            prefs.getString("User_Type", ""),
            batch_id
        ).enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                // Both callbacks hide the loading layout first, so it is taken down whether the
                // request succeeds or fails.
                loading_layout.visibility = View.GONE
                Snackbar.make(view, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE
                // The message is shown whatever the outcome. A null body shows the text "null",
                // because "" + null concatenates to that string.
                Snackbar.make(view, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                // success is converted with toInt, so only a value of 1 triggers the reload. A
                // null body or any other value leaves the list as it is.
                if (response.body()?.success?.toInt() == 1) {
                    (context as BatchClassActivity).api_calling_for_batch_list()
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view is inflated against parent without attaching it, so the parent's layout params
        // apply and RecyclerView adds the view itself.
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .batch_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
