/*
 * Builds the teacher's home screen, with a banner pager that advances on its own, a one-row strip
 * of batches, and a side drawer that opens the other teacher screens. Both lists are fetched with
 * Retrofit using the Auth_ID, Auth_Token and Ins_id stored in the "School App" preferences. The
 * results go into the shared lists on Links, so other screens see the same data. The drawer's menu
 * entries open activities, share the app or log out. The log-out clears the stored session and
 * goes back to role selection. onCreate must set the content view before init, profile_detail,
 * set_drawer and click_fun run, because all of them touch the layout's synthetic views.
 */
package com.ralnodex.schoolmanagementsystem.Activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Activity.Admin.SilderActivity
import com.ralnodex.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.ralnodex.schoolmanagementsystem.Activity.Book.BookListActivity
import com.ralnodex.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.ralnodex.schoolmanagementsystem.Activity.Gallery.GalleryActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.ralnodex.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.ralnodex.schoolmanagementsystem.Activity.Student.StudentListActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.ralnodex.schoolmanagementsystem.Activity.Test.TestListActivity
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.Banner.GetBannerBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.BatchDashboardItemAdapter
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.Icon

import kotlinx.android.synthetic.main.teacher_drawer_layout.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeTeacherActivity : AppCompatActivity() {
    /**
     * Time in milliseconds of the last back press made while the drawer was closed, or 0 before
     * any press.
     */
    var mBackPressed: Long = 0
    /**
     * Window in milliseconds within which a second back press closes the screen.
     */
    val TIME_INTERVAL = 3000

    /**
     * Index of the next banner page to show. Only the runnable's wrap-around resets it, so a
     * banner reload continues from where the last cycle stopped.
     */
    var counter_banner = 0
    /**
     * Delay in milliseconds both before the first swipe and between later swipes.
     */
    var speedScroll: Long = 9000
    /**
     * Created while the activity is constructed on the main thread, so the posted runnables run
     * there and can touch the pager.
     */
    private val handlerBanner = Handler()


    /**
     * Fetches the banner list, stores it in Links.banner_list, then rebuilds the pager and
     * restarts the auto-swipe.
     */
    private fun api_calling_for_banner_list() {
        // Shown before the request; every callback path below hides it again.
        loading_layout!!.visibility = View.VISIBLE
        val pref: SharedPreferences = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        // Missing keys fall back to empty strings, so the request is still sent with blank
        // credentials.
        val Auth_ID = pref.getString("Auth_ID", "")
        val Auth_Token = pref.getString("Auth_Token", "")
        val Ins_id = pref.getString("Ins_id", "")
        // Sent as a fixed user type for this screen, the same value the batch request uses.
        val User_type = "3"



        val call = ServiceCall.callGetBannerList(this,Auth_ID, Auth_Token, User_type, Ins_id)
        // enqueue runs the request off the main thread, and Retrofit delivers these callbacks back
        // on the main thread, so views can be updated here.
        call!!.enqueue(object : Callback<GetBannerBaseResponse> {
            override fun onResponse(
                call: Call<GetBannerBaseResponse>,
                response: Response<GetBannerBaseResponse>
            ) {
                loading_layout!!.visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success
                    // Cleared on any HTTP-successful reply before the success flag is checked. If
                    // the server reports failure, or sends no banner data, the shared list stays
                    // empty.
                    Links.banner_list!!.clear()
                    if (success != null && success.toInt() == 1) {
                        loading_layout!!.visibility = View.GONE
                        if (response.body()!!.getBannerListData() != null) {
                            // Replaces the shared reference with the response's list instead of
                            // filling the cleared one.
                            Links.banner_list = response.body()!!.bannerListData
                        }


                        // The adapter copies Links.banner_list when constructed, so it must be
                        // built after the assignment above.
                        val adapter =
                            WalkAdapter()
                        viewpager.adapter = adapter
                        // Binds the indicator after the adapter is set so it picks up the page
                        // count.
                        dots.setViewPager(viewpager)

                        // Called on every successful load, including each onResume.
                        auto_swipe_banner()

                    } else {
                        loading_layout!!.visibility = View.GONE
                        // If the body is null, the concatenation shows the text "null".
                        Snackbar.make(
                            main_layout!!,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    loading_layout!!.visibility = View.GONE
                    // Shows the HTTP status code and reason phrase.
                    Snackbar.make(
                        main_layout!!,
                        "" + response.code() + " " + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<GetBannerBaseResponse>, t: Throwable) {
                loading_layout!!.visibility = View.GONE
                Snackbar.make(main_layout!!, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }


    // Cycles through the banners, restarting from the first after the end
    private fun auto_swipe_banner() {
        // Each banner load starts the cycle anew, so the previous cycle's pending tick is dropped.
        handlerBanner.removeCallbacksAndMessages(null)
        // Reposts itself after each tick, so the cycle keeps going until the handler is cleared by
        // the next load or by onDestroy. With 3 banners the counter takes the values 0, 1, 2 and
        // 3, then the else branch sets it back to 0.
        val swipeRunnable: Runnable = object : Runnable {
            override fun run() {
                if (counter_banner <= Links.banner_list!!.size) {
                    viewpager!!.currentItem = counter_banner
                    counter_banner++
                    handlerBanner.postDelayed(this, speedScroll)
                    Log.e("counter_banner", "" + counter_banner)
                } else {
                    counter_banner = 0
                    viewpager!!.currentItem = counter_banner
                    handlerBanner.postDelayed(this, speedScroll)
                    Log.e("counter_banner", "" + counter_banner)
                }

            }
        }

        // The first move waits a full speedScroll, so the first banner stays for 9000 ms.
        handlerBanner.postDelayed(swipeRunnable, speedScroll)
    }

    private fun check_version_code() {
        val latestVersion = Links.VersionChecker().execute().get()
        var currentVersion = packageManager.getPackageInfo(packageName!!, 0).versionName
        Log.e("Version", " " + latestVersion + " " + currentVersion)
        if (latestVersion != null && (currentVersion == latestVersion) == false && isFinishing == false) {
            update_app_dilogbox("Oops! Your application is in old version, Please update from play store")
        }
    }

    /**
     * Every drawer entry closes the drawer before acting. The started activities sit on top of
     * this one, which stays on the back stack.
     */
    private fun click_fun() {

        btnMenu.setOnClickListener {
            // The menu button opens the drawer; the toggle in set_drawer swaps its icon.
            drawerlayout!!.openDrawer(Gravity.START)
        }




        store_rel.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, StoreActivity::class.java)
            startActivity(intent)
        }

        settings_li.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
        }

        live_class_rel.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, GetLiveClassActivity::class.java)
            startActivity(intent)
        }

        your_students_li.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, StudentListActivity::class.java)
            startActivity(intent)
        }

        batch_class_li.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, BatchClassActivity::class.java)
            startActivity(intent)
        }

        test_rel.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, TestListActivity::class.java)
            startActivity(intent)
        }



        home_work_rel.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, HomeWorkListActivity::class.java)
            startActivity(intent)
        }

        doubt_session_rel.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, DoubtSessionActivity::class.java)
            startActivity(intent)
        }

        book_rel.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, BookListActivity::class.java)
            startActivity(intent)
        }

        gallery_rel.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, GalleryActivity::class.java)
            startActivity(intent)
        }

        silder_img_video_li.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, SilderActivity::class.java)
            startActivity(intent)
        }


        study_material_rel.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            var intent = Intent(this, SubjectActivity::class.java)
            startActivity(intent)
        }


        // Logging out finishes this screen instead of leaving it under the next one.
        logout_li.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            logout()
        }

        share_layout.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.START)
            share_app()

        }
    }

    /**
     * Prepares the views and starts both network loads.
     */
    private fun init() {


        (findViewById<View>(R.id.batch_dashboard_rv) as RecyclerView).layoutManager = GridLayoutManager(
            applicationContext,
            1,
            GridLayoutManager.HORIZONTAL,
            false
        )


        viewpager.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)

            }

        })

        // onResume issues these same two requests again right after onCreate.
        api_calling_for_banner_list()
        api_calling_for_batch_list()

    }




    /**
     * Blanks every stored profile and session value and marks the user as logged out, then
     * switches to role selection.
     */
    private fun logout() {
        val pref = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString("FullName", "")
        editor.putString("ContactNumber", "")
        editor.putString("Photo", "")
        editor.putString("Auth_ID", "")
        editor.putString("Auth_Token", "")
        editor.putString("Ins_id", "")
        editor.putString("User_Type", "")

        // Stored as the string "False", not as a boolean.
        editor.putString("Is_Login", "False")
        // commit writes synchronously, so the cleared values are on disk before the next screen
        // reads them.
        editor.commit()
        finish()
        startActivity(Intent(this, ChoseUserRoleActivity::class.java))
    }

    /**
     * Fills the drawer header with the stored name, phone number and photo, using the icon as
     * Glide's placeholder while the photo loads.
     */
    private fun profile_detail() {
        val pref = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val FullName = pref.getString("FullName", "")
        val ContactNumber = pref.getString("ContactNumber", "")
        val Photo = pref.getString("Photo", "")


        // Prefixing "" turns a null preference into the text "null" rather than failing.
        tv_user_name.text = "" + FullName
        tv_user_mobile.text = "" + ContactNumber
        Glide.with(applicationContext).load("" + Photo)
            .placeholder(resources.getDrawable(R.drawable.ic_engineer)).into(profile_img)

    }

    /**
     * Hooks a drawer listener that swaps the menu icon on open and close and moves and shrinks the
     * main content while the drawer slides.
     */
    private fun set_drawer() {


        val actionBarDrawerToggle: ActionBarDrawerToggle = object :
            ActionBarDrawerToggle(
                this,
                drawerlayout,
                R.string.open,
                R.string.close
            ) {
            // Divisor for the shrink: a fully open drawer scales the content by 1 - 1/10 = 0.9.
            private val scaleFactor = 10f

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                btnMenu!!.setImageResource(R.drawable.ic_drawer)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                btnMenu!!.setImageResource(R.drawable.ic_back_arrow)

            }

            override fun onDrawerSlide(
                drawerView: View,
                slideOffset: Float
            ) {
                super.onDrawerSlide(drawerView, slideOffset)
                // The content follows the drawer's edge. For example, a 300 px drawer at offset
                // 0.5 shifts the content by 150 px and scales it to 0.95.
                val slideX = drawerView.width * slideOffset
                content.setTranslationX(slideX)
                content.setScaleX(1 - slideOffset / scaleFactor)
                content.setScaleY(1 - slideOffset / scaleFactor)
            }
        }


        // No scrim and no elevation, so the moved content stays undimmed beside the drawer.
        drawerlayout!!.setScrimColor(Color.TRANSPARENT)

        drawerlayout.drawerElevation = 0F
        // Only added as a listener; syncState is not called, so the toggle draws no icon itself
        // and btnMenu's image is swapped by hand.
        drawerlayout.addDrawerListener(actionBarDrawerToggle)
    }


    /**
     * Opens a chooser to send a plain-text recommendation with a store link. Any exception, such
     * as no app able to take the intent, is only logged.
     */
    private fun share_app() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + resources.getString(R.string.app_name))
            val shareMessage = """
                
                Let me recommend you this application
                
                https://play.google.com/store/apps/details?id=com.ralnodex.schoolmanagementsystem
                
                
                """.trimIndent()
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
            Log.e("error", "" + e.toString())
        }
    }

    /**
     * The first back press closes an open drawer. Otherwise the screen exits only when two presses
     * fall within TIME_INTERVAL.
     */
    override fun onBackPressed() {

        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(Gravity.LEFT)
        } else {
            // First press at 10,000 ms: 0 + 3000 is not greater than 10,000, so the hint shows and
            // 10,000 is stored. A second press at 11,500 ms: 13,000 is greater than 11,500, so the
            // screen finishes.
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                finish()
            } else {
                Links.Snackbar_Short(
                    main_layout!!,
                    resources.getString(R.string.exit_press_back_twice_message)
                )
            }
            // Updated after every press outside the drawer, so each press opens a new 3000 ms
            // window.
            mBackPressed = System.currentTimeMillis()

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Asks for dark status bar icons over a light background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Called before the content is set, to give this screen the slide-in entry animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Block screenshots and screen recording
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Must come before the calls below, which all look up views in this layout.
        setContentView(R.layout.teacher_drawer_layout)
        init()
        profile_detail()
        set_drawer()
        click_fun()


    }

    /**
     * Removes pending swipe ticks so the runnable does not keep the activity alive or touch its
     * views after destruction.
     */
    override fun onDestroy() {
        handlerBanner.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Also runs right after onCreate. The header and both lists are refreshed each time the screen
     * comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        profile_detail()
        api_calling_for_banner_list()
        api_calling_for_batch_list()

    }


    /**
     * Pager adapter that shows one inflated banner image per page.
     */
    inner class WalkAdapter : PagerAdapter() {
        // Its own copy of the banners, so that the banner screen refilling the shared list cannot
        // change the count under the pager.
        private val banners = ArrayList(Links.banner_list)

        override fun getCount(): Int {
            return banners.size
        }

        override fun isViewFromObject(
            view: View,
            `object`: Any
        ): Boolean {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view === `object` as View
        }

        /**
         * Inflates with attachToRoot false and then adds the view by hand, because the pager
         * expects instantiateItem to attach the page itself.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val view: View = inflater.inflate(R.layout.layout_viewpager, container, false)
            val icon_image = view.findViewById<ImageView>(R.id.img_banner)
            Glide.with(applicationContext).load("" + banners[position].bannerImage)
                .placeholder(resources.getDrawable(R.drawable.ic_engineer)).into(icon_image)


            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Called when a page leaves the pager's kept range; removing the view is enough
            // because the view is the page's only state.
            container.removeView(`object` as View)
        }
    }


    /**
     * Shows a dialog that cannot be dismissed. The positive button opens a store page, and a toast
     * appears if no app can handle it. The negative button ends the process.
     */
    fun update_app_dilogbox(error: String) {

        FancyAlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.app_name))
            .setMessage(error)
            .setPositiveBtnText(resources.getString(R.string.okay))
            .setNegativeBtnText(resources.getString(R.string.cancel))
            .setAnimation(Animation.POP)
            .isCancellable(false)
            .setIcon(R.drawable.ic_error, Icon.Visible)
            .OnPositiveClicked {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.sigmaschoolofphysics.schoolmanagementsystem")
                    )
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    Toast.makeText(
                        applicationContext,
                        "Unable to Connect Try Again...",
                        Toast.LENGTH_LONG
                    ).show()
                    e.printStackTrace()
                }

            }
            .OnNegativeClicked {
                System.exit(0)
            }
            .build()
    }



    /**
     * Fetches the teacher's batches, stores them on Links and shows them in the horizontal strip
     * with the first batch selected.
     */
    private fun api_calling_for_batch_list() {
        loading_layout!!.visibility = View.VISIBLE
        val pref: SharedPreferences = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val Auth_ID = pref.getString("Auth_ID", "")
        val Auth_Token = pref.getString("Auth_Token", "")
        val Ins_id = pref.getString("Ins_id", "")
        val User_type = "3"



        val call = ServiceCall.callGetBatchList(this,Auth_ID, Auth_Token, User_type, Ins_id)
        call!!.enqueue(object : Callback<BatchListBaseResponse> {
            override fun onResponse(
                call: Call<BatchListBaseResponse>,
                response: Response<BatchListBaseResponse>
            ) {
                loading_layout!!.visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success
                    // As with banners, the shared list is emptied before the success flag is
                    // checked.
                    Links.batch_list!!.clear()
                    if (success != null && success.toInt() == 1) {
                        loading_layout!!.visibility = View.GONE
                        if (response.body()!!.getBatchListData() != null) {
                            Links.batch_list = response.body()!!.batchListData
                        }


                        // Both names now point to the same list object, so the selection flags set
                        // below also change the items in Links.batch_list.
                        Links.dashboard_batch_list = Links.batch_list

                        // For an empty list the range is 0..-1, so the loop does not run.
                        for (i in 0..Links.dashboard_batch_list!!.size-1){
                            Links.dashboard_batch_list!![i].is_selected = false
                        }

                        if (Links.dashboard_batch_list!!.isNotEmpty()) {
                            // Marks the first batch as the default selection. An empty list leaves
                            // nothing selected.
                            Links.dashboard_batch_list!![0].is_selected = true
                        }

                        // A new adapter is built on each load with the activity as its context, so
                        // the selection resets whenever the screen resumes.
                        batch_dashboard_rv.adapter = BatchDashboardItemAdapter(
                            Links.dashboard_batch_list!!,
                            this@HomeTeacherActivity
                        )

                    } else {
                        loading_layout!!.visibility = View.GONE
                        Snackbar.make(
                            main_layout!!,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    loading_layout!!.visibility = View.GONE
                    Snackbar.make(
                        main_layout!!,
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable) {
                loading_layout!!.visibility = View.GONE
                Snackbar.make(main_layout!!, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
