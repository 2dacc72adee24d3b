/*
 * Shows a list of SubFolderListDatum entries as rows of folder_item_layout, one row per entry,
 * each labelled with the entry's subFolderName. Tapping a row's name opens SubSubFolderActivity.
 * That launch carries the adapter-wide batch, chapter and folder ids and names, plus the tapped
 * entry's id and name, all as string extras. Tapping the row's menu icon asks the hosting
 * SubFolderActivity to edit that entry. When user_type is "4", the menu icon is hidden.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubFolderActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubSubFolderActivity
import com.ralnodex.schoolmanagementsystem.Network.model.SubFolder.SubFolderListDatum
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.folder_item_layout.view.*

class SubFolderItemAdapter(private var arrayList: List<SubFolderListDatum>, var batch_id:String,
                           var chapter_id:String,var folder_id:String,var subject_name:String,
                           var chapter_name:String,var folder_name:String, private val context: Context, private var user_type:String) : RecyclerView.Adapter<SubFolderItemAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubFolderItemAdapter.ViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.folder_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {




        // Concatenating with "" turns the value into a String, so a null subFolderName appears as
        // the text "null".
        holder.itemView.btn_folder.text =""+arrayList[position].subFolderName
        holder.itemView.folder_rel.setBackgroundDrawable(context.resources.getDrawable(R.drawable.square_folder_shape))


        // user_type is fixed for the adapter, so every bound row gets the same menu visibility and
        // recycled views never need it restored.
        if (user_type.equals("4")){
            holder.itemView.menu_img.visibility= View.GONE
        }


        //link to Sub_folder_Screen
        holder.itemView.btn_folder.setOnClickListener {

            val intent = Intent(context, SubSubFolderActivity::class.java)
            // Needed because context is only typed as Context and may not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("Batch_id",""+batch_id)
            intent.putExtra("Chapter_id",""+chapter_id)
            intent.putExtra("Folder_id",""+folder_id)
            // Only the sub-folder id and name come from the tapped row; the other extras are the
            // same for every row.
            intent.putExtra("Sub_Folder_id",""+arrayList[position].subFolderId)
            intent.putExtra("Subject_name",""+subject_name)
            intent.putExtra("Chapter_name",""+chapter_name)
            intent.putExtra("Folder_name",""+folder_name)
            intent.putExtra("Sub_folder_name",""+arrayList[position].subFolderName)
            context.startActivity(intent)

        }


        holder.itemView.menu_img.setOnClickListener {

            // The smart cast allows calling the activity's dialog; with any other context the tap
            // does nothing.
            if (context is SubFolderActivity) {
                val id = arrayList[position].subFolderId
                val name = arrayList[position].subFolderName

                context.edit_folder_type_dialogbox(id, name)

            }
        }


    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
