/*
 * Shows a batch's live classes in two tabs, Upcoming and Past, and lets the user add, edit,
 * delete, set a stream link for, and join a class. Every server action follows the same path: read
 * credentials from the "School App" preferences, show the loading overlay, enqueue a Retrofit call
 * through ServiceCall, then hide the overlay in the callback and show the server's message in a
 * snackbar. List loads store their result in the shared Links lists and attach a new adapter. The
 * add and go-live sheets read classes back from Links.Live_schudle_class_list by position, so the
 * scheduled list must be loaded before either sheet opens on an item. onCreate must run init
 * before setupViewPager and click_fun, because both dereference the tab layout that init finds.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Live

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.LiveClass.GetLiveClassBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.PastClassItemAdapter
import com.cymevia.logisticbookingapp.Adpater.ScheduledClassItemAdapter
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Both list adapters are built with a reference to this activity (this@GetLiveClassActivity). The
 * sheet-opening and join methods are public, while most request methods are private or internal.
 */
class GetLiveClassActivity : AppCompatActivity() {
    /**
     * Null until init assigns it. click_fun and setupViewPager dereference it with !!, so calling
     * either before init throws.
     */
    var live_tab_layout: TabLayout?=null

    /**
     * Today's day, month and year, filled only on the pre-O date path to open the DatePickerDialog
     * at today. mMonth is zero-based, as Calendar.MONTH returns it, so January is 0.
     */
    var mDay: Int = 0
    var mMonth: Int = 0
    var mYear: Int = 0


    /**
     * Date as shown in the form field, in dd-MM-yyyy. It is only displayed and is never sent to
     * the server.
     */
    var selected_date: String? = null
    /**
     * Date in yyyy-MM-dd, the form sent to the server on submit. Either picker sets it, or edit
     * mode copies it unchanged from the item's liveClassStartDate. It stays null until one of
     * those runs.
     */
    var selected_server_date: String? = null
    /**
     * Id of the class opened in the edit sheet, and also the id the sheet's delete icon sends.
     * Only edit mode writes it, so it keeps its last value from one sheet to the next.
     */
    var live_class_edit_id: String = ""
    /**
     * Method of the class being edited, copied from the list item and passed back unchanged when
     * the edit sheet is submitted.
     */
    var live_class_method: String = ""
    /**
     * Cleared each time the edit sheet opens, so an edit from that sheet always sends an empty
     * URL. api_calling_for_edit_live_class then derives Edit_method "true".
     */
    var live_class_link: String = ""

    //  Get Current Date
    var eastimated_Date: Calendar? = Calendar.getInstance()
    /**
     * Display pattern for the date field. This and server_dateFormatter both format the shared
     * eastimated_Date, which the pickers move with set(year, month, day). Its time of day stays at
     * whatever it was when the field was created, but neither pattern prints it.
     */
    var dateFormatter: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy")

    /**
     * Server pattern for the same date. For example, picker values day 9 and monthOfYear 0 give
     * <year>-01-09 here and 09-01-<year> from dateFormatter.
     */
    var server_dateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")


    /**
     * Parses the raw "$hour:$minute" text the time pickers write. When parsing, SimpleDateFormat
     * accepts fewer digits than the pattern letters show, so "9:5" reads as 09:05.
     */
    var _24HourSDF = SimpleDateFormat("HH:mm")
    /**
     * Final display form of the time field. For example, 14:30 becomes 02:30 PM and 9:5 becomes
     * 09:05 AM. The AM/PM marker text follows the default locale.
     */
    var _12HourSDF = SimpleDateFormat("hh:mm aa")


    //    Joins a live class without opening the chat
    private fun api_calling_for_join_without_chat(class_id: String) {
        // The overlay goes up before the request, and every callback branch below takes it down
        // again.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        // Credentials are read fresh on each call. A missing key falls back to the "" default and
        // is still sent.
        var sharedPreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)

