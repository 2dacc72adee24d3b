/*
 * Runs a live class screen. init reads the extras, shows the staff button when allowed and fetches
 * the chat once. A self-reposting runnable then fetches the chat on a fixed interval until
 * onDestroy removes it, and each fetch replaces chat_list, rebuilds the adapter and scrolls to the
 * newest message. Sending posts the typed text, plus an image if one was picked, and on success
 * clears the input and fetches at once. Every network callback returns early once the activity is
 * destroyed.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Live

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Adapter.LiveMSGItemAdapter
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.GetLiveClassChat.GetLiveClassChatBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.GetLiveClassChat.LiveClassChat
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.activity_chat.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * A joined live class: its name and teacher, the stream link (opened in whatever app views it),
 * and the class chat, refreshed every 10 s while the screen is open. Staff can open the class's
 * dashboard (EndStreamActivity) from here.
 */
class ChatActivity : AppCompatActivity() {
    /**
     * Poll period in milliseconds; 10000 gives one chat fetch every 10 s.
     */
    var refreshInterval: Long = 10000
    var live_class_id: String = ""
    var teacher_id: String = ""
    var url_link: String = ""
    /**
     * Replaced whole by each successful fetch, never appended to.
     */
    var chat_list: MutableList<LiveClassChat> = ArrayList()
    /**
     * The picked image to send with the next message; null means a text message.
     */
    var chat_File: File? = null
    /**
     * Request code for the gallery pick, checked in onActivityResult.
     */
    var RESULT_GALLERY_IMAGE: Int = 1
    val handlerChat = Handler()
    val chatPoll: Runnable = object : Runnable {
        override fun run() {
            // Reposting before the fetch keeps the cadence whatever the request does, so the loop
            // runs until its callbacks are removed.
            handlerChat.postDelayed(this, refreshInterval)
            api_calling_get_live_class_chat(live_class_id)
        }
    }

    private fun api_calling_get_live_class_chat(class_id: String) {
        val sharedpreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val auth_id: String? = sharedpreferences.getString("Auth_ID", "")
        val auth_token: String? = sharedpreferences.getString("Auth_Token", "")
        val user_type: String? = sharedpreferences.getString("User_Type", "")
        val ins_id: String? = sharedpreferences.getString("Ins_id", "")
        ServiceCall.callGetLiveClassChat(this, auth_id, auth_token, user_type, ins_id, class_id)
            .enqueue(object : Callback<GetLiveClassChatBaseResponse?> {
                override fun onResponse(call: Call<GetLiveClassChatBaseResponse?>, response: Response<GetLiveClassChatBaseResponse?>) {
                    // Answers can arrive after the screen has closed; returning here keeps them
                    // off destroyed views.
                    if (isDestroyed) return
                    if (response.isSuccessful) {
                        if (response.body()?.success?.toInt() == 1) {
                            // The adapter is rebuilt on every poll with the fresh list and the
                            // user type, then scrolled to the last message.
                            chat_list = response.body()!!.liveClassChat
                            chat_rv.adapter = LiveMSGItemAdapter(chat_list, applicationContext, "" + user_type)
                            chat_rv.scrollToPosition(chat_list.size - 1)
                        } else {
                            Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                        }
                    } else {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<GetLiveClassChatBaseResponse?>, t: Throwable) {
                    if (isDestroyed) return
                    Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
                }
            })
    }

    private fun api_calling_for_add_chat_message(message: String) {
        // Only sending shows loading_layout; the polls run without it.
        loading_layout.visibility = View.VISIBLE
        val sharedpreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val auth_id: String = sharedpreferences.getString("Auth_ID", "").toString()
        val auth_token: String = sharedpreferences.getString("Auth_Token", "").toString()
        val user_type: String = sharedpreferences.getString("User_Type", "").toString()
        val ins_id: String = sharedpreferences.getString("Ins_id", "").toString()
        val full_name: String = sharedpreferences.getString("FullName", "").toString()
        // The type is "image" when chat_File is set and "text" otherwise, and the sender's
        // FullName goes with it.
        ServiceCall.callAddLiveclassMes(
            this, auth_id, auth_token, user_type, ins_id, live_class_id, message,
            if (chat_File == null) "text" else "image", full_name, chat_File
        ).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (isDestroyed) return
                loading_layout.visibility = View.GONE
                // On success the input and picked image are cleared and the chat is fetched at
                // once rather than on the next tick. On failure they stay, so the user can send
                // again.
                if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                    et_message.setText("")
                    chat_File = null
                    selected_img.visibility = View.GONE
                    api_calling_get_live_class_chat(live_class_id)
                } else {
                    Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                if (isDestroyed) return
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        watch_live_btn.setOnClickListener {
            // ActivityNotFoundException means no installed app can view the link; it is reported
            // in a Snackbar.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url_link)))
            } catch (e: ActivityNotFoundException) {
                Snackbar.make(main_layout, resources.getString(R.string.link_open_error), Snackbar.LENGTH_LONG).show()
            }
        }
        end_stream_btn.setOnClickListener {
            // EndStreamActivity gets the class id under the same "Live_Class_id" key that this
            // screen reads.
            val intent = Intent(this, EndStreamActivity::class.java)
            intent.putExtra("Live_Class_id", "" + live_class_id)
            startActivity(intent)
        }
        attach_img.setOnClickListener {
            val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(pickPhoto, RESULT_GALLERY_IMAGE)
        }
        send_btn.setOnClickListener {
            // Blank or whitespace-only text is refused even when an image is picked; text that
            // passes is sent untrimmed.
            if (et_message.text.toString().trim().isEmpty()) {
                Snackbar.make(main_layout, resources.getString(R.string.message_error), Snackbar.LENGTH_LONG).show()
            } else {
                api_calling_for_add_chat_message(et_message.text.toString())
            }
        }
    }

