/*
 * Shows a result's per-section counts, with one row of sectional_summary_item_layout per
 * SectionalSummary. Each bind copies the section id and the attempted, correct, incorrect and
 * skipped counts into text views reached through Kotlin synthetic properties. It has no click
 * handling and no state beyond the list.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Network.model.AdminSideTestResultPreview.SectionalSummary
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.sectional_summary_item_layout.view.*

/** One row per section of a result: attempted, correct, incorrect and skipped questions. */
class SectionalSummaryItemAdapter(
    private var arrayList: List<SectionalSummary>, private val context: Context
) : RecyclerView.Adapter<SectionalSummaryItemAdapter.ViewHolder>() {

    // Empty holder; the synthetic view properties on itemView do the lookups.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    // Inflates against the parent without attaching, as RecyclerView requires.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.sectional_summary_item_layout, parent, false)
        return ViewHolder(view)
    }

    // Each field is written independently, so a null count shows as "null" in its own cell only.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The counts are Longs that may be null; "" + shows them as text.
        holder.itemView.section_id_txt.text = "" + arrayList[position].sectionId
        holder.itemView.section_attempted_txt.text = "" + arrayList[position].sectionAttempted
        holder.itemView.section_correct_txt.text = "" + arrayList[position].sectionCorrect
        holder.itemView.section_incorrect_txt.text = "" + arrayList[position].sectionIncorrect
        holder.itemView.section_skipped_txt.text = "" + arrayList[position].sectionSkipped
    }
}
