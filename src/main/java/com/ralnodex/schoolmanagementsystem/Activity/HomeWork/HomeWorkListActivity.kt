/*
 * Shows the homework for the selected batch as two lists, "running" and "previous". Both lists
 * come from the same ServiceCall endpoint, each asked for with a different type string and bound
 * to its own RecyclerView. onCreate sets up the window, then init wires the views and starts both
 * requests, setupViewPager adds the two tabs, and click_fun attaches listeners; onResume repeats
 * both requests. Credentials are read from the "School App" and "User Info" preferences and the
 * batch from Links.selected_batch_id, while fetched data is kept in Links.pervious_hw_list and
 * Links.running_hw_list. Choosing a tab only toggles which RecyclerView is visible.
 */
package com.ralnodex.schoolmanagementsystem.Activity.HomeWork

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.HomeWorkList.GetHomeWorkListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.PerviousHWListItemAdapter
import com.cymevia.logisticbookingapp.Adpater.RunningHWListItemAdapter

import kotlinx.android.synthetic.main.activity_home_work_list.*

import retrofit2.Call

class HomeWorkListActivity : AppCompatActivity() {


    /**
     * Assigned in init; setupViewPager and click_fun dereference it with !!, so both must run
     * after init.
     */
    var homework_tab_layout : TabLayout?=null

