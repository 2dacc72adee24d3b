/*
 * Shows the wrap-up screen for a live class stream: it loads the class's chat messages and its
 * online student list from the server, re-fetches both on a fixed timer, and lets the user mark
 * the class complete. Each request reads the same four credential values from the "School App"
 * preferences, adds the class id taken from the intent, and enqueues a Retrofit call whose
 * callback updates views on the main thread. onCreate must set the layout before init, because
 * init touches the synthetic views and stores the class id that every later request reuses.
 * Fetched lists are written into shared Links fields and then handed to new adapters.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Live

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Adapter.LiveMSGItemAdapter
import com.ralnodex.schoolmanagementsystem.Adapter.LiveStudentItemAdapter
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.GetLiveClassChat.GetLiveClassChatBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.LiveClassStudent.GetLiveClassStudent
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.activity_end_stream.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EndStreamActivity : AppCompatActivity() {
    /**
     * Delay in milliseconds between refresh rounds; 10000 means a new chat and student fetch every
     * 10 seconds, with the first one 10 seconds after onCreate.
     */
    var refreshInterval: Long = 10000
    private val handlerRefresh = Handler()
    var live_class_id : String = ""

    /**
     * Asks the server to close the class while the loading overlay is visible; only a reply with
     * success equal to 1 closes the screen, so any other outcome leaves the user here to press the
     * button again.
     */
    private fun api_calling_for_complete_live_class(class_id : String) {
        loading_layout.visibility = View.VISIBLE
        val sharedpreferences: SharedPreferences = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val auth_id : String? = sharedpreferences.getString("Auth_ID","")
        val auth_token : String? = sharedpreferences.getString("Auth_Token","")
        val user_type : String? = sharedpreferences.getString("User_Type","")
        val ins_id : String? = sharedpreferences.getString("Ins_id","")
        val call : Call<BaseResponse?> =
            ServiceCall.callCompleteLiveClass(this,
                auth_id,
                auth_token, user_type,ins_id, class_id)
        call.enqueue(object : Callback<BaseResponse?> {
            override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // A null body or a null success field makes the safe-call chain null, which is
                    // not equal to 1, so such replies fall into the else branch.
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        // Prefixing with "" turns a null message into the text "null" instead of
                        // passing null to Snackbar.
                        Snackbar.make(main_layout, ""+ response.body()?.message, Snackbar.LENGTH_LONG).show()
                        finish()
                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(main_layout, ""+ response.body()?.message, Snackbar.LENGTH_LONG).show()

                    }
                } else {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, ""+ response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }
            // Reached when no HTTP response arrives or the body cannot be converted; the overlay
            // is hidden so the screen does not stay blocked.
            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG)
                    .show()
            }
        })
    }

    /**
     * Fetches the students in the class without showing the overlay, yet both error paths still
     * hide it; on success the server message is shown, so it appears again on every refresh round.
     */
    private fun api_calling_for_student_live_class(class_id : String) {
        val sharedpreferences: SharedPreferences = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val auth_id : String? = sharedpreferences.getString("Auth_ID","")
        val auth_token : String? = sharedpreferences.getString("Auth_Token","")
        val user_type : String? = sharedpreferences.getString("User_Type","")
        val ins_id : String? = sharedpreferences.getString("Ins_id","")
        val call : Call<GetLiveClassStudent?> =
            ServiceCall.callGetLiveClassStudent(this,
                auth_id,
                auth_token, user_type,ins_id, class_id)
        call.enqueue(object : Callback<GetLiveClassStudent?> {
            override fun onResponse(call: Call<GetLiveClassStudent?>, response: Response<GetLiveClassStudent?>) {
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        // set_data_student unwraps the body with !!, which is reached only after
                        // success compared equal to 1, so the body is known to be present here.
                        set_data_student(response)
                        Snackbar.make(main_layout, ""+ response.body()?.message, Snackbar.LENGTH_LONG).show()
                    } else {
                        Snackbar.make(main_layout, ""+ response.body()?.message, Snackbar.LENGTH_LONG).show()

                    }
                } else {
                    loading_layout.visibility = View.GONE
                    Snackbar.make(main_layout, ""+ response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }
            override fun onFailure(call: Call<GetLiveClassStudent?>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG)
                    .show()
            }
        })
    }


    /**
     * Fetches the chat for the class; a successful reply updates the list silently and only
     * failures show a Snackbar.
     */
    private fun api_calling_get_live_class_chat(class_id : String) {
        val sharedpreferences: SharedPreferences = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val auth_id : String? = sharedpreferences.getString("Auth_ID","")
        val auth_token : String? = sharedpreferences.getString("Auth_Token","")
        val user_type : String? = sharedpreferences.getString("User_Type","")
        val ins_id : String? = sharedpreferences.getString("Ins_id","")
        val call : Call<GetLiveClassChatBaseResponse?> =
            ServiceCall.callGetLiveClassChat(this,
                auth_id,
                auth_token, user_type,ins_id, class_id)
        call.enqueue(object : Callback<GetLiveClassChatBaseResponse?> {
            override fun onResponse(call: Call<GetLiveClassChatBaseResponse?>, response: Response<GetLiveClassChatBaseResponse?>) {
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        set_data(response)

                    } else {
                        Snackbar.make(main_layout, ""+ response.body()?.message, Snackbar.LENGTH_LONG).show()

                    }
                } else {
                    Snackbar.make(main_layout, ""+ response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }
            override fun onFailure(call: Call<GetLiveClassChatBaseResponse?>, t: Throwable) {
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG)
                    .show()
            }
        })
    }

    // Periodically refreshes the chat and the online student list
    private fun auto_refresh() {
        // The no-argument handlerRefresh binds to the looper of the thread that creates the
        // activity, the main thread, so the runnable can touch views. It stops at onDestroy.
        val refresh: Runnable = object : Runnable {
            override fun run() {
                // The next round is scheduled before the requests go out, so rounds keep a steady
                // interval no matter how long the network takes; a slow reply can therefore
                // overlap the next round's requests.
                handlerRefresh.postDelayed(this, refreshInterval)
                api_calling_get_live_class_chat(live_class_id)
                api_calling_for_student_live_class(live_class_id)


            }
        }
        // The first round waits one interval because init has already fetched both lists
        // immediately.
        handlerRefresh.postDelayed(refresh, refreshInterval)
    }

    private fun click_fun()
    {
        // Leaves the screen without asking the server to complete the class.
        ivBack.setOnClickListener {
            finish()
        }

        btnContinue.setOnClickListener {
            api_calling_for_complete_live_class(live_class_id)

        }
    }

    private fun init() {
        // getStringExtra returns null when the extra is absent, and calling toString on that null
        // yields the text "null", which is then sent as the class id.
        live_class_id = intent.getStringExtra("Live_Class_id").toString()


        // Vertical and not reversed, so the newest chat entry sits at the bottom and the scroll in
        // set_data reaches it.
        chat_rv.setLayoutManager(LinearLayoutManager(applicationContext,
            LinearLayoutManager.VERTICAL,
            false))


        online_student_rv.setLayoutManager(LinearLayoutManager(applicationContext,
            LinearLayoutManager.VERTICAL,
            false))

        // Initial load right after the layout is ready; the timer only takes over after one
        // interval.
        api_calling_get_live_class_chat(live_class_id)
        api_calling_for_student_live_class(live_class_id)


    }

    /**
     * Replaces the shared chat list with the server's list and builds a fresh adapter each time,
     * then scrolls to the last entry; with 5 messages it scrolls to position 4.
     */
    private fun set_data(response: Response<GetLiveClassChatBaseResponse?>) {
        if (Links.Live_chat_list.size == 0) {
            Links.Live_chat_list = response.body()!!.liveClassChat
            chat_rv.adapter = LiveMSGItemAdapter(Links.Live_chat_list, applicationContext,"2")
            chat_rv.scrollToPosition(Links.Live_chat_list.size - 1)
        }
        else {
            // Both branches end the same way; this one first empties the previous list object, so
            // any other holder of that same object now sees it empty.
            Links.Live_chat_list.clear()
            Links.Live_chat_list = response.body()!!.liveClassChat
            chat_rv.adapter = LiveMSGItemAdapter(Links.Live_chat_list, applicationContext,"2")
            chat_rv.scrollToPosition(Links.Live_chat_list.size - 1)
        }
    }


    /**
     * Same replace-and-rebind approach as set_data for the student list, without clearing the old
     * list first.
     */
    private fun set_data_student(response: Response<GetLiveClassStudent?>) {

            Links.Student_Live_class_list = response.body()!!.liveClassStudentLists
            online_student_rv.adapter = LiveStudentItemAdapter(Links.Student_Live_class_list, applicationContext)
            online_student_rv.scrollToPosition(Links.Student_Live_class_list.size - 1)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests dark status bar icons for a light background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        );

        // Must come before init, which reads views from this layout.
        setContentView(R.layout.activity_end_stream)
        init()
        click_fun()
        auto_refresh()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, which stops the
        // refresh loop; requests already enqueued are not cancelled here.
        handlerRefresh.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
