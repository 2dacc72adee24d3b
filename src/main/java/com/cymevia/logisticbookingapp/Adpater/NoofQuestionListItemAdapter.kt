/*
 * Numbers each question from 1. The question whose is_selected is set gets the correct-answer
 * border and white text, and every other question gets the plain border. A tap makes the tapped
 * question the only selected one, redraws the strip and, when the host is QuestionAnswerActivity,
 * passes the zero-based position to set_cout. The selection is stored on the question objects, so
 * it survives view recycling.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Activity.Test.QuestionAnswerActivity
import com.ralnodex.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionListDatum
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.no_of_question_item_layout.view.*

/**
 * The strip of question numbers above a test. A tap marks that number and jumps the screen to the
 * question through QuestionAnswerActivity.set_cout.
 */
class NoofQuestionListItemAdapter(
    private var arrayList: List<TestQuestionListDatum>, private val context: Context
) : RecyclerView.Adapter<NoofQuestionListItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.no_of_question_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The label is position + 1, so position 0 shows "1".
        holder.itemView.question_number_txt.text = "" + (position + 1)
        // Both branches set the background and the text colour, so a recycled row never keeps
        // another row's highlight.
        if (arrayList[position].is_selected) {
            holder.itemView.question_number_txt.background = context.resources.getDrawable(R.drawable.correct_answer_border)
            holder.itemView.question_number_txt.setTextColor(context.resources.getColor(R.color.white))
        } else {
            holder.itemView.question_number_txt.background = context.resources.getDrawable(R.drawable.answer_border)
            holder.itemView.question_number_txt.setTextColor(context.resources.getColor(R.color.textHeader))
        }

        holder.itemView.question_number_txt.setOnClickListener {
            // Sets the flag on every item and makes it true only at the tapped index. A tap at
            // position 2 among five questions gives false, false, true, false, false.
            for (i in 0..arrayList.size - 1) {
                arrayList[i].is_selected = i == position
            }
            // Redraws all rows, because the previously selected row changes too.
            notifyDataSetChanged()
            // With any other host, only the highlight changes.
            if (context is QuestionAnswerActivity) {
                context.set_cout(position)
            }
        }
    }
}