    /**
     * Fetches the "previous" list into Links.pervious_hw_list and past_hw_rv_list, showing
     * loading_layout until a callback arrives.
     */
    private fun api_calling_for_get_home_work() {
        loading_layout.visibility = View.VISIBLE
        // Missing keys come back as empty strings.
        val userInfo = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = userInfo.getString("Auth_ID", "")
        val Auth_Token = userInfo.getString("Auth_Token", "")
        val User_Type = userInfo.getString("User_Type", "")
        val userInfo1 = getSharedPreferences("User Info", Context.MODE_PRIVATE)
        val Ins_id = userInfo1.getString("Ins_id", "")


        // The final argument is the only thing that differs from the running request and picks
        // which list the server returns.
        val call = ServiceCall.callGetHomeWorkList(
            this@HomeWorkListActivity,
            Auth_ID,
            Auth_Token,
            User_Type,
            Ins_id,
            Links.selected_batch_id,
            "previous"
        )
        // The call is asynchronous, so this method returns at once; Retrofit delivers these
        // callbacks on the Android main thread, which lets them touch views directly.
        call.enqueue(object : retrofit2.Callback<GetHomeWorkListBaseResponse> {
            override fun onResponse(
                call: Call<GetHomeWorkListBaseResponse>,
                response: retrofit2.Response<GetHomeWorkListBaseResponse>
            ) {
                // Hidden before any branching so every response, good or bad, clears the loading
                // state.
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // A null body or null success gives null here, which is not equal to 1, so it
                    // falls to the message branch.
                    if (response.body()?.success?.toInt() == 1) {
                        // Clearing first means that when homeworkData is null the shared list is
                        // left empty and the adapter below shows nothing.
                        Links.pervious_hw_list.clear()
                        if (response?.body()!!.homeworkData != null) {
                            Links.pervious_hw_list = response?.body()!!.homeworkData
                        }
                        // A new adapter is built on each response instead of updating the existing
                        // one.
                        past_hw_rv_list.adapter =
                            PerviousHWListItemAdapter(User_Type.toString(), Links.pervious_hw_list, this@HomeWorkListActivity)

                    } else {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            // Reached when no HTTP response was obtained, for example on a network or parsing
            // error; the throwable's message is shown.
            override fun onFailure(call: Call<GetHomeWorkListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })

    }


    /**
     * Same flow as the previous-list request, but for "running" data, Links.running_hw_list and
     * runing_hw_rv_list. Both requests share loading_layout, so it hides when either one returns
     * first.
     */
    private fun api_calling_for_get_home_work_running() {
        loading_layout.visibility = View.VISIBLE
        val userInfo = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = userInfo.getString("Auth_ID", "")
        val Auth_Token = userInfo.getString("Auth_Token", "")
        val User_Type = userInfo.getString("User_Type", "")
        val userInfo1 = getSharedPreferences("User Info", Context.MODE_PRIVATE)
        val Ins_id = userInfo1.getString("Ins_id", "")


        val call = ServiceCall.callGetHomeWorkList(
            this@HomeWorkListActivity, Auth_ID, Auth_Token,
            User_Type, Ins_id, Links.selected_batch_id, "running"
        )
        call.enqueue(object : retrofit2.Callback<GetHomeWorkListBaseResponse> {
            override fun onResponse(
                call: Call<GetHomeWorkListBaseResponse>,
                response: retrofit2.Response<GetHomeWorkListBaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Links.running_hw_list.clear()
                        if (response?.body()!!.homeworkData != null) {
                            Links.running_hw_list = response?.body()!!.homeworkData
                        }
                        runing_hw_rv_list.adapter =
                            RunningHWListItemAdapter(User_Type.toString(), Links.running_hw_list, this@HomeWorkListActivity)

                    } else {
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<GetHomeWorkListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })

    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }


        // Opens AddHomeWorkActivity with empty id and type extras and Is_Edit set to "no".
        add_home_work_detail_fab.setOnClickListener {
            val intent = Intent(this@HomeWorkListActivity, AddHomeWorkActivity::class.java)
            intent.putExtra("Home_id", "")
            intent.putExtra("Home_type", "")
            intent.putExtra("Is_Edit", "no")
            startActivity(intent)
        }


        // Tab 0 is "Running" because setupViewPager adds it first; any other position shows the
        // previous list.
        homework_tab_layout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == 0) {
                    runing_hw_rv_list.visibility = View.VISIBLE
                    past_hw_rv_list.visibility = View.GONE
                } else {
                    runing_hw_rv_list.visibility = View.GONE
                    past_hw_rv_list.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }



    private fun init() {
        // The two RecyclerViews get vertical LinearLayoutManagers here, before any adapter is set
        // by the responses.
        homework_tab_layout = findViewById<View>(R.id.homework_tab_layout) as TabLayout
        (findViewById<View>(R.id.past_hw_rv_list) as RecyclerView).layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        (findViewById<View>(R.id.runing_hw_rv_list) as RecyclerView).layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)

        val set = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // For User_Type "4" the add button is hidden; other values and a missing key leave it
        // visible.
        if (set.getString("User_Type", "") == "4") {
            add_home_work_detail_fab.visibility = View.GONE
        }
        // Both requests start before setupViewPager adds the tabs; their results arrive later on
        // the main thread.
        api_calling_for_get_home_work()
        api_calling_for_get_home_work_running()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dark status bar icons
        val window = this.window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE stops the window contents from appearing in screenshots or on non-secure
        // displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_home_work_list)

        // init must come first because it assigns homework_tab_layout, which the next two calls
        // use with !!.
        init()
        setupViewPager()
        click_fun()

    }

    private fun setupViewPager() {
        homework_tab_layout!!.addTab(homework_tab_layout!!.newTab().setText("Running"))
        homework_tab_layout!!.addTab(homework_tab_layout!!.newTab().setText("Previous"))
        homework_tab_layout!!.tabGravity = TabLayout.GRAVITY_FILL


        // Matches the first tab, which TabLayout selects when it is added; the listener is
        // attached later in click_fun, so it does not fire for that selection and visibility is
        // set here instead.
        runing_hw_rv_list.visibility = View.VISIBLE
        past_hw_rv_list.visibility = View.GONE
    }


    /**
     * onResume also runs right after onCreate, so on first start each list is requested from both
     * places; on every later return to this screen, both lists are fetched again.
     */
    override fun onResume() {
        super.onResume()
        api_calling_for_get_home_work()
        api_calling_for_get_home_work_running()
    }
}
