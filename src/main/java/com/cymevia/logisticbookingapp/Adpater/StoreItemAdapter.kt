/*
 * Lists store batches with a banner, name, offer price and struck-through list price. Each bind
 * reads the user type from the "School App" preferences. For user type "4" it shows either a
 * purchased label or a buy button, depending on the batch's purchased flag. The buy button hands
 * the whole batch to StoreActivity.start_payment, so this adapter expects a StoreActivity as its
 * context.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ralnodex.schoolmanagementsystem.Activity.StoreActivity
import com.ralnodex.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.ralnodex.schoolmanagementsystem.R

/** The store's batches; a student ("4") buys one not yet purchased, staff only see them. */
class StoreItemAdapter(
    private var arrayList: List<BatchListDatum>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<StoreItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val batch = arrayList[position]
        val view = holder.itemView
        // Glide loads the banner asynchronously and shows ic_engineer until it arrives; a null URL
        // becomes the string "null".
        Glide.with(context)
            .load("" + batch.bannerImage)
            .placeholder(context.resources.getDrawable(R.drawable.ic_engineer))
            .into(view.findViewById<ImageView>(R.id.store_batch_img))
        view.findViewById<TextView>(R.id.store_batch_name_txt).text = "" + batch.batchName
        // The offer price is prefixed with the rupee sign; a null price shows as "₹null".
        view.findViewById<TextView>(R.id.store_offer_price_txt).text = "₹" + batch.batchOfferPrice
        val price = view.findViewById<TextView>(R.id.store_price_txt)
        price.text = "₹" + batch.batchPrice
        // Uses OR so the strike-through is added to the view's existing paint flags without
        // clearing them.
        price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        val prefs = context.getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Only user type "4" gets the purchased/buy toggle; other types keep whatever the layout
        // sets.
        if (prefs.getString("User_Type", "") == "4") {
            // Comparing with true makes a null flag count as not purchased, so the buy button
            // appears.
            val purchased = batch.getmIsPurchased() == true
            view.findViewById<View>(R.id.store_purchased_txt).visibility = if (purchased) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.buy_btn).visibility = if (purchased) View.GONE else View.VISIBLE
        }
        // The unchecked cast throws ClassCastException if the host is not a StoreActivity.
        view.findViewById<View>(R.id.buy_btn).setOnClickListener {
            (context as StoreActivity).start_payment(batch)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .store_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
