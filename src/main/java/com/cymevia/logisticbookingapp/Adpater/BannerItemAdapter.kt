/*
 * Shows banner images in a list and opens the slider editing screen for a tapped banner. Each bind
 * starts a Glide load of the banner's image address into the row. It also wires the row's edit
 * icon to an Intent that carries that banner's link and id.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ralnodex.schoolmanagementsystem.Activity.Admin.AddSilderActivity
import com.ralnodex.schoolmanagementsystem.Network.model.Banner.BannerListDatum
import com.ralnodex.schoolmanagementsystem.R

class BannerItemAdapter(
    private var arrayList: List<BannerListDatum>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<BannerItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide shows the placeholder drawable in the ImageView until the image from bannerImage
        // has loaded.
        var requestBuilder = Glide.with(context)
            .load("" + arrayList[position].bannerImage)
            .placeholder(context.resources.getDrawable(R.drawable.ic_engineer))
        requestBuilder.into(holder.itemView.findViewById<ImageView>(R.id.banner_img))
        holder.itemView.findViewById<ImageView>(R.id.edit).setOnClickListener {
            var intent = Intent(context, AddSilderActivity::class.java)
            // Starting an activity from a Context that is not an Activity requires this flag, so
            // the click works whatever context the adapter holds.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            // All three extras are sent as strings, and the empty-string prefix turns the id and
            // link into text even when they are null.
            intent.putExtra("Banner_link", "" + arrayList[position].bannerImage)
            intent.putExtra("Banner_id", "" + arrayList[position].bannerId)
            intent.putExtra("Edit", "yes")
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .banner_detail_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
