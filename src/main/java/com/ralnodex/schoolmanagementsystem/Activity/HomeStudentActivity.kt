/*
 * Builds the student's home screen: a drawer whose rows open other screens, a banner pager that
 * swipes itself, and a horizontal strip of batches. onCreate sets up the window and wires the
 * views. onResume reloads the profile header from the "School App" preferences and fetches banners
 * and batches again, so every return to the screen refreshes them. Both fetch results land in
 * shared lists on Links: the pager adapter copies its list and the batch adapter is handed its
 * list. One Handler drives the banner loop, and it is cleared before each restart and when the
 * screen is destroyed.
 */
package com.ralnodex.schoolmanagementsystem.Activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.ralnodex.schoolmanagementsystem.Activity.Book.BookListActivity
import com.ralnodex.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.ralnodex.schoolmanagementsystem.Activity.Gallery.GalleryActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeTab.DownloadVideoActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.ralnodex.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.ralnodex.schoolmanagementsystem.Activity.Student.PaymentHitsoryActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.ralnodex.schoolmanagementsystem.Activity.Test.TestListActivity
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.Banner.GetBannerBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.BatchDashboardItemAdapter

import kotlinx.android.synthetic.main.student_drawer_layout.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The student's home, in the pattern of the teacher's: drawer, banner pager, batch strip. The drawer
 * opens the screens that have a student branch.
 */
class HomeStudentActivity : AppCompatActivity() {
    /**
     * Time of the last back press outside the drawer, in milliseconds; 0 means none yet. With
     * TIME_INTERVAL at 3000, a press at 10,000 then one at 12,000 gives 13,000 > 12,000, so the
     * screen closes. A second press at 14,000 instead only shows the hint again and restamps.
     */
    var mBackPressed: Long = 0
    val TIME_INTERVAL = 3000

