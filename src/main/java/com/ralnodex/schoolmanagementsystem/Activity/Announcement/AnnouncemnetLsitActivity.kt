/*
 * Loads the selected batch's announcements into a RecyclerView and sends add, edit and delete
 * requests for them. Every request carries the Auth_ID, Auth_Token and Ins_id stored in "School
 * App" preferences, plus User_Type and Links.selected_batch_id. The bottom sheet collects input
 * and hands it to one of three senders. All three go through api_calling_for_change, which reloads
 * the list when the server reports success, so the rows always come from a fresh server list after
 * a change. init must run before any request because it sets User_Type.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Announcement

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.cymevia.logisticbookingapp.Adpater.AnnoucementListItemAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.AnnouncementList.GetAnnouncementListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.activity_announcemnet_lsit.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The batch's announcements. Staff add one from the add button and edit or delete one by tapping
 * its row (AnnoucementListItemAdapter calls add_announcement_dialogbox); students only read.
 */
class AnnouncemnetLsitActivity : AppCompatActivity() {
    /**
     * Set in init from preferences. It is sent with every request and passed to the adapter, and
     * "4" hides the add button.
     */
    var User_Type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives dark status-bar icons. The FLAG_SECURE set below keeps the window out of
        // screenshots and off non-secure displays.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_announcemnet_lsit)

