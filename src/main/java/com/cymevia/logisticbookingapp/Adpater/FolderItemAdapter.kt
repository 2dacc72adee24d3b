/*
 * Shows each folder of a chapter as a button, with a menu icon for users other than "4". The
 * button opens SubFolderActivity with the batch, chapter and subject values the adapter was built
 * with, plus the tapped folder's id and name. The menu hands that folder's id and name to the
 * hosting FolderNameActivity's edit_folder_type_dialogbox. batch_id, chapter_id, subject_name and
 * chapter_name are the same for every row and are only passed along.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.FolderNameActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubFolderActivity
import com.ralnodex.schoolmanagementsystem.Network.model.FolderList.FolderListDatum
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.folder_item_layout.view.*

class FolderItemAdapter(private var arrayList: List<FolderListDatum>, var batch_id:String,
                        var chapter_id:String, var subject_name:String, var chapter_name:String,
                        private val context: Context, private var user_type:String) : RecyclerView.Adapter<FolderItemAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderItemAdapter.ViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.folder_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.btn_folder.text =""+arrayList[position].folderName
        // The background is set on every bind, so every recycled row gets the same square folder
        // shape.
        holder.itemView.folder_rel.setBackgroundDrawable(context.resources.getDrawable(R.drawable.square_folder_shape))

        // Students get no edit menu.
        if (user_type.equals("4")){
            // This only hides the icon. For any other user type the icon keeps the visibility it
            // was inflated with.
            holder.itemView.menu_img.visibility= View.GONE
        }

        //link to Sub_folder_Screen
        holder.itemView.btn_folder.setOnClickListener {

            // SubFolderActivity reads the names with a lowercase n.
            val intent = Intent(context, SubFolderActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("Batch_id",""+batch_id)
            intent.putExtra("Chapter_id",""+chapter_id)
            // The folder id and name come from the tapped row. The other extras are the adapter's
            // fixed constructor values.
            intent.putExtra("Folder_id",""+arrayList[position].folderId)
            intent.putExtra("Subject_name",""+subject_name)
            intent.putExtra("Chapter_name",""+chapter_name)
            intent.putExtra("Folder_name",""+arrayList[position].folderName)
            context.startActivity(intent)

        }

        holder.itemView.menu_img.setOnClickListener {

            // Renaming goes through the hosting FolderNameActivity.
            if (context is FolderNameActivity) {
                // If the adapter is hosted by any other context, the menu tap does nothing. Both
                // values go as strings, so a null name arrives as "null".
                context.edit_folder_type_dialogbox(""+arrayList[position].folderId, ""+arrayList[position].folderName)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