    /**
     * With no cursor or no path in it, the raw URI path is used. Otherwise the DATA column of the
     * first row is read.
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path.toString()
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            // After moveToFirst an empty cursor is past its last row, and a missing DATA column
            // gives -1. Both fall back to the URI path, as does a null value in the column.
            result = (if (idx >= 0 && !cursor.isAfterLast) cursor.getString(idx) else null) ?: contentURI.path.toString()
            cursor.close()
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful gallery result carrying a URI replaces chat_File and shows its
        // preview.
        if (requestCode == RESULT_GALLERY_IMAGE && resultCode == RESULT_OK && data?.data != null) {
            chat_File = File(getRealPathFromURI(data!!.data!!))
            selected_img.visibility = View.VISIBLE
            Glide.with(applicationContext).load(chat_File).into(selected_img)
        }
    }

    private fun init() {
        // Absent extras become the text "null" through toString().
        live_class_id = intent.getStringExtra("Live_Class_id").toString()
        teacher_id = intent.getStringExtra("teacher_id").toString()
        url_link = intent.getStringExtra("Url_link").toString()
        class_name_txt.text = intent.getStringExtra("class_name").toString()
        created_name_txt.text = intent.getStringExtra("created_name").toString()

        val sharedpreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // The class's teacher and staff get the class dashboard; students ("4") get no staff controls.
        if (teacher_id == sharedpreferences.getString("Auth_ID", "") || sharedpreferences.getString("User_Type", "") != "4") {
            end_stream_btn.visibility = View.VISIBLE
        }

        chat_rv.setLayoutManager(LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false))
        api_calling_get_live_class_chat(live_class_id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_chat)
        init()
        click_fun()
        // As in EndStreamActivity, the first tick waits one interval: init() has fetched once.
        handlerChat.postDelayed(chatPoll, refreshInterval)
    }

    override fun onDestroy() {
        // The poll stops with the screen.
        handlerChat.removeCallbacks(chatPoll)
        super.onDestroy()
    }
}