        // The order matters: init sets User_Type and the layout manager, which the list request
        // and its adapter rely on.
        init()
        click_fun()
        api_calling_for_announcement_list()
    }

    private fun init() {
        val sharedPref: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        User_Type = sharedPref.getString("User_Type", "").toString()
        announcement_rv_list.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        // User_Type "4" gets no add button. Row taps are handled by the adapter, which receives
        // User_Type as well.
        if (User_Type == "4") {
            add_announcement_fab.visibility = View.GONE
        }
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        add_announcement_fab.setOnClickListener {
            // Passes an empty id, title and description. The id is used only by the delete icon,
            // which is made visible only in edit mode.
            add_announcement_dialogbox(false, "", "", "")
        }
    }

    /** Add (is_edit false) or edit/delete (is_edit true) one announcement in a bottom sheet. */
    fun add_announcement_dialogbox(
        is_edit: Boolean,
        announcementId: String?,
        title: String?,
        description: String?
    ) {
        // A new sheet is built on every call. Each findViewById(...)!! requires the id to exist in
        // add_announcement_bottom_sheet_layout, or it throws.
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.add_announcement_bottom_sheet_layout)
        val et_title = dialog.findViewById<EditText>(R.id.et_announcement_title)!!
        val et_description = dialog.findViewById<EditText>(R.id.et_announcement_description)!!

        if (is_edit) {
            dialog.findViewById<TextView>(R.id.announcement_dialog_title_txt)!!.text =
                "" + resources.getString(R.string.lbl_edit_announcement)
            dialog.findViewById<ImageView>(R.id.delete_announcement_icon)!!.visibility = View.VISIBLE
            et_title.setText("" + title)
            et_description.setText("" + description)
        }

        // The listener is attached in both modes, but only the edit branch above makes the icon
        // visible.
        dialog.findViewById<ImageView>(R.id.delete_announcement_icon)!!.setOnClickListener {
            dialog.dismiss()
            api_calling_for_delete_announcement("" + announcementId)
        }

        dialog.findViewById<Button>(R.id.btn_submit_announcement)!!.setOnClickListener {
            val title_error = dialog.findViewById<TextView>(R.id.et_announcement_title_error)!!
            val description_error = dialog.findViewById<TextView>(R.id.et_announcement_description_error)!!
            // The checks run in order and stop at the first empty field. isEmpty does not trim, so
            // a title of only spaces passes.
            if (et_title.text.toString().isEmpty()) {
                title_error.text = resources.getString(R.string.title_error)
            } else if (et_description.text.toString().isEmpty()) {
                title_error.text = null
                description_error.text = resources.getString(R.string.description_error)
            } else {
                title_error.text = null
                description_error.text = null
                // The sheet closes before the request is sent, so a failed request shows only a
                // Snackbar and the typed text is gone.
                dialog.dismiss()
                if (is_edit) {
                    api_calling_for_edit_announcement(
                        "" + announcementId, et_title.text.toString(), et_description.text.toString()
                    )
                } else {
                    api_calling_for_add_announcement(et_title.text.toString(), et_description.text.toString())
                }
            }
        }
        dialog.show()
    }

    private fun api_calling_for_announcement_list() {
        // The loading view stays until either callback runs, and each callback hides it first.
        loading_layout.visibility = View.VISIBLE
        val sharedPref: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = sharedPref.getString("Auth_ID", "")
        val Auth_Token = sharedPref.getString("Auth_Token", "")
        val Ins_id = sharedPref.getString("Ins_id", "")

        // Links.selected_batch_id is read at call time, so the list is for whichever batch Links
        // holds at that moment.
        ServiceCall.callGetAnnouncementList(this, Auth_ID, Auth_Token, User_Type, Ins_id, Links.selected_batch_id)
            .enqueue(object : Callback<GetAnnouncementListBaseResponse> {
                override fun onFailure(call: Call<GetAnnouncementListBaseResponse>, t: Throwable) {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<GetAnnouncementListBaseResponse>,
                    response: Response<GetAnnouncementListBaseResponse>
                ) {
                    loading_layout.visibility = View.GONE
                    // Requires both an HTTP success and a body whose success is 1. A null body
                    // makes the ?. chain null, which fails the comparison and takes the else
                    // branch. A null announcementData becomes an empty list.
                    if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                        // The adapter is given this activity: its rows call add_announcement_dialogbox.
                        announcement_rv_list.adapter = AnnoucementListItemAdapter(
                            User_Type, response.body()!!.announcementData ?: ArrayList(), this@AnnouncemnetLsitActivity
                        )
                    } else {
                        // Covers both HTTP errors and replies whose success is not 1. Any adapter
                        // already set stays in place.
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            })
    }

    private fun api_calling_for_add_announcement(title: String, description: String) {
        val sharedPref: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Uses the same credentials and batch as the list request, read again from preferences on
        // each call.
        api_calling_for_change(
            ServiceCall.callAddAnnouncement(
                this, sharedPref.getString("Auth_ID", ""), sharedPref.getString("Auth_Token", ""),
                User_Type, sharedPref.getString("Ins_id", ""), Links.selected_batch_id, title, description
            )
        )
    }

    private fun api_calling_for_edit_announcement(announcementId: String, title: String, description: String) {
        val sharedPref: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // The edit call takes the same fields as the add call, plus the id of the announcement
        // being edited.
        api_calling_for_change(
            ServiceCall.callEditAnnouncement(
                this, sharedPref.getString("Auth_ID", ""), sharedPref.getString("Auth_Token", ""),
                User_Type, sharedPref.getString("Ins_id", ""), Links.selected_batch_id, title, description,
                announcementId
            )
        )
    }

    private fun api_calling_for_delete_announcement(announcementId: String) {
        val sharedPref: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        api_calling_for_change(
            ServiceCall.callDeleteAnnouncement(
                this, sharedPref.getString("Auth_ID", ""), sharedPref.getString("Auth_Token", ""),
                User_Type, sharedPref.getString("Ins_id", ""), Links.selected_batch_id, announcementId
            )
        )
    }

    /** Sends an add, edit or delete, shows the server's message, and reloads the list on success. */
    private fun api_calling_for_change(call: Call<BaseResponse>) {
        loading_layout.visibility = View.VISIBLE
        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE
                // The server's message is shown whether or not the change succeeded, before any
                // reload starts.
                Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                    // The reload shows loading_layout again until the fresh list arrives.
                    api_calling_for_announcement_list()
                }
            }
        })
    }
}