        var auth_id: String = sharedPreferences.getString("Auth_ID", "").toString()
        var auth_token: String = sharedPreferences.getString("Auth_Token", "").toString()
        var user_type: String = sharedPreferences.getString("User_Type", "").toString()
        var ins_id: String = sharedPreferences.getString("Ins_id", "").toString()


        // Sends the same join request as api_calling_for_join_live_class. On success it only shows
        // the message and does not start ChatActivity.
        ServiceCall.callJoinLiveclass(
                    this,
                    auth_id,
                auth_token,
                    user_type,
                    ins_id,
                    class_id
                ).enqueue(object : Callback<BaseResponse> {
                    // Covers network or conversion failures. t.message may be null, and the "" +
                    // prefix turns that into text rather than throwing.
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + t.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }

                    override fun onResponse(
                        call: Call<BaseResponse>,
                        response: Response<BaseResponse>
                    ) {
                        // The overlay is hidden once here for every outcome. The repeated GONE
                        // calls inside the branches leave it as it is.
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        if (response.isSuccessful) {
                            // success is converted to a number and compared with 1. A null body or
                            // null success makes the comparison false, so those cases take the
                            // else branch and show the message.
                            if (response.body()?.getSuccess()?.toInt() == 1) {
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            } else {
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            // For a non-2xx status, Retrofit's body() is null. The "" + prefix
                            // turns the missing message into text instead of throwing.
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE
                            Snackbar.make(
                                findViewById(R.id.main_layout),
                                "" + response.body()?.getMessage(),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                })
    }


    //    Create live class

    internal fun api_calling_for_create_live_class(
        class_title: String,
        start_date: String,
        start_time: String
    ) {

        // Uses the same overlay, credentials, enqueue and snackbar sequence as the other request
        // methods. Only the arguments and the success step differ.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        var sharedPreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)

        var auth_id: String = sharedPreferences.getString("Auth_ID", "").toString()
        var auth_token: String = sharedPreferences.getString("Auth_Token", "").toString()
        var user_type: String = sharedPreferences.getString("User_Type", "").toString()
        var ins_id: String = sharedPreferences.getString("Ins_id", "").toString()


        // start_date must already be in yyyy-MM-dd, and start_time is the time field's text as
        // shown. The batch is whatever Links.selected_batch_id holds at the moment of the call.
        ServiceCall.callAddLiveclass(
                    this,
                    auth_id,
                auth_token,
                    user_type,
                    ins_id,
                Links.selected_batch_id,
                    class_title,
                    start_date,
                    start_time
                ).enqueue(object : Callback<BaseResponse> {
                    // The sheet was dismissed right after submit, so a failure here leaves only
                    // the snackbar. The typed title, date and time are not kept anywhere for a
                    // retry.
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + t.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }

                    override fun onResponse(
                        call: Call<BaseResponse>,
                        response: Response<BaseResponse>
                    ) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        if (response.isSuccessful) {
                            if (response.body()?.getSuccess()?.toInt() == 1) {
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                                // On success the tab is reset to Upcoming and both lists are
                                // reloaded, so the new class appears in the visible list.
                                setupViewPager()
                            } else {
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE
                            Snackbar.make(
                                findViewById(R.id.main_layout),
                                "" + response.body()?.getMessage(),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                })
    }


    //    Delete live class
    internal fun api_calling_for_delete_live_class(delete_id: String = "") {
        // Same request pattern as the others. The only result-specific work is the reload of both
        // lists on success.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        var sharedPreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)

        var auth_id: String = sharedPreferences.getString("Auth_ID", "").toString()
        var auth_token: String = sharedPreferences.getString("Auth_Token", "").toString()
        var user_type: String = sharedPreferences.getString("User_Type", "").toString()
        var ins_id: String = sharedPreferences.getString("Ins_id", "").toString()



        // delete_id defaults to "" when the method is called without an argument, and the request
        // is still sent with that value.
        ServiceCall.callDeleteLiveclass(
                    this,
                    auth_id,
                auth_token,
                    user_type,
                    ins_id,
                    delete_id
                ).enqueue(object : Callback<BaseResponse> {
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + t.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }

                    override fun onResponse(
                        call: Call<BaseResponse>,
                        response: Response<BaseResponse>
                    ) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        if (response.isSuccessful) {
                            if (response.body()?.getSuccess()?.toInt() == 1) {
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                                // Reloads both lists but leaves the current tab and list
                                // visibility unchanged, unlike create and edit, which go through
                                // setupViewPager.
                                api_calling_for_get_live_class("past")
                                api_calling_for_get_live_class("scheduled")
                            } else {
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE
                            Snackbar.make(
                                findViewById(R.id.main_layout),
                                "" + response.body()?.getMessage(),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                })
    }


    //    Edit live class
    internal fun api_calling_for_edit_live_class(
        edit_id: String,
        class_title: String,
        start_date: String,
        start_time: String,
        class_method: String,
        class_url: String
    ) {
        // Called from both the add/edit sheet and the go-live sheet. The two callers differ only
        // in the method and URL they pass.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        var sharedPreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)

        var auth_id: String = sharedPreferences.getString("Auth_ID", "").toString()
        var auth_token: String = sharedPreferences.getString("Auth_Token", "").toString()
        var user_type: String = sharedPreferences.getString("User_Type", "").toString()
        var ins_id: String = sharedPreferences.getString("Ins_id", "").toString()


        // Edit_method depends on the URL alone. The add/edit sheet always passes "", which gives
        // "true". The go-live sheet passes a non-empty link, which gives "false".
        var Edit_method = ""
        if (class_url.isEmpty()) {
            Edit_method = "true"
        } else {
            Edit_method = "false"
        }

        // The flag is sent together with class_method and class_url. The go-live sheet passes the
        // method "Youtube" here.
        ServiceCall.callEditLiveclass(
                    this,
                 auth_id,
                auth_token,
                    user_type,
                    ins_id,
                                edit_id,
                                class_title,
                    start_date,
                    start_time,
                    class_method,
                    class_url,
                    Edit_method
                ).enqueue(object : Callback<BaseResponse> {
                    // A failure leaves the local list and adapters as they were, so the screen
                    // keeps showing the old values.
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + t.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }

                    override fun onResponse(
                        call: Call<BaseResponse>,
                        response: Response<BaseResponse>
                    ) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        if (response.isSuccessful) {
                            if (response.body()?.getSuccess()?.toInt() == 1) {
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                                // On success the tab is reset to Upcoming and both lists are
                                // reloaded, as after a create.
                                setupViewPager()
                            } else {
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE
                            Snackbar.make(
                                findViewById(R.id.main_layout),
                                "" + response.body()?.getMessage(),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                })
    }

    //    Get live class
    private fun api_calling_for_get_live_class(listType: String = "") {
        // This runs once per list type, usually twice in a row, so two requests share the same
        // overlay. Each request shows the overlay and hides it again in its own callback.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        var sharedPreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)

        var auth_id: String = sharedPreferences.getString("Auth_ID", "").toString()
        var auth_token: String = sharedPreferences.getString("Auth_Token", "").toString()
        var user_type: String = sharedPreferences.getString("User_Type", "").toString()
        var ins_id: String = sharedPreferences.getString("Ins_id", "").toString()


        // listType is sent as given. Only the response handling treats "scheduled" specially.
        ServiceCall.callGetLiveclass(
                    this,
                    auth_id,
                auth_token,
                    user_type,
                    ins_id,
                    Links.selected_batch_id,
                    listType
                ).enqueue(object : Callback<GetLiveClassBaseResponse> {
                    // A failed load keeps the previous Links list and adapter in place.
                    override fun onFailure(call: Call<GetLiveClassBaseResponse>, t: Throwable) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + t.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }

                    override fun onResponse(
                        call: Call<GetLiveClassBaseResponse>,
                        response: Response<GetLiveClassBaseResponse>
                    ) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        if (response.isSuccessful) {
                            if (response?.body()?.getSuccess()?.toInt() == 1) {
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()

                                // Only exactly "scheduled" fills the Upcoming list. Any other
                                // value, including "past" and the default "", fills the Past list.
                                if (listType=="scheduled"){
                                    // Stored in shared Links state because the add and go-live
                                    // sheets later read items from it by position. The !! throws
                                    // if a response reports success 1 but has no body.
                                    Links.Live_schudle_class_list =
                                        response.body()!!.getLiveClassListData()
                                    // Each load replaces the adapter rather than updating the old
                                    // one. The scheduled adapter also gets the user type that was
                                    // read from preferences at the start of this call.
                                    findViewById<RecyclerView>(R.id.live_class_rv).adapter =
                                        ScheduledClassItemAdapter(
                                            Links.Live_schudle_class_list,
                                            user_type.toString(),
                                            this@GetLiveClassActivity
                                        )
                                }else{
                                    // The past list is stored the same way, but its adapter is
                                    // built without the user type.
                                    Links.Live_past_class_list =
                                        response.body()!!.getLiveClassListData()
                                    findViewById<RecyclerView>(R.id.pass_class_rv).adapter =
                                        PastClassItemAdapter(
                                            Links.Live_past_class_list,
                                            this@GetLiveClassActivity
                                        )
                                }

                            } else {
                                // A response with a success value other than 1 leaves the previous
                                // list and adapter untouched and only shows the message.
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE
                            Snackbar.make(
                                findViewById(R.id.main_layout),
                                "" + response.body()?.getMessage(),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                })
    }


    /**
     * Wires the back button, the add button and tab switching. It must run after init because it
     * uses live_tab_layout with !!.
     */
    private fun click_fun() {

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<FloatingActionButton>(R.id.edit_add_live_class_fab).setOnClickListener {
            // Called with its defaults, so the sheet opens in create mode with empty fields.
            add_live_class_dialogbox()
        }

        // Registered after setupViewPager has already selected tab 0, so that first selection does
        // not pass through this listener.
        live_tab_layout!!.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is Upcoming, given the order in which init adds the tabs. Any other
                // position shows Past.
                when (tab.position) {
                    0 -> {
                        findViewById<RecyclerView>(R.id.live_class_rv).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.pass_class_rv).visibility = View.GONE
                    }
                    else -> {
                        findViewById<RecyclerView>(R.id.live_class_rv).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.pass_class_rv).visibility = View.VISIBLE
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })


    }

    /**
     * Finds the tab layout, gives both RecyclerViews vertical linear layouts and adds the two
     * tabs. It must run before setupViewPager and click_fun.
     */
    private fun init() {
        live_tab_layout = findViewById(R.id.live_tab_layout)
        findViewById<RecyclerView>(R.id.live_class_rv).layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.pass_class_rv).layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        // The order of addTab fixes the positions the listener and setupViewPager rely on: 0 is
        // Upcoming and 1 is Past. Adding the first tab also selects it.
        live_tab_layout!!.addTab(live_tab_layout!!.newTab().setText("Upcoming"))
        live_tab_layout!!.addTab(live_tab_layout!!.newTab().setText("Past"))
        // GRAVITY_FILL spreads the two tabs across the full width.
        live_tab_layout!!.tabGravity = TabLayout.GRAVITY_FILL


         // The user type is read here only to decide whether the add button is shown.
         var sharedPreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)

       var user_type: String = sharedPreferences.getString("User_Type", "").toString()


        // Only a stored User_Type of exactly "4" hides the add button. Any other value, including
        // a missing key, leaves it visible.
        if (user_type == "4") {
            findViewById<FloatingActionButton>(R.id.edit_add_live_class_fab).visibility =
                View.GONE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        this.window
            .setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )

        // Requests dark status bar icons. Assigning the value replaces any other system UI
        // visibility flags already set on the decor view.
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Applies the slide animation for this activity's entrance.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_get_live_class)

        // init must come first, because setupViewPager and click_fun use what it sets up.
        // setupViewPager starts both list loads, and onResume, which runs after onCreate, starts
        // them again, so a fresh launch sends each list request twice.
        init()
        setupViewPager()
        click_fun()
    }


    /**
     * Starts ChatActivity for a class after a successful join. The class id, creator id, URL,
     * class name and creator name are passed as string extras under fixed keys.
     */
    private fun move_chat_activity(
        class_id: String,
        create_id: String,
        live_url: String,
        class_name: String,
        created_name: String
    ) {
        // Each value goes in with a "" + prefix, so every extra is stored as a String.
        val intent = Intent(this, ChatActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("Live_Class_id", "" + class_id)
        intent.putExtra("teacher_id", "" + create_id)
        intent.putExtra("Url_link", "" + live_url)
        intent.putExtra("class_name", "" + class_name)
        intent.putExtra("created_name", "" + created_name)
        startActivity(intent)
    }

    /**
     * This changes no ViewPager. It selects the Upcoming tab, shows its list, hides Past, and
     * reloads both lists from the server.
     */
    private fun setupViewPager() {
        // select() on tab 0, which is already selected, triggers onTabReselected rather than
        // onTabSelected. That is why the list visibility is set directly below instead of through
        // the listener.
        live_tab_layout!!.getTabAt(0)!!.select()
        findViewById<RecyclerView>(R.id.live_class_rv).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.pass_class_rv).visibility = View.GONE
        // Fetches the past list before the scheduled one. The responses can arrive in either
        // order, and each one updates only its own list.
        api_calling_for_get_live_class("past")
        api_calling_for_get_live_class("scheduled")
    }


    //    Add live class bottom sheet dialog box
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun add_live_class_dialogbox(edit: Boolean = false, selected_pos: Int = 0) {
        // Builds a new sheet on every call. With edit true, it fills the fields from
        // Links.Live_schudle_class_list[selected_pos], so that list must be loaded and
        // selected_pos must be in range. With edit false, the fields start empty and submit
        // creates a class.
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.add_live_class_bottom_sheet_layout)


        if (edit) {
            // In edit mode the id, method and server date come from the list item. The link is
            // cleared, so the resulting edit request carries Edit_method "true".
            live_class_edit_id = Links.Live_schudle_class_list[selected_pos].liveClassId
            live_class_method =
                Links.Live_schudle_class_list[selected_pos].getmLiveClassMethod()
            live_class_link = ""
            dialog.findViewById<TextView>(R.id.edit_live_class_txt)!!
                .setText("" + resources.getString(R.string.edit_live_class))
            dialog.findViewById<GifImageView>(R.id.delete_class_icon)!!.visibility = View.VISIBLE
            // The stored start date is copied unchanged into both selected_server_date and the
            // visible field. It is sent back as it was unless a picker replaces it.
            selected_server_date = Links.Live_schudle_class_list[selected_pos].liveClassStartDate

            dialog.findViewById<EditText>(R.id.et_class_title)!!
                .setText("" + Links.Live_schudle_class_list[selected_pos].liveClassTitle)
            dialog.findViewById<EditText>(R.id.et_start_date)!!
                .setText("" + Links.Live_schudle_class_list[selected_pos].liveClassStartDate)
            dialog.findViewById<EditText>(R.id.et_start_time)!!
                .setText("" + Links.Live_schudle_class_list[selected_pos].liveClassStartTime)
        }

        // Closes the sheet, then deletes the id held in live_class_edit_id. Only edit mode sets
        // that field and makes the icon visible.
        dialog.findViewById<GifImageView>(R.id.delete_class_icon)!!.setOnClickListener {
            dialog.dismiss()
            api_calling_for_delete_live_class(live_class_edit_id)
        }


        // On API 26 and above, an inline DatePicker inside the sheet is shown. Below that, a
        // DatePickerDialog opens at today's date.
        dialog.findViewById<EditText>(R.id.et_start_date)!!.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.findViewById<RelativeLayout>(R.id.date_picker_rel)!!.visibility = View.VISIBLE
                // The listener is set again on every tap, replacing the previous one. Each date
                // change writes both formats and hides the panel, so the first change closes it.
                dialog.findViewById<DatePicker>(R.id.date_picker)!!.setOnDateChangedListener(object :
                    DatePicker.OnDateChangedListener {
                    override fun onDateChanged(
                        datePicker: DatePicker,
                        year: Int,
                        monthOfYear: Int,
                        dayOfMonth: Int
                    ) {
                        // monthOfYear is zero-based, which is also what Calendar.set expects, so
                        // it is passed through unchanged.
                        eastimated_Date?.set(year, monthOfYear, dayOfMonth)

                        selected_date = dateFormatter.format(eastimated_Date?.time)
                        selected_server_date = server_dateFormatter.format(eastimated_Date?.time)

                        // The field shows the dd-MM-yyyy form, while selected_server_date keeps
                        // the yyyy-MM-dd form for submit.
                        dialog.findViewById<EditText>(R.id.et_start_date)!!.setText(selected_date)
                        dialog.findViewById<RelativeLayout>(R.id.date_picker_rel)!!.visibility =
                            View.GONE
                    }

                })
            } else {
                // The pre-O path seeds the dialog with today's year, month and day each time it
                // opens.
                val today = Calendar.getInstance()
                mYear = today.get(Calendar.YEAR)
                mMonth = today.get(Calendar.MONTH)
                mDay = today.get(Calendar.DAY_OF_MONTH)
                val datePickerDialog = DatePickerDialog(
                    dialog.context,
                    DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
                        eastimated_Date?.set(year, monthOfYear, dayOfMonth)


                        // Same two formats as the inline path. There is no panel to hide here
                        // because the dialog closes itself.
                        selected_date = dateFormatter.format(eastimated_Date?.time)
                        selected_server_date = server_dateFormatter.format(eastimated_Date?.time)

                        dialog.findViewById<EditText>(R.id.et_start_date)!!.setText(selected_date)


                    }, mYear, mMonth, mDay
                )
                datePickerDialog.show()
            }
        }

        // Same split as the date field: an inline TimePicker on API 26 and above, and a
        // TimePickerDialog in 12-hour mode below that.
        dialog.findViewById<EditText>(R.id.et_start_time)!!.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                dialog.findViewById<RelativeLayout>(R.id.time_picker_rel)!!.visibility =
                    View.VISIBLE
                // Fires on every hour or minute change and rewrites the field each time. The panel
                // stays open until time_okay_txt or time_cancel_txt hides it.
                dialog.findViewById<TimePicker>(R.id.time_picker)!!
                    .setOnTimeChangedListener { timePicker, hour, minute ->
                        dialog.findViewById<EditText>(R.id.et_start_time)!!.setText("$hour:$minute")

                        // Round-trips the raw text through the 24-hour parser to produce 12-hour
                        // text. For example, 14:5 becomes 02:05 PM. A parse failure is only logged
                        // and leaves the raw text in the field.
                        try {
                            val _24HourDt = _24HourSDF.parse(
                                dialog.findViewById<EditText>(R.id.et_start_time)!!.text.toString()
                            )

                            dialog.findViewById<EditText>(R.id.et_start_time)!!
                                .setText(_12HourSDF.format(_24HourDt))
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }

            } else {
                // The pre-O dialog opens at the current hour and minute.
                val mcurrentTime = Calendar.getInstance()
                val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                val minute = mcurrentTime.get(Calendar.MINUTE)
                val mTimePicker: TimePickerDialog

                // The false argument opens the dialog in 12-hour mode.
                mTimePicker =
                    TimePickerDialog(this, object : TimePickerDialog.OnTimeSetListener {
                        override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {

                            // hour is still given as 0-23 in 12-hour mode, so the same
                            // 24-to-12-hour conversion below applies.
                            dialog.findViewById<EditText>(R.id.et_start_time)!!.setText("$hour:$minute")


                            try {
                                val _24HourDt = _24HourSDF.parse(
                                    dialog.findViewById<EditText>(R.id.et_start_time)!!.text.toString()
                                )

                                dialog.findViewById<EditText>(R.id.et_start_time)!!
                                    .setText(_12HourSDF.format(_24HourDt))
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }

                        }
                    }, hour, minute, false)
                mTimePicker.show()

            }
        }
        // Cancel and Okay only hide the date panel. The date was already written by the change
        // listener, so neither button reverts or commits anything.
        dialog.findViewById<TextView>(R.id.cancel_txt)!!.setOnClickListener {
            dialog.findViewById<RelativeLayout>(R.id.date_picker_rel)!!.visibility = View.GONE
        }
        dialog.findViewById<TextView>(R.id.okay_txt)!!.setOnClickListener {
            dialog.findViewById<RelativeLayout>(R.id.date_picker_rel)!!.visibility = View.GONE
        }

        // The time panel's buttons behave the same way: each only hides the panel.
        dialog.findViewById<TextView>(R.id.time_cancel_txt)!!.setOnClickListener {
            dialog.findViewById<RelativeLayout>(R.id.time_picker_rel)!!.visibility = View.GONE
        }
        dialog.findViewById<TextView>(R.id.time_okay_txt)!!.setOnClickListener {
            dialog.findViewById<RelativeLayout>(R.id.time_picker_rel)!!.visibility = View.GONE
        }
        // Checks the title, then the date, then the time, and shows an error only for the first
        // empty field. Nothing is sent until all three contain text.
        dialog.findViewById<RelativeLayout>(R.id.btn_submit_folder_rel)!!
            .setOnClickListener {
                // Error text goes into the tl_* labels.
                if (dialog.findViewById<EditText>(R.id.et_class_title)!!.text.toString().isEmpty()) {
                    dialog.findViewById<TextView>(R.id.tl_class_title)!!
                        .setText(resources.getString(R.string.title_error))
                } else if (dialog.findViewById<EditText>(R.id.et_start_date)!!.text.toString()
                        .isEmpty()
                ) {
                    dialog.findViewById<TextView>(R.id.tl_start_date)!!
                        .setText(resources.getString(R.string.date_error))
                } else if (dialog.findViewById<EditText>(R.id.et_start_time)!!.text.toString()
                        .isEmpty()
                ) {
                    dialog.findViewById<TextView>(R.id.tl_start_time)!!
                        .setText(resources.getString(R.string.time_error))
                } else {
                    // The date sent is selected_server_date in yyyy-MM-dd, not the dd-MM-yyyy text
                    // shown. The time is the field's text as shown, either the 12-hour picker
                    // output or the stored value in edit mode.
                    if (edit) {
                        api_calling_for_edit_live_class(
                            live_class_edit_id,
                            dialog.findViewById<EditText>(R.id.et_class_title)!!.text.toString(),
                            selected_server_date.toString(),
                            dialog.findViewById<EditText>(R.id.et_start_time)!!.text.toString(),
                            live_class_method,
                            live_class_link
                        )
                        // The sheet closes as soon as the request is enqueued, before the server
                        // answers. The result appears as a snackbar on the activity.
                        dialog.dismiss()
                    } else {
                        api_calling_for_create_live_class(
                            dialog.findViewById<EditText>(R.id.et_class_title)!!.text.toString(),
                            selected_server_date.toString(),
                            dialog.findViewById<EditText>(R.id.et_start_time)!!.text.toString()
                        )
                        dialog.dismiss()
                    }
                }
            }
        dialog.show()
    }


    /**
     * Sends the join request for class_id. Only when the server reports success 1 does it open
     * ChatActivity with the other four values; on any other outcome it stays here and shows the
     * message.
     */
    fun api_calling_for_join_live_class(
        class_id: String,
        create_id: String,
        live_url: String,
        Class_name: String,
        Created_name: String
    ) {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        var sharedPreferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)

        var auth_id: String = sharedPreferences.getString("Auth_ID", "").toString()
        var auth_token: String = sharedPreferences.getString("Auth_Token", "").toString()
        var user_type: String = sharedPreferences.getString("User_Type", "").toString()
        var ins_id: String = sharedPreferences.getString("Ins_id", "").toString()


        ServiceCall.callJoinLiveclass(
                    this,
                    auth_id,
                auth_token,
                    user_type,
                    ins_id,
                    class_id
                ).enqueue(object : Callback<BaseResponse> {
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + t.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }

                    override fun onResponse(
                        call: Call<BaseResponse>,
                        response: Response<BaseResponse>
                    ) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                            View.GONE
                        if (response.isSuccessful) {
                            if (response.body()?.getSuccess()?.toInt() == 1) {
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                                // The snackbar and the chat start happen in the same callback, so
                                // the message is posted on this activity just as it is left.
                                move_chat_activity(
                                    class_id,
                                    create_id,
                                    live_url,
                                    Class_name,
                                    Created_name
                                )

                            } else {
                                findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                    View.GONE
                                Snackbar.make(
                                    findViewById(R.id.main_layout),
                                    "" + response.body()?.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            findViewById<RelativeLayout>(R.id.loading_layout).visibility =
                                View.GONE
                            Snackbar.make(
                                findViewById(R.id.main_layout),
                                "" + response.body()?.getMessage(),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                })
    }

    /**
     * Opens a sheet for entering the stream link of the scheduled class at selected_pos,
     * pre-filled with its current URL. Submitting sends it as an edit with method "Youtube".
     */
    fun go_live_class_dialogbox(selected_pos: Int = 0) {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)

        dialog.setContentView(R.layout.go_live_bottom_sheet_layout)

        // These locals shadow the fields with the same names, so this sheet leaves
        // live_class_edit_id and live_class_link untouched. Their values are fixed when the sheet
        // opens.
        val live_class_edit_id = Links.Live_schudle_class_list[selected_pos].liveClassId
        val live_class_title = Links.Live_schudle_class_list[selected_pos].liveClassTitle
        val live_class_start_date = Links.Live_schudle_class_list[selected_pos].liveClassStartDate
        val live_class_time = Links.Live_schudle_class_list[selected_pos].liveClassStartTime
        val live_class_link = Links.Live_schudle_class_list[selected_pos].getmLiveClassUrl()


        // Pre-fills the current URL, so an existing link can be resubmitted or changed.
        dialog.findViewById<EditText>(R.id.et_youtube_link)!!
            .setText("" + live_class_link)

        dialog.findViewById<RelativeLayout>(R.id.btn_submit_folder_rel)!!
            .setOnClickListener {
                // An empty link is rejected before any request is made. A non-empty one makes the
                // edit request carry Edit_method "false".
                if (dialog.findViewById<EditText>(R.id.et_youtube_link)!!.text.toString()
                        .isEmpty()
                ) {
                    dialog.findViewById<TextView>(R.id.tl_youtube_link)!!
                        .setText(resources.getString(R.string.youtube_link_error))
                } else {
                    // Title, date and time are sent back exactly as they were in the list item, so
                    // only the method and URL change.
                    api_calling_for_edit_live_class(
                        live_class_edit_id,
                        live_class_title,
                        live_class_start_date,
                        live_class_time,
                        "Youtube",
                        dialog.findViewById<EditText>(R.id.et_youtube_link)!!.text.toString()
                    )
                    // Dismissed right after enqueueing, as in the add sheet. Success then resets
                    // the tab and reloads both lists.
                    dialog.dismiss()
                }
            }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Reloads both lists whenever the activity returns to the front, for example after coming
        // back from ChatActivity. The selected tab is left as it was.
        api_calling_for_get_live_class("past")
        api_calling_for_get_live_class("scheduled")
    }
}
