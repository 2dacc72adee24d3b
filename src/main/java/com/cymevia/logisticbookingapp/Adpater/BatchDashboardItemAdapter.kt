/*
 * Shows each batch's name and banner in the dashboard strip and keeps exactly one batch selected.
 * The init block copies the preselected batch's id into the shared Links.selected_batch_id. Each
 * tap clears every is_selected flag, sets the tapped batch's flag, writes its id to the same
 * shared field and redraws all rows so the highlight moves.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.batch_dashboard_item_layout.view.*

/**
 * The homes' batch strip. The selected batch is highlighted and is the one the batch-scoped screens
 * work on (Links.selected_batch_id): the preselected one at first, then each tapped one.
 */
class BatchDashboardItemAdapter(val list: MutableList<BatchListDatum>, val context: Context) :
    RecyclerView.Adapter<BatchDashboardItemAdapter.ViewHolder>() {

    init {
        // Only the first batch flagged is_selected sets the id. With none flagged,
        // Links.selected_batch_id keeps whatever value it already had.
        list.firstOrNull { it.is_selected }?.let { Links.selected_batch_id = "" + it.batchId }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.batch_dashboard_item_layout, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val batch = list[position]
        holder.itemView.batch_name.text = "" + batch.batchName
        Glide.with(context).load("" + batch.bannerImage)
            .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_engineer)).into(holder.itemView.batch_img)
        // The background is set in both branches because a recycled row would otherwise keep the
        // previous row's highlight.
        holder.itemView.setBackgroundColor(if (batch.is_selected) ContextCompat.getColor(context, R.color.start_selected_batch) else Color.TRANSPARENT)
        holder.itemView.setOnClickListener {
            for (item in list) item.is_selected = false
            batch.is_selected = true
            Links.selected_batch_id = "" + batch.batchId
            // Redraws every row, since both the old and the new selection change their background.
            notifyDataSetChanged()
        }
    }
}
