/*
 * Drives the banner screens end to end against the in-process backend. An admin adds a banner from
 * the gallery, replaces its picture from the camera and deletes it, and each step is checked in
 * the list and in the backend's banners table. A second test checks that each role's home loads
 * its banners again on return, moves the pager one page per interval, and stops once the home is
 * destroyed. The last two tests check the missing-image message and that calls with a wrong auth
 * token are refused. Lists load again only on resume, so the tests pause and resume the list
 * screen after each change.
 */
package com.ralnodex.schoolmanagementsystem

import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.ralnodex.schoolmanagementsystem.Activity.Admin.AddSilderActivity
import com.ralnodex.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.ralnodex.schoolmanagementsystem.Activity.Admin.SilderActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeStudentActivity
import com.ralnodex.schoolmanagementsystem.Activity.HomeTeacherActivity
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import kotlinx.android.synthetic.main.activity_add_silder.*
import kotlinx.android.synthetic.main.activity_silder.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class BannerTest : AppTest() {

    @Test
    fun adminAddsListsAndDeletesABanner() {
        signIn("2")
        // The home stays in the back stack with its banner timer running.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // A non-null pager adapter means the home's banner load has finished, so its timer can be
        // running before the home is stopped.
        waitUntil { home.get().findViewById<ViewPager>(R.id.viewpager).adapter != null }
        home.pause().stop()
        val screen = Robolectric.buildActivity(SilderActivity::class.java).setup()
        val list = screen.get()
        waitUntil { list.banner_detail_rv_list.adapter != null }
        // A fresh backend holds no banners, so the first load gives an empty list.
        assertEquals(0, list.banner_detail_rv_list.adapter!!.itemCount)

        list.silder_detail_fab.performClick()
        val add = next(list, AddSilderActivity::class.java)
        add.img_layout.performClick()
        add.galley_gallery_txt.performClick()
        pick(add, picture())
        // The picked file is taken in asynchronously, and saving before profile_File is set would
        // hit the missing-image check.
        waitUntil { add.profile_File != null }
        add.edit_add_silder_fab.performClick()
        waitUntil { add.isFinishing }

        // The list loads again only when resumed, so pausing and resuming it stands in for coming
        // back from the add screen.
        screen.pause().resume()
        waitUntil { list.banner_detail_rv_list.adapter?.itemCount == 1 }
        // Advancing the clock ten seconds lets the stopped home's banner timer fire while another
        // screen is in front, and any exception it throws on the main looper surfaces here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // an edit replaces the banner's picture with a photo from the camera
        row(list.banner_detail_rv_list, 0).findViewById<android.view.View>(R.id.edit).performClick()
        val change = next(list, AddSilderActivity::class.java)
        change.img_layout.performClick()
        change.camera_gallery_txt.performClick()
        shoot(change)
        waitUntil { change.profile_File != null }
        // single() also requires exactly one banner row, so the edit replaces the banner instead
        // of adding a second one.
        val old = backend.table("banners").single()["bannerId"]
        change.edit_add_silder_fab.performClick()
        waitUntil { change.isFinishing }
        assertNotEquals(old, backend.table("banners").single()["bannerId"])

        val before = list.banner_detail_rv_list.adapter
        screen.pause().resume()
        // The count stays 1 across this reload, so a new adapter instance is the only sign that
        // the reload has finished.
        waitUntil { list.banner_detail_rv_list.adapter !== before }
        row(list.banner_detail_rv_list, 0).findViewById<android.view.View>(R.id.edit).performClick()
        val edit = next(list, AddSilderActivity::class.java)
        // Opened from a row, the add screen shows the delete icon, and deleting from there
        // finishes the screen.
        assertEquals(android.view.View.VISIBLE, edit.delete_banner_icon.visibility)
        edit.delete_banner_icon.performClick()
        waitUntil { edit.isFinishing }
        screen.pause().resume()
        waitUntil { list.banner_detail_rv_list.adapter?.itemCount == 0 }
    }

    @Test
    fun eachHomesBannersMoveOnePageAnIntervalUntilTheHomeCloses() {
        // Three banners give the pager pages to move through, and institute 43 is the one signIn
        // passes, so every role sees them.
        for (i in 1..3) backend.insert("banners", "bannerId", "$i", "bannerImage", backend.baseUrl + "files/none.png", "instituteId", "43")
        // The last value is how many adapter sets to expect in total. Admin and teacher homes set
        // it twice on the first start, and the student home sets it once. Each home sets it once
        // more on return: for example, admin waits for 2 and then 3.
        for ((userType, home, loads) in listOf(Triple("2", HomeActivity::class.java, 3), Triple("3", HomeTeacherActivity::class.java, 3),
                Triple("4", HomeStudentActivity::class.java, 2))) {
            signIn(userType)
            val screen = Robolectric.buildActivity(home).create()
            val pager = screen.get().findViewById<ViewPager>(R.id.viewpager)
            var loaded = 0
            // The page count stays three, so counting adapter changes is how the test sees each
            // banner load finish.
            pager.addOnAdapterChangeListener { _, _, _ -> loaded++ }
            screen.start().resume()
            waitUntil { loaded == loads - 1 }
            // coming back to the home loads its banners again
            screen.pause().resume()
            waitUntil { loaded == loads }
            // With three banners, 18 seconds of clock must move the pager from page 0 to page 1
            // exactly once. More than one advance in that window, such as one from timers left by
            // earlier loads, would fail the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18))
            assertEquals(1, pager.currentItem)
            screen.pause().stop().destroy()
            // The clock runs another 18 seconds after destroy and the page must still be 1, so the
            // timer stops with the home.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18))
            assertEquals(1, pager.currentItem)
        }
    }

    @Test
    fun savingWithoutAnImageAsksForOne() {
        signIn("2")
        val list = start(SilderActivity::class.java)
        list.silder_detail_fab.performClick()
        val add = next(list, AddSilderActivity::class.java)
        add.edit_add_silder_fab.performClick()
        // The image check runs before any upload, so the banners table stays empty.
        assertEquals("Please select silder Image", snackbar(add))
        assertEquals(0, backend.table("banners").size)
    }

    @Test
    fun aWrongAuthTokenIsRefused() {
        signIn("2")
        // The token differs from the stored one, so the delete replies with success 0 and the list
        // call returns no banner data.
        val reply: BaseResponse = ServiceCall.callDeleteBanner(app, "1", "not-the-token", "2", "43", "1").execute().body()!!
        assertEquals(0L, reply.success)
        assertNull(ServiceCall.callGetBannerList(app, "1", "wrong", "2", "43").execute().body()!!.bannerListData)
    }
}
