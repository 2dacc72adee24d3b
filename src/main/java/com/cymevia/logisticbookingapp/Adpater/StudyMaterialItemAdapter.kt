/*
 * Lists the study materials of whichever folder level the host screen shows, and handles open,
 * rename, delete and video download for each row. The host activity's type decides two things. It
 * selects how a material opens, and level() uses it to build the five ids that identify the level.
 * A rename or delete goes through api_calling_for_change. On success, that method reloads the list
 * and puts a fresh adapter on the attached RecyclerView. Feedback and the loading overlay use
 * views the host activity must provide as main_layout and loading_layout; when they are missing,
 * that feedback is skipped.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.FolderNameActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubFolderActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubSubFolderActivity
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.StudyMaterial.GetStudyMaterilBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.study_material_item_layout.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File
import java.net.URL

/**
 * The study material of one level (chapter, folder, sub-folder or sub-sub-folder). A tap opens the
 * material by its type; staff rename and delete it; a video link can be downloaded for offline
 * viewing in DownloadVideoActivity.
 */
class StudyMaterialItemAdapter(private val arrayList: List<StudyMaterialList>, private val context: Context) : RecyclerView.Adapter<StudyMaterialItemAdapter.ViewHolder>() {

    /**
     * Set when the adapter is attached, so that a reload can replace the adapter on the same list
     * view.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * RecyclerView calls this on attachment; until then recyclerView stays null and a reload
     * cannot swap adapters.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyMaterialItemAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.study_material_item_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * The row's controls are wired on every bind, with each listener capturing that row's
     * material.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val material = arrayList[position]
        holder.itemView.material_name_txt.text = "" + material.studyMaterialName
        holder.itemView.material_type_txt.text = "" + material.studyMaterialFileType

        // Students get no edit or delete.
        if (context.getSharedPreferences("School App", Context.MODE_PRIVATE).getString("User_Type", "").equals("4")) {
            holder.itemView.material_edit_img.visibility = View.GONE
            holder.itemView.material_delete_img.visibility = View.GONE
        }
        // The type must equal "video link" exactly; any other type, including a different case,
        // hides download.
        holder.itemView.material_download_img.visibility =
            if (material.studyMaterialFileType.equals("video link")) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            open_material(material)
        }
        holder.itemView.material_edit_img.setOnClickListener {
            edit_material_dialogbox(material)
        }
        // Delete sends the material id with the stored credentials; there is no confirmation step
        // before the call.
        holder.itemView.material_delete_img.setOnClickListener {
            val sp = context.getSharedPreferences("School App", Context.MODE_PRIVATE)
            api_calling_for_change(
                ServiceCall.callDeleteStudyMaterial(context, sp.getString("Auth_ID", ""), sp.getString("Auth_Token", ""),
                    sp.getString("Ins_id", ""), sp.getString("User_Type", ""), "" + material.studyMaterialId)
            )
        }
        // Download only appears for video links, so this handler only runs for them.
        holder.itemView.material_download_img.setOnClickListener {
            download_video(material)
        }
    }

    /** SubSubFolderActivity shows a material in its own viewers; elsewhere the platform opens it. */
    private fun open_material(material: StudyMaterialList) {
        // Prefixing with "" makes a null file path the string "null", which is then opened or
        // parsed.
        val url = "" + material.studyMaterialFile
        // Inside SubSubFolderActivity the type chooses the viewer, and every type other than
        // photo, audio or video link opens as a document.
        if (context is SubSubFolderActivity) {
            when (material.studyMaterialFileType) {
                "photo" -> context.open_image(url)
                "audio" -> context.play_audio(url)
                "video link" -> context.open_video(url)
                else -> context.open_doc(url)
            }
        } else {
            // Elsewhere the URL goes to any app that handles ACTION_VIEW; NEW_TASK lets this start
            // from a non-Activity context.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /** The ids of the level the host screen shows: batch, chapter, folder, sub-folder, sub-sub-folder. */
    private fun level(): Array<String> = when (context) {
        is FolderNameActivity -> arrayOf(context.batch_id, context.chapter_id, "0", "0", "0")
        is SubFolderActivity -> arrayOf(context.batch_id, context.chapter_id, context.folder_id, "0", "0")
        is SubSubFolderActivity -> arrayOf(context.batch_id, context.chapter_id, context.folder_id, context.sub_folder_id, "0")
        is StudyMaterialActivity -> arrayOf(context.batch_id, context.chapter_id, context.folder_id, context.sub_folder_id, context.sub_sub_folder_id)
        else -> arrayOf("0", "0", "0", "0", "0")
    }

    /** Renames a material; its type, attempts, link and level stay as they are. */
    private fun edit_material_dialogbox(material: StudyMaterialList) {
        // Reuses the add-folder bottom sheet and retitles it with the edit_folder string.
        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.add_folder_name_bottom_sheet)
        dialog.findViewById<TextView>(R.id.edit_folder_name_txt)!!.text = "" + context.resources.getString(R.string.edit_folder)
        // Prefills the current name so the user edits it rather than retyping it.
        dialog.findViewById<EditText>(R.id.et_folder_name)!!.setText("" + material.studyMaterialName)
        dialog.findViewById<RelativeLayout>(R.id.btn_submit_folder_rel)!!.setOnClickListener {
            val name = dialog.findViewById<EditText>(R.id.et_folder_name)!!.text.toString()
            // Only a zero-length name is rejected; a name of spaces passes through to the server.
            if (name.length == 0) {
                dialog.findViewById<TextView>(R.id.tl_folder_name)!!.error = context.resources.getString(R.string.folder_error)
            } else {
                // The sheet closes before the call, so errors appear as a snackbar rather than in
                // the sheet.
                dialog.dismiss()
                val sp = context.getSharedPreferences("School App", Context.MODE_PRIVATE)
                // The five level ids come from the host screen; an unknown host sends "0" for all
                // five.
                val ids = level()
                // A video link's link is the material's file.
                val video_link = if (material.studyMaterialFileType.equals("video link")) "" + material.studyMaterialFile else ""
                // The type, attempts and link are resent unchanged alongside the new name, so that
                // only the name differs.
                api_calling_for_change(
                    ServiceCall.callEditStudyMaterial(context, sp.getString("Auth_ID", ""), sp.getString("Auth_Token", ""),
                        sp.getString("Ins_id", ""), sp.getString("User_Type", ""), ids[0], ids[1], ids[2], ids[3], ids[4],
                        "" + material.studyMaterialId, name, "" + material.studyMaterialFileType,
                        "" + material.studyMaterialAttempts, video_link)
                )
            }
        }
        // The click handler is set before show, so the submit button is ready as soon as the sheet
        // appears.
        dialog.show()
    }

    /**
     * The safe cast yields null when the context is not an Activity or the id is absent, and
     * callers then skip the view.
     */
    private fun host_view(id: Int): View? = (context as? Activity)?.findViewById(id)

    /**
     * Snackbar needs a view to anchor to; without main_layout the message is dropped.
     */
    private fun show_message(message: String) {
        host_view(R.id.main_layout)?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }

    /** Sends a rename or delete; on success the list reloads. */
    private fun api_calling_for_change(call: Call<BaseResponse>) {
        // The overlay is shown before enqueue and hidden in both callbacks, so every outcome
        // clears it.
        host_view(R.id.loading_layout)?.visibility = View.VISIBLE
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                host_view(R.id.loading_layout)?.visibility = View.GONE
                // The server message is shown for every response; a missing body shows "null".
                show_message("" + response.body()?.message)
                // A reload needs both an HTTP success and success equal to 1; otherwise the
                // current list stays.
                if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                    api_calling_for_study_material()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                host_view(R.id.loading_layout)?.visibility = View.GONE
                show_message("" + t.message)
            }
        })
    }

    /**
     * Re-fetches the same level's list. This call passes User_Type ahead of Ins_id, the opposite
     * order to the edit and delete calls.
     */
    private fun api_calling_for_study_material() {
        val sp = context.getSharedPreferences("School App", Context.MODE_PRIVATE)
        val ids = level()
        ServiceCall.callStudyMaterilList(context, sp.getString("Auth_ID", ""), sp.getString("Auth_Token", ""),
            sp.getString("User_Type", ""), sp.getString("Ins_id", ""), ids[0], ids[1], ids[2], ids[3], ids[4])
            .enqueue(object : Callback<GetStudyMaterilBaseResponse> {
                override fun onResponse(call: Call<GetStudyMaterilBaseResponse>, response: Response<GetStudyMaterilBaseResponse>) {
                    // The checks before !! guarantee a non-null body and list, so those assertions
                    // cannot throw here.
                    if (response.isSuccessful && response.body()?.success?.toInt() == 1 && response.body()!!.studyMaterialList != null) {
                        // A new adapter on the list, as the screens do on each load: the screen may
                        // have put another adapter there since this one was made.
                        Links.Study_Material_list = response.body()!!.studyMaterialList
                        // If the adapter was never attached, recyclerView is null and the new list
                        // is stored but not shown.
                        recyclerView?.adapter = StudyMaterialItemAdapter(Links.Study_Material_list, context)
                    } else {
                        show_message("" + response.body()?.message)
                    }
                }

                // Network errors show the throwable's message; the list is left as it was.
                override fun onFailure(call: Call<GetStudyMaterilBaseResponse>, t: Throwable) {
                    show_message("" + t.message)
                }
            })
    }

    /** Downloads a video link's file into the folder DownloadVideoActivity lists. */
    private fun download_video(material: StudyMaterialList) {
        // Creates the video folder before the file path is built, so that the output stream has a
        // directory to write into.
        Links.create_folder(context)
        // Slashes in the name become underscores so the name cannot add subfolders. For example,
        // "Unit 1/Intro" becomes "Unit 1_Intro.mp4". A second download with the same name
        // overwrites the file.
        val file = File(Links.video_folder, ("" + material.studyMaterialName).replace('/', '_') + ".mp4")
        host_view(R.id.loading_layout)?.visibility = View.VISIBLE
        // The copy runs on a plain thread, because Android forbids network I/O on the main thread.
        Thread {
            val message = try {
                // The use blocks close both the input and output streams whether the copy succeeds
                // or throws.
                URL("" + material.studyMaterialFile).openStream().use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                context.resources.getString(R.string.video_downloaded)
            } catch (e: Exception) {
                // Any failure deletes the partial file, and the exception's message becomes the
                // message shown.
                file.delete()
                "" + e.message
            }
            // The result is posted to the main looper, because views may only be changed on the
            // main thread.
            Handler(Looper.getMainLooper()).post {
                host_view(R.id.loading_layout)?.visibility = View.GONE
                show_message(message)
            }
        }.start()
    }

    /**
     * Empty holder; views are reached through synthetic properties on itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
