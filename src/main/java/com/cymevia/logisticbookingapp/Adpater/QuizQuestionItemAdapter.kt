/*
 * Renders each CreateQuestion as four lines of text: a numbered question, a single line with the
 * four options, the correct answer, and the positive and negative marks. There is no click
 * handling.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Model.CreateQuestion
import com.ralnodex.schoolmanagementsystem.R

/** The daily quiz's questions as the add-question form keeps them, one row a question. */
class QuizQuestionItemAdapter(
    private var arrayList: List<CreateQuestion>,
    private val context: Context,

    ) :
    RecyclerView.Adapter<QuizQuestionItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val question = arrayList[position]
        // Numbering starts at 1, so position 0 shows "1. " followed by the question text.
        holder.itemView.findViewById<TextView>(R.id.question_txt).text = "" + (position + 1) + ". " + question.question
        holder.itemView.findViewById<TextView>(R.id.options_txt).text =
            "A. " + question.optionA + "   B. " + question.optionB + "   C. " + question.optionC + "   D. " + question.optionD
        holder.itemView.findViewById<TextView>(R.id.correct_answer_txt).text = "Answer: " + question.correctAnswer
        // The minus sign is added here, so marks of 4 and 1 show as "+4 / -1". A negativeMarks
        // value that already carries a sign would show two minus signs.
        holder.itemView.findViewById<TextView>(R.id.marks_txt).text = "+" + question.positiveMarks + " / -" + question.negativeMarks
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view is inflated against parent without attaching it, so RecyclerView adds it and
        // the parent's layout params apply.
        val adapterLayout = LayoutInflater.from(context).inflate(
            R.layout
                .quiz_question_list_item_layout, parent, false
        )
        return ViewHolder(adapterLayout)
    }

}
