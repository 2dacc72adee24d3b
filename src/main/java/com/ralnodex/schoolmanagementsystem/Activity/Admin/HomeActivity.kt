/*
 * Runs the admin home screen: a navigation drawer, an auto-rotating banner pager and a horizontal
 * strip of batches. onCreate inflates the drawer layout, fills the drawer header from the "School
 * App" preferences, wires the drawer animation and menu clicks, and init starts two Retrofit
 * requests. Their callbacks store the results in shared Links lists and then build the pager and
 * strip adapters from them. onResume repeats the header and both requests, so each return to the
 * screen reloads them. One Handler drives banner rotation: auto_swipe_banner clears it before each
 * new cycle and onDestroy clears it, and logout wipes the stored session and hands over to the
 * role chooser.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Admin

import android.content.ActivityNotFoundException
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
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.ralnodex.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.ralnodex.schoolmanagementsystem.Activity.Book.BookListActivity
import com.ralnodex.schoolmanagementsystem.Activity.ChoseUserRoleActivity
import com.ralnodex.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.ralnodex.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.ralnodex.schoolmanagementsystem.Activity.Fees.FeesListActivity
import com.ralnodex.schoolmanagementsystem.Activity.Gallery.GalleryActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.ralnodex.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.ralnodex.schoolmanagementsystem.Activity.SettingsActivity
import com.ralnodex.schoolmanagementsystem.Activity.StoreActivity
import com.ralnodex.schoolmanagementsystem.Activity.Student.PaymentHitsoryActivity
import com.ralnodex.schoolmanagementsystem.Activity.Student.StudentListActivity
import com.ralnodex.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.ralnodex.schoolmanagementsystem.Activity.Teacher.TeacherListActivity
import com.ralnodex.schoolmanagementsystem.Activity.Test.TestListActivity
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.Banner.GetBannerBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.BatchDashboardItemAdapter
import com.razorpay.Checkout
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import com.shashank.sony.fancydialoglib.Icon
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeActivity : AppCompatActivity()
{
    /**
     * Time of the last back press made while the drawer was closed, in epoch milliseconds. It
     * starts at 0, so the first press can never count as the second one.
     */
    var mBackPressed: Long = 0
    val TIME_INTERVAL = 9000 // # milliseconds, desired time passed between two back presses.
    /**
     * Next page index the banner runnable will select. It counts up from 0 to the banner count and
     * then wraps back to 0.
     */
    var counter_banner = 0
    /**
     * Delay in milliseconds before the first banner tick and between all later ticks.
     */
    var speedScroll = 9000L
    /**
     * Handler bound to the thread that creates the activity, which is the main thread, so the
     * runnables it runs may touch views. auto_swipe_banner and onDestroy both use it.
     */
    private val handler = Handler()
    var newVersion = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val decorView = window.decorView

        // Asks for dark status bar icons on a light background. The assignment replaces any other
        // system UI flags set on the decor view.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE keeps this window's content out of screenshots, screen recordings and
        // non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // The layout must be set before init and the setup calls below, because each of them looks
        // up views with findViewById.
        setContentView(R.layout.admin_drawer_layout)
        // Preloads Razorpay Checkout with the application context, so no reference to this
        // activity is held.
        Checkout.preload(applicationContext)

        init()
        profile_detail()                                    //  biding data function in header
        set_drawer()                    //  function to open and close navigation drawer
        click_fun()                     //  onclick functions i.e. OnClickListener()
        tab_click_fun()
    }

    /**
     * Requests the banner list with the stored session values. On success it replaces
     * Links.banner_list, gives the pager a new adapter and restarts rotation. The loading overlay
     * is shown first and hidden on every callback path. The batch request uses the same overlay,
     * so whichever answer arrives first hides it.
     */
    private fun api_calling_for_banner_list()
    {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        // Missing keys fall back to empty strings, so the request is still sent with blank values
        // when no session is stored.
        var prefs = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var Auth_Id = prefs.getString("Auth_ID", "")
        var Auth_token = prefs.getString("Auth_Token", "")
        var Ins_id = prefs.getString("Ins_id", "")

        // "2" is a fixed argument handed to the service call as it stands.
        var API_CALL = ServiceCall.callGetBannerList(
                this,
                Auth_Id,
                Auth_token,
                "2",
                Ins_id
        )

        // enqueue runs the request in the background. On Android, Retrofit delivers both callbacks
        // on the main thread, so they can update views directly.
        API_CALL.enqueue(object : Callback<GetBannerBaseResponse>
        {
            override fun onResponse(call: Call<GetBannerBaseResponse>, response: Response<GetBannerBaseResponse>)
            {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                if (response.isSuccessful)
                {
                    val success = response.body()?.success
                    // The shared list is emptied before the success check, so an error answer
                    // leaves it empty. The current pager keeps its own copy and goes on showing
                    // the old banners.
                    Links.banner_list.clear()

                    // Only a success value of 1 counts as data. A missing body gives a null
                    // success and falls to the error branch.
                    if (success != null && success.toInt() == 1)
                    {
                        //  if data exist
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                        if (response.body()!!.bannerListData != null)
                        {
                            // Replaces the shared list with the response's list. The new adapter
                            // takes its own copy of it.
                            Links.banner_list = response.body()!!.bannerListData
                        }
                        // Each load makes a new adapter over the list just stored. If
                        // bannerListData was null, that list is the emptied one and the pager
                        // shows no pages.
                        val adapter = WalkAdapter()
                        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
                        // The dots are bound to the pager again each time, so their count follows
                        // the new adapter.
                        findViewById<DotsIndicator>(R.id.dots).setViewPager(findViewById<ViewPager>(R.id.viewpager))

                        // Rotation starts only after a successful load. An error answer leaves any
                        // earlier cycle running.
                        auto_swipe_banner()

                    }
                    else
                    {
                        //  if error exist
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                        // Shows the message field from the API's error answer.
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else
                {
                    // HTTP-level failure: the text is the status code followed by the reason
                    // phrase, for example "404 Not Found".
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                    //  if response is not succesfull
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.code() + " " + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            // Network or parsing failure: the Throwable's message is shown.
            override fun onFailure(call: Call<GetBannerBaseResponse>, t: Throwable)
            {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Requests the batch list with the same stored session values and the same fixed "2" argument.
     * On success it marks the first batch as selected and gives the horizontal strip a new
     * BatchDashboardItemAdapter. It shares the loading overlay with the banner request.
     */
    private fun api_calling_for_batch_list()
    {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        var prefs = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var Auth_Id = prefs.getString("Auth_ID", "")
        var Auth_token = prefs.getString("Auth_Token", "")
        var Ins_id = prefs.getString("Ins_id", "")

        var API_CALL = ServiceCall.callGetBatchList(
                this,
                Auth_Id,
                Auth_token,
            "2",
                Ins_id
        )

        API_CALL.enqueue(object : Callback<BatchListBaseResponse>
        {
            override fun onResponse(call: Call<BatchListBaseResponse>, response: Response<BatchListBaseResponse>)
            {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                if (response.isSuccessful)
                {
                    val success = response.body()?.success
                    // Both shared lists are emptied before the result is checked. The existing
                    // strip adapter is notified, so on an error answer the strip shows no batches.
                    Links.batch_list.clear()
                    Links.dashboard_batch_list.clear()
                    findViewById<RecyclerView>(R.id.batch_dashboard_rv).adapter?.notifyDataSetChanged()

                    // Same rule as for banners: only a success value of 1 is treated as data.
                    if (success != null && success.toInt() == 1)
                    {
                        //  if data exist
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                        if (response.body()!!.batchListData != null)
                        {
                            // From the next line on, both Links names point to the same list
                            // object, so the is_selected changes below also apply to batch_list.
                            Links.batch_list = response.body()!!.batchListData

                            Links.dashboard_batch_list = Links.batch_list

                            // Clears the selection on every item. The break at the last index ends
                            // the loop just as the loop condition would. With three batches,
                            // indices 0, 1 and 2 are set to false, and then index 0 is set to
                            // true.
                            var i = 0
                            while (i < Links.dashboard_batch_list.size)
                            {
                                Links.dashboard_batch_list[i].is_selected = false

                                if (i == Links.dashboard_batch_list.size - 1)
                                {
                                    break
                                }
                                i++
                            }

                            // Guards the selection of the first item when the server sends an
                            // empty list.
                            if (Links.dashboard_batch_list.isNotEmpty())
                            {
                                Links.dashboard_batch_list[0].is_selected = true
                            }
                        }
                        // The adapter is created on every success answer, even when batchListData
                        // was null. In that case it wraps the emptied list and shows nothing.
                        findViewById<RecyclerView>(R.id.batch_dashboard_rv).adapter = BatchDashboardItemAdapter(Links.dashboard_batch_list, this@HomeActivity)

                    } else
                    {
                        //  if error exist
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else
                {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                    //  if response is not succesfull
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable)
            {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Pager adapter over a copy of Links.banner_list taken when it is made, so that the banner
     * screen refilling the shared list cannot change its count. Each page inflates one image view.
     */
    inner class WalkAdapter : PagerAdapter()
    {
        private val banners = ArrayList(Links.banner_list)

        override fun getCount(): Int = banners.size

        override fun destroyItem(container: ViewGroup, position: Int, view: Any)
        {
            // Pages are removed by view identity, which matches isViewFromObject treating the
            // returned view as the page's key.
            container.removeView(view as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any
        {
            // The view is inflated without attaching it, because it is added to the container
            // below and then returned as the page key.
            val view = LayoutInflater.from(container.context).inflate(R.layout.layout_viewpager, container, false)

            val image_story = view.findViewById<View>(R.id.img_banner) as ImageView

            // position always lies in 0 until banners.size, as set by getCount.
            var path = banners.get(position).bannerImage

            // Loading through the application context ties the request to the app's lifetime
            // rather than this activity's. The placeholder shows until the image arrives, and it
            // stays if the load fails.
            Glide.with(this@HomeActivity.applicationContext)
                    .load("" + path)
                    .placeholder(resources.getDrawable(R.drawable.ic_engineer))
                    .into(image_story)

            container.addView(view)
            return view
        }

        /**
         * A page matches only the exact view instance that instantiateItem returned.
         */
        override fun isViewFromObject(v: View, `object`: Any): Boolean = v === `object`
    }

    /**
     * Moves the banner pager one page every speedScroll ms (9 s). The runnable reposts itself on
     * every run, so it keeps cycling until the screen is destroyed. counter_banner is a
     * field, so it keeps its position between calls.
     */
    private fun auto_swipe_banner()
    {
        // Each banner load starts the cycle anew, so the previous cycle's pending tick is dropped.
        handler.removeCallbacksAndMessages(null)
        // Declared as an object expression so that run can repost itself through this.
        val Update = object : Runnable
        {
            override fun run()
            {
                // The check reads the size of the shared Links.banner_list at each tick, not the
                // adapter's copy. With three banners, the ticks select 0, 1, 2 and 3, and then the
                // counter wraps to 0.
                if (counter_banner <= Links.banner_list.size)
                {
                    findViewById<ViewPager>(R.id.viewpager).setCurrentItem(counter_banner)
                    counter_banner++
                    handler.postDelayed(this, speedScroll)
                    Log.e("counter_banner", "" + counter_banner)
                } else
                {
                    counter_banner = 0
                    findViewById<ViewPager>(R.id.viewpager).setCurrentItem(counter_banner)
                    handler.postDelayed(this, speedScroll)
                    Log.e("counter_banner", "" + counter_banner)
                }
            }
        }
        // The first move happens one full interval after a load, not at once.
        handler.postDelayed(Update, speedScroll)
    }

    /**
     * Gets the latest version from Links.VersionChecker. execute().get() blocks the calling thread
     * until that task returns. The versions are compared as plain strings, so "1.0" and "1.0.0"
     * count as different. The dialog is skipped while the activity is finishing.
     */
    private fun check_version_code()
    {
        val latestVersion = Links.VersionChecker().execute().get()
        val currentVersion = packageManager.getPackageInfo(packageName, 0).versionName

        Log.e("Version", " $latestVersion $currentVersion")

        if (latestVersion != null)
        {
            if (!currentVersion.equals(latestVersion) && !isFinishing)
            {
                update_app_dilogbox("Oops! Your application is in old version, Please update from play store")
            }
        }
    }

    /**
     * Every drawer entry closes the drawer before it opens its screen or runs its action. Some
     * screens can be reached from two entries; live_class_rel and live_class_li both open
     * GetLiveClassActivity.
     */
    private fun click_fun()
    {
        // Gravity.START matches the drawer's side in both left-to-right and right-to-left layouts.
        findViewById<ImageButton>(R.id.btnMenu).setOnClickListener { findViewById<DrawerLayout>(R.id.drawerlayout).openDrawer(Gravity.START) }

        findViewById<RelativeLayout>(R.id.store_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, StoreActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.batch_class_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, BatchClassActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.live_class_rel).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, GetLiveClassActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.test_rel).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, TestListActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.home_work_rel).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, HomeWorkListActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.silder_img_video_li).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, SilderActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.announcement_rel).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, AnnouncemnetLsitActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.doubt_session_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, DoubtSessionActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.book_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, BookListActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.gallery_rel).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, GalleryActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.your_students_li).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, StudentListActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.your_faculty_li).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, TeacherListActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.live_class_li).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, GetLiveClassActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.transaction_history_li).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, PaymentHitsoryActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.study_material_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, SubjectActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.fees_rel).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, FeesListActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.daily_quiz_rel).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            val intent = Intent(this@HomeActivity, DailyQuizActivity::class.java)
            startActivity(intent)
        }

        // Share and logout follow the same rule: the drawer is closed before the action runs.
        findViewById<RelativeLayout>(R.id.share_layout).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            share_app()
        }

        findViewById<LinearLayout>(R.id.settings_li).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            var intent = Intent(this@HomeActivity, SettingsActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.logout_li).setOnClickListener{
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.START)

            logout()
        }
    }

    /**
     * Sets the strip's horizontal layout manager before the batch callback assigns an adapter. A
     * RecyclerView lays out nothing without a layout manager. It then starts both requests;
     * onResume sends them again.
     */
    private fun init()
    {
        (findViewById<View>(R.id.batch_dashboard_rv) as RecyclerView).layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)

        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener()
        {
            override fun onPageSelected(position: Int)
            {
                super.onPageSelected(position)

            }
        })

        api_calling_for_banner_list()
        api_calling_for_batch_list()
    }

    /**
     * Ends the session by overwriting each stored key with an empty string rather than removing
     * it, and sets Is_Login to "False". commit writes synchronously, so the next screen reads the
     * cleared values.
     */
    private fun logout()
    {
        var preferences: SharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var editor: SharedPreferences.Editor = preferences.edit()
        editor.putString("FullName", "")
        editor.putString("ContactNumber", "")
        editor.putString("Photo", "")
        editor.putString("Auth_ID", "")
        editor.putString("Auth_Token", "")
        editor.putString("Ins_id", "")
        editor.putString("User_Type", "")
        editor.putString("Is_Login", "False")
        editor.commit()

        // finish only marks this activity to close, so the role chooser still starts, and this
        // screen is not left on the back stack.
        finish()
        val intent = Intent(this@HomeActivity, ChoseUserRoleActivity::class.java)
        startActivity(intent)
    }

    /**
     * Fills the drawer header from preferences. Missing values give empty text and leave the
     * placeholder image in place.
     */
    private fun profile_detail()
    {
        var prefs = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var name = prefs.getString("FullName", "")
        var mobile = prefs.getString("ContactNumber", "")
        var img = prefs.getString("Photo", "")

        Glide.with(applicationContext)
                .load("" + img)
                .placeholder(resources.getDrawable(R.drawable.ic_engineer))
                .into(findViewById<CircleImageView>(R.id.profile_img))

        findViewById<TextView>(R.id.tv_user_name).text = "" + name
        findViewById<TextView>(R.id.tv_user_mobile).text = "" + mobile

    }

    /**
     * Opens this app's store page, first through the market: scheme and then through the web
     * address if no app handles that scheme.
     */
    private fun rate_app()
    {
        val uri = Uri.parse("market://details?id=" + packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // The store opens as a separate document task that is not kept in history, so returning
        // from it does not stack extra store screens.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try
        {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException)
        {
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
                    )
            )
        }

    }

    /**
     * Attaches a drawer listener that slides and shrinks the main content as the drawer moves, and
     * swaps the menu button icon when the drawer opens or closes.
     */
    private fun set_drawer()
    {
        val anim = object : ActionBarDrawerToggle(this, findViewById<DrawerLayout>(R.id.drawerlayout), R.string.open, R.string.close)
        {
            // Divisor for the shrink: a fully open drawer (offset 1) scales the content to 1 -
            // 1/10 = 0.9.
            private val scaleFactor = 10f

            override fun onDrawerSlide(drawerView: View, slideOffset: Float)
            {
                super.onDrawerSlide(drawerView, slideOffset)
                // slideOffset runs from 0 when closed to 1 when open. With a 600 px drawer at
                // offset 0.5, the content moves 300 px and scales to 0.95.
                val slideX = drawerView.width * slideOffset
                findViewById<LinearLayout>(R.id.content).translationX = slideX
                findViewById<LinearLayout>(R.id.content).scaleX = 1 - slideOffset / scaleFactor
                findViewById<LinearLayout>(R.id.content).scaleY = 1 - slideOffset / scaleFactor
            }

            override fun onDrawerOpened(drawerView: View)
            {
                super.onDrawerOpened(drawerView)
                // A back-arrow icon shows while the drawer is open; onDrawerClosed restores the
                // menu icon.
                findViewById<ImageButton>(R.id.btnMenu).setImageResource(R.drawable.ic_back_arrow)
            }

            override fun onDrawerClosed(drawerView: View)
            {
                super.onDrawerClosed(drawerView)
                findViewById<ImageButton>(R.id.btnMenu).setImageResource(R.drawable.ic_drawer)
            }
        }

        // A transparent scrim and zero elevation keep the moved content visible beside the drawer,
        // with no dimming or shadow.
        findViewById<DrawerLayout>(R.id.drawerlayout).setScrimColor(Color.TRANSPARENT)
        findViewById<DrawerLayout>(R.id.drawerlayout).drawerElevation = 0f
        // Registering the toggle as a listener is what makes the slide, open and close callbacks
        // above fire.
        findViewById<DrawerLayout>(R.id.drawerlayout).addDrawerListener(anim)

    }

    /**
     * Opens the system chooser with a plain-text share of a recommendation line and a store link,
     * using the app name as the subject.
     */
    private fun share_app()
    {
        try
        {
            val Shareintent = Intent(Intent.ACTION_SEND)
            Shareintent.type = "text/plain"
            val shareString = "\nLet me recommend you this application\n\n"

            // The link is built from a fixed package name, not from packageName at run time.
            val shareBody = "https://play.google.com/store/apps/details?id=" + "com.ralnodex.schoolmanagementsystem" + "\n\n"
            Shareintent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name))
            Shareintent.putExtra(Intent.EXTRA_TEXT, shareString + shareBody)
            startActivity(Intent.createChooser(Shareintent, "choose one"))
        } catch (e: Exception)
        {
            Log.e("error", "" + e.toString())
        }

    }

    private fun tab_click_fun()
    {
    }

    /**
     * A back press first closes an open drawer. Otherwise a second press within TIME_INTERVAL ends
     * the screen. For example, a press at t=1000 stores 1000, and a press at t=5000 passes 1000 +
     * 9000 > 5000 and finishes. A press at t=12000 would instead show the hint again.
     */
    override fun onBackPressed()
    {
        if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(Gravity.START))
        {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.LEFT)
        } else
        {
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis())
            {
                finish()
            } else
            {
                Links.Snackbar_Short(findViewById<RelativeLayout>(R.id.main_layout), resources.getString(R.string.exit_press_back_twice_message))
            }

            // The time is stored on every press made while the drawer is closed, including the
            // press that finishes the screen.
            mBackPressed = System.currentTimeMillis()
        }
    }

    override fun onDestroy()
    {
        // Drops pending banner ticks, so the runnable does not look up views on a destroyed
        // activity or keep it referenced through the handler queue.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Runs on every return to the screen, so the header and both lists pick up changes made on
     * screens opened from the drawer.
     */
    override fun onResume()
    {
        super.onResume()
        profile_detail()
        api_calling_for_banner_list()
        api_calling_for_batch_list()
    }

    /**
     * Builds a dialog that cannot be cancelled. OK opens a fixed store page and shows a toast if
     * no app can open it. Cancel ends the whole process.
     */
    fun update_app_dilogbox(error: String)
    {
        FancyAlertDialog.Builder(this@HomeActivity)
                .setTitle(resources.getString(R.string.app_name))
                .setMessage(error)
                .setPositiveBtnText(resources.getString(R.string.okay))
                .setNegativeBtnText(resources.getString(R.string.cancel))
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_error, Icon.Visible)
                .OnPositiveClicked(object : FancyAlertDialogListener
                {
                    override fun OnClick()
                    {
                        try
                        {
                            val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.schoolmanagementsystem")
                            val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(myAppLinkToMarket)

                        } catch (e: Exception)
                        {
                            Toast.makeText(applicationContext, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show()
                            e.printStackTrace()
                        }
                    }
                })
                .OnNegativeClicked(object : FancyAlertDialogListener
                {
                    override fun OnClick()
                    {
                        // System.exit stops the process at once, without the normal activity
                        // lifecycle callbacks.
                        System.exit(0)
                    }
                }
                )
                .build()
    }
}