    /**
     * Index of the next banner page to show; it keeps its value when the banner list is reloaded.
     */
    var counter_banner = 0
    /**
     * Delay between banner swipes in milliseconds, used for the first tick and every later one.
     */
    var speedScroll: Long = 9000
    /**
     * Created on the main thread, so the swipe runnable runs there and may touch the pager.
     */
    private val handlerBanner = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for dark status bar icons; FLAG_SECURE below keeps the window out of screenshots
        // and non-secure displays.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.student_drawer_layout)
        // init gives the batch strip its horizontal layout manager before onResume attaches an
        // adapter to it.
        init()
        profile_detail()
        set_drawer()
        click_fun()
    }

    override fun onDestroy() {
        // Drops any pending banner swipe so it cannot run against a destroyed screen.
        handlerBanner.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The header is read again each time the screen comes back, so on first open it runs
        // twice, once from onCreate.
        profile_detail()
        // Both calls show loading_layout and each hides it on its own answer, so the first to
        // answer hides it while the other may still be pending.
        api_calling_for_banner_list()
        api_calling_for_batch_list()
    }

    private fun init() {
        batch_dashboard_rv.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun click_fun() {
        // Every drawer row goes through open(), which closes the drawer first; share and logout
        // close it themselves before acting.
        btnMenu.setOnClickListener {
            drawerlayout.openDrawer(Gravity.START)
        }
        live_class_rel.setOnClickListener { open(GetLiveClassActivity::class.java) }
        test_rel.setOnClickListener { open(TestListActivity::class.java) }
        home_work_rel.setOnClickListener { open(HomeWorkListActivity::class.java) }
        book_rel.setOnClickListener { open(BookListActivity::class.java) }
        gallery_rel.setOnClickListener { open(GalleryActivity::class.java) }
        study_material_rel.setOnClickListener { open(SubjectActivity::class.java) }
        doubt_session_rel.setOnClickListener { open(DoubtSessionActivity::class.java) }
        announcement_rel.setOnClickListener { open(AnnouncemnetLsitActivity::class.java) }
        store_rel.setOnClickListener { open(StoreActivity::class.java) }
        transaction_history_li.setOnClickListener { open(PaymentHitsoryActivity::class.java) }
        download_video_li.setOnClickListener { open(DownloadVideoActivity::class.java) }
        settings_li.setOnClickListener { open(SettingsActivity::class.java) }
        share_layout.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            share_app()
        }
        logout_li.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            logout()
        }
    }

    /**
     * The drawer is shut before leaving, so the home screen is shown with it closed when the user
     * comes back.
     */
    private fun open(screen: Class<*>) {
        drawerlayout.closeDrawer(Gravity.START)
        startActivity(Intent(this, screen))
    }

    private fun profile_detail() {
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Prefixing "" makes the label text a String even when getString gives null.
        tv_user_name.text = "" + pref.getString("FullName", "")
        tv_user_mobile.text = "" + pref.getString("ContactNumber", "")
        // The ic_engineer drawable shows in the profile image until Glide has loaded the stored
        // photo.
        Glide.with(applicationContext).load("" + pref.getString("Photo", ""))
            .placeholder(resources.getDrawable(R.drawable.ic_engineer)).into(profile_img)
    }

    private fun api_calling_for_banner_list() {
        loading_layout.visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        ServiceCall.callGetBannerList(this, pref.getString("Auth_ID", ""), pref.getString("Auth_Token", ""),
            pref.getString("User_Type", ""), pref.getString("Ins_id", "")).enqueue(object : Callback<GetBannerBaseResponse> {
            override fun onResponse(call: Call<GetBannerBaseResponse>, response: Response<GetBannerBaseResponse>) {
                loading_layout.visibility = View.GONE
                // Only a success value of 1 counts; a missing body or field makes the comparison
                // false, and the else branch then shows the message text, "null" when there is
                // none.
                if (response.body()?.success?.toInt() == 1) {
                    // Clearing comes first, so when the body has no bannerListData the cleared
                    // list stays and the pager is built with no pages.
                    Links.banner_list.clear()
                    if (response.body()!!.bannerListData != null) {
                        Links.banner_list = response.body()!!.bannerListData
                    }
                    // A new adapter is built on each load from the list as it is now, and dots is
                    // tied to the pager again so its indicator matches the new page count.
                    viewpager.adapter = WalkAdapter()
                    dots.setViewPager(viewpager)
                    // Restarts the swipe loop for the freshly loaded banners.
                    auto_swipe_banner()
                } else {
                    Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<GetBannerBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    private fun api_calling_for_batch_list() {
        loading_layout.visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        ServiceCall.callGetBatchList(this, pref.getString("Auth_ID", ""), pref.getString("Auth_Token", ""),
            pref.getString("User_Type", ""), pref.getString("Ins_id", "")).enqueue(object : Callback<BatchListBaseResponse> {
            override fun onResponse(call: Call<BatchListBaseResponse>, response: Response<BatchListBaseResponse>) {
                loading_layout.visibility = View.GONE
                if (response.body()?.success?.toInt() == 1) {
                    Links.batch_list.clear()
                    if (response.body()!!.batchListData != null) {
                        Links.batch_list = response.body()!!.batchListData
                    }
                    // Plain assignment: dashboard_batch_list and batch_list now name the same list
                    // object, so resetting is_selected below changes the entries of both.
                    Links.dashboard_batch_list = Links.batch_list
                    for (batch in Links.dashboard_batch_list) {
                        batch.is_selected = false
                    }
                    // The first batch starts selected; an empty list leaves nothing selected and
                    // the strip blank.
                    if (Links.dashboard_batch_list.isNotEmpty()) {
                        Links.dashboard_batch_list[0].is_selected = true
                    }
                    // The adapter receives the shared list itself, so its selection flags are
                    // those stored in Links.dashboard_batch_list.
                    batch_dashboard_rv.adapter = BatchDashboardItemAdapter(Links.dashboard_batch_list, this@HomeStudentActivity)
                } else {
                    Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    // Cycles through the banners, restarting from the first after the end
    private fun auto_swipe_banner() {
        // Any earlier loop is cancelled first; without this, each onResume would start another
        // loop and the banners would swipe several times per interval.
        handlerBanner.removeCallbacksAndMessages(null)
        val swipeRunnable: Runnable = object : Runnable {
            override fun run() {
                // Each tick shows page counter_banner and then moves it on by one. Once
                // counter_banner is above the list size it goes back to 0 and the first banner is
                // shown. The runnable reposts itself, so the loop continues until the handler is
                // cleared.
                if (counter_banner <= Links.banner_list.size) {
                    viewpager.currentItem = counter_banner
                    counter_banner++
                } else {
                    counter_banner = 0
                    viewpager.currentItem = counter_banner
                }
                handlerBanner.postDelayed(this, speedScroll)
                Log.e("counter_banner", "" + counter_banner)
            }
        }
        handlerBanner.postDelayed(swipeRunnable, speedScroll)
    }

    inner class WalkAdapter : PagerAdapter() {
        /**
         * A snapshot: later changes to Links.banner_list leave this adapter's pages as they are,
         * and a new adapter is built on each load instead.
         */
        private val banners = ArrayList(Links.banner_list)

        override fun getCount(): Int = banners.size

        /**
         * instantiateItem returns the inflated view itself as the page key, so a page matches its
         * view by identity.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View = LayoutInflater.from(container.context).inflate(R.layout.layout_viewpager, container, false)
            Glide.with(applicationContext).load("" + banners[position].bannerImage)
                .placeholder(resources.getDrawable(R.drawable.ic_engineer)).into(view.findViewById<ImageView>(R.id.img_banner))
            // The page view is added to the container here, and destroyItem removes that same
            // object.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    private fun set_drawer() {
        val actionBarDrawerToggle = object : ActionBarDrawerToggle(this, drawerlayout, R.string.open, R.string.close) {
            // Divides the slide offset when scaling. Fully open (offset 1), the content shrinks to
            // 0.9 of its size and moves right by the drawer's width; half open gives 0.95 and half
            // the width.
            private val scaleFactor = 10f

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                btnMenu.setImageResource(R.drawable.ic_drawer)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                btnMenu.setImageResource(R.drawable.ic_back_arrow)
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                content.translationX = drawerView.width * slideOffset
                content.scaleX = 1 - slideOffset / scaleFactor
                content.scaleY = 1 - slideOffset / scaleFactor
            }
        }
        // With no scrim and no elevation, the content moved in onDrawerSlide stays fully visible
        // beside the drawer.
        drawerlayout.setScrimColor(Color.TRANSPARENT)
        drawerlayout.drawerElevation = 0F
        // The toggle is only added as a listener and is not tied to an action bar, so the menu
        // icon changes come from the overrides above.
        drawerlayout.addDrawerListener(actionBarDrawerToggle)
    }

    private fun share_app() {
        try {
            // A plain-text share with the app's name as subject and a store link as body. The
            // chooser lets the user pick the target app, and any failure to start it is only
            // logged.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + resources.getString(R.string.app_name))
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" +
                    "https://play.google.com/store/apps/details?id=com.ralnodex.schoolmanagementsystem\n\n")
            startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
            Log.e("error", "" + e.toString())
        }
    }

    /** Clears the signed-in values, as the other homes do, and returns to the role choice. */
    private fun logout() {
        // Each signed-in value is overwritten with "" rather than removed, and Is_Login is set to
        // "False".
        val editor = getSharedPreferences("School App", Context.MODE_PRIVATE).edit()
        editor.putString("FullName", "")
        editor.putString("ContactNumber", "")
        editor.putString("Photo", "")
        editor.putString("Auth_ID", "")
        editor.putString("Auth_Token", "")
        editor.putString("Ins_id", "")
        editor.putString("User_Type", "")
        editor.putString("Is_Login", "False")
        // commit() writes synchronously, so the cleared values are stored before this screen
        // finishes and the role choice opens.
        editor.commit()
        finish()
        startActivity(Intent(this, ChoseUserRoleActivity::class.java))
    }

    override fun onBackPressed() {
        // With the drawer open, back only closes it and the double-press timer is left untouched.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(Gravity.LEFT)
        } else {
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                finish()
            } else {
                Links.Snackbar_Short(main_layout, resources.getString(R.string.exit_press_back_twice_message))
            }
            // Stamped on every press outside the drawer, including the press that finishes the
            // screen.
            mBackPressed = System.currentTimeMillis()
        }
    }
}
