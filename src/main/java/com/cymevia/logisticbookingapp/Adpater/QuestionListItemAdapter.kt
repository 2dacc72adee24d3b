/*
 * Lists test questions together with their explanations. Each row shows its 1-based number, the
 * marks for a correct and an incorrect answer, the question and the explanation rendered from
 * HTML, and four answer options with the correct one highlighted. Data flows only from the list
 * given to the constructor into the views filled in onBindViewHolder. There are no click handlers.
 * Images in both HTML blocks are fetched through HtmlHttpImageGetter, and each getter is tied to
 * the text view that shows its block.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionListDatum
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.question_test_item_layout.view.*

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

public class QuestionListItemAdapter(arrayList: List<TestQuestionListDatum>, context: Context) :
    RecyclerView.Adapter<QuestionListItemAdapter.ViewHolder>() {

    private var arrayList : List<TestQuestionListDatum>
    private val context: Context
    init {
        this.arrayList = arrayList
        this.context = context
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.question_test_item_layout, parent, false);
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int){

        // Position 0 shows "1" and position 9 shows "10". The number comes from the row's
        // position, not from any field of the item.
        holder.itemView.question_no_txt.setText("" + (position+1))
        holder.itemView.marks_txt.setText("" + arrayList.get(position).khcCorrectMarks)
        holder.itemView.negative_marks_txt.setText("" + arrayList.get(position).khcIncorrectMarks)

        var res = arrayList.get(position).khcMainHtml
        // A new getter is created on each bind and tied to this view, so images from this
        // question's HTML are drawn into the view that shows this row.
        holder.itemView.question_detail_txt.setHtml(res, HtmlHttpImageGetter(holder.itemView.question_detail_txt))

        var explanation = arrayList.get(position).khcExplanationHtml
        // The explanation gets its own getter, tied to explanation_detail_txt, so its images are
        // drawn into the explanation view and not the question view.
        holder.itemView.explanation_detail_txt.setHtml(explanation, HtmlHttpImageGetter(holder.itemView.explanation_detail_txt))

        // Reset all answers to the default style before highlighting the correct one
        holder.itemView.answer_a_txt.setBackground(context.resources.getDrawable(R.drawable.answer_border))
        // Rows are reused. Without restoring all four options first, a recycled row would still
        // show the previous question's highlighted answer next to the new one.
        holder.itemView.answer_a_txt.setTextColor(context.resources.getColor(R.color.textHeader))

        holder.itemView.answer_b_txt.setBackground(context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.answer_b_txt.setTextColor(context.resources.getColor(R.color.textHeader))

        holder.itemView.answer_c_txt.setBackground(context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.answer_c_txt.setTextColor(context.resources.getColor(R.color.textHeader))

        holder.itemView.answer_d_txt.setBackground(context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.answer_d_txt.setTextColor(context.resources.getColor(R.color.textHeader))


        // The comparison is exact and case-sensitive, so a lowercase "b" does not match "B".
        if(arrayList.get(position).khcAnswer.equals("A")){

            holder.itemView.answer_a_txt.setBackground(context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.answer_a_txt.setTextColor(context.resources.getColor(R.color.white))
        }else if(arrayList.get(position).khcAnswer.equals("B")){
            holder.itemView.answer_b_txt.setBackground(context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.answer_b_txt.setTextColor(context.resources.getColor(R.color.white))

        }else if(arrayList.get(position).khcAnswer.equals("C")){
            holder.itemView.answer_c_txt.setBackground(context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.answer_c_txt.setTextColor(context.resources.getColor(R.color.white))

        }else{
            // This branch runs for "D" and for every value that is not exactly "A", "B" or "C".
            holder.itemView.answer_d_txt.setBackground(context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.answer_d_txt.setTextColor(context.resources.getColor(R.color.white))

        }



    }

    public class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
