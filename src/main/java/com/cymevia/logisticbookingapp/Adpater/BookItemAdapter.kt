/*
 * Binds each book's thumbnail, name and added date, and gives the row two actions. A tap on the
 * row parses bookFile as a URI and starts ACTION_VIEW on it. For users other than "4", the edit
 * icon opens AddBookActivity in edit mode and passes only the row's position, as a string, not any
 * id of the book.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ralnodex.schoolmanagementsystem.Activity.Book.AddBookActivity
import com.ralnodex.schoolmanagementsystem.Network.model.BookList.AnnouncementDatum
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.book_item_layout.view.*

/**
 * BookListActivity's rows: thumbnail, name and date; a tap opens the book's file in the platform
 * viewer, and staff get an edit action that opens AddBookActivity on this position.
 */
class BookItemAdapter(var user_type: String, private var arrayList: List<AnnouncementDatum>, private val context: Context) :
    RecyclerView.Adapter<BookItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.book_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context)
            .load("" + arrayList[position].bookThumbnail)
            .placeholder(context.resources.getDrawable(R.drawable.defaul_bg))
            .into(holder.itemView.book_thumb_img)
        holder.itemView.book_name_txt.text = "" + arrayList[position].bookName
        holder.itemView.book_date_txt.text = "" + arrayList[position].bookAddedDate

        holder.itemView.book_rel.setOnClickListener {
            // The file URL is parsed as it is. A null bookFile becomes the string "null".
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("" + arrayList[position].bookFile))
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        // Students read the books; staff also edit them
        if (user_type == "4") {
            // This only hides the icon. For any other user type the icon keeps the visibility it
            // was inflated with.
            holder.itemView.edit_img.visibility = View.GONE
        }
        holder.itemView.edit_img.setOnClickListener {
            val intent = Intent(context, AddBookActivity::class.java)
            intent.putExtra("Edit", "yes")
            // The position is captured at bind time and sent as text, so the first row sends "0".
            intent.putExtra("position", "" + position)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
