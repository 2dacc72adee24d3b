/*
 * Shows a list of SubSubFolderListDatum entries as rows of folder_item_layout, each labelled with
 * subSubFolderName. Tapping a row's name opens StudyMaterialActivity. The intent carries every
 * ancestor id and name held by the adapter (batch, chapter, folder, sub-folder), plus the tapped
 * entry's own id and name, all as string extras. Tapping the menu icon hands the entry's id and
 * name to the hosting SubSubFolderActivity for editing. The menu icon is hidden for user_type "4".
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubSubFolderActivity
import com.ralnodex.schoolmanagementsystem.Network.model.SubSubFolder.SubSubFolderListDatum
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.folder_item_layout.view.*

class SubSubFolderItemAdapter(private var arrayList: List<SubSubFolderListDatum>, var batch_id:String,
                              var chapter_id:String,var folder_id:String,var sub_folder_id:String,
                              var subject_name:String, var chapter_name:String, var folder_name:String,
                              var sub_folder_name:String,private val context: Context, private var user_type:String) : RecyclerView.Adapter<SubSubFolderItemAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubSubFolderItemAdapter.ViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.folder_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A null subSubFolderName is rendered as the text "null", because of the string
        // concatenation.
        holder.itemView.btn_folder.text =""+arrayList[position].subSubFolderName
        holder.itemView.folder_rel.setBackgroundDrawable(context.resources.getDrawable(R.drawable.square_folder_shape))

         // user_type is constant per adapter, so hiding here gives every row the same state and
         // recycled views stay consistent.
         if (user_type.equals("4")) {

             holder.itemView.menu_img.visibility = View.GONE

         }


        //link to Study_Material_Screen
        holder.itemView.btn_folder.setOnClickListener {

            val intent = Intent(context, StudyMaterialActivity::class.java)
            // Lets the launch work even when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("Batch_id",""+batch_id)
            intent.putExtra("Chapter_id",""+chapter_id)
            intent.putExtra("Folder_id",""+folder_id)
            intent.putExtra("Sub_Folder_id",""+sub_folder_id)
            intent.putExtra("Subject_name",""+subject_name)
            intent.putExtra("Chapter_name",""+chapter_name)
            intent.putExtra("Folder_name",""+folder_name)
            intent.putExtra("Sub_folder_name",""+sub_folder_name)
            // The last two extras are the only per-row values; the receiving screen gets the full
            // folder path through the earlier keys.
            intent.putExtra("Sub_sub_folder_name",""+arrayList[position].subSubFolderName)
            intent.putExtra("Sub_Sub_Folder_id",""+arrayList[position].subSubFolderId)
            context.startActivity(intent)

        }


        holder.itemView.menu_img.setOnClickListener {

            // The edit dialog is only available from SubSubFolderActivity; from any other context
            // the menu tap is ignored. The smart cast is what allows calling
            // edit_folder_type_dialogbox.
            if (context is SubSubFolderActivity) {
                val id = arrayList[position].subSubFolderId
                val name = arrayList[position].subSubFolderName

                context.edit_folder_type_dialogbox(id, name)

            }
        }






    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
