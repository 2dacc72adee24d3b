/*
 * Fills each result row with the question number, the correct and incorrect marks, the section
 * name, and the question and explanation HTML. The four option views are keyed by the letters A to
 * D. Each bind resets all four options, then styles the submitted letter as wrong and then the
 * answer key as correct, so a right submission ends up with the correct style.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Network.model.CheckTestResult.TestQuestionListDatum
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.question_student_item_layout.view.*
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

/**
 * Each question of an attempt: marks, section, question and explanation, the right option
 * highlighted and the student's own answer (a wrong one marked as wrong; "0" means skipped).
 */
class QuestionListStudentItemAdapter(
    private var arrayList: List<TestQuestionListDatum>, private val context: Context
) : RecyclerView.Adapter<QuestionListStudentItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.question_student_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val question = arrayList[position]
        holder.itemView.question_no_txt.text = "" + (position + 1)
        holder.itemView.marks_txt.text = "" + question.khcCorrectMarks
        holder.itemView.negative_marks_txt.text = "" + question.khcIncorrectMarks
        holder.itemView.section_name_txt.text = "" + question.sectionName
        // HtmlHttpImageGetter fetches images referenced in the HTML over HTTP and shows them in
        // that TextView.
        holder.itemView.question_detail_txt.setHtml(question.khcMainHtml, HtmlHttpImageGetter(holder.itemView.question_detail_txt))
        holder.itemView.explanation_detail_txt.setHtml(question.khcExplanationHtml, HtmlHttpImageGetter(holder.itemView.explanation_detail_txt))

        // The keys are the letters that submittedAnswer and khcAnswer are compared against. Any
        // other value matches no option view.
        val options = mapOf("A" to holder.itemView.answer_a_txt, "B" to holder.itemView.answer_b_txt,
            "C" to holder.itemView.answer_c_txt, "D" to holder.itemView.answer_d_txt)
        // Rows are recycled, so every option is reset before the answers are marked.
        for (option in options.values) {
            style(option, R.drawable.answer_border, R.color.textHeader)
        }
        val submitted = "" + question.submittedAnswer
        // This runs before the correct style, so when the submitted letter equals khcAnswer the
        // correct style overwrites the wrong one. With "B" submitted and "B" as the answer, option
        // B shows as correct.
        options[submitted]?.let { style(it, R.drawable.wrong_answer_border, R.color.white) }
        // If khcAnswer is not one of A to D, no option is marked correct.
        options["" + question.khcAnswer]?.let { style(it, R.drawable.correct_answer_border, R.color.white) }

        // Any submitted value outside A to D, such as "0" or a null turned into "null", shows as
        // Skipped.
        holder.itemView.your_answer_txt.text =
            if (options.containsKey(submitted)) "Your answer: " + submitted else "Skipped"
    }

    /**
     * Applies a border drawable and a text colour resource to one option view. The same call both
     * resets an option and marks it.
     */
    private fun style(option: TextView, background: Int, color: Int) {
        option.background = context.resources.getDrawable(background)
        option.setTextColor(context.resources.getColor(color))
    }
}
