package com.ralnodex.schoolmanagementsystem

import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.ralnodex.schoolmanagementsystem.Activity.Admin.AddSilderActivity
import com.ralnodex.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.ralnodex.schoolmanagementsystem.Activity.Admin.SilderActivity
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import kotlinx.android.synthetic.main.activity_add_silder.*
import kotlinx.android.synthetic.main.activity_silder.*
import org.junit.Assert.assertEquals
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
        waitUntil { home.get().findViewById<ViewPager>(R.id.viewpager).adapter != null }
        home.pause().stop()
        val screen = Robolectric.buildActivity(SilderActivity::class.java).setup()
        val list = screen.get()
        waitUntil { list.banner_detail_rv_list.adapter != null }
        assertEquals(0, list.banner_detail_rv_list.adapter!!.itemCount)

        list.silder_detail_fab.performClick()
        val add = next(list, AddSilderActivity::class.java)
        add.img_layout.performClick()
        add.galley_gallery_txt.performClick()
        pick(add, picture())
        waitUntil { add.profile_File != null }
        add.edit_add_silder_fab.performClick()
        waitUntil { add.isFinishing }

        screen.pause().resume()
        waitUntil { list.banner_detail_rv_list.adapter?.itemCount == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        row(list.banner_detail_rv_list, 0).findViewById<android.view.View>(R.id.edit).performClick()
        val edit = next(list, AddSilderActivity::class.java)
        assertEquals(android.view.View.VISIBLE, edit.delete_banner_icon.visibility)
        edit.delete_banner_icon.performClick()
        waitUntil { edit.isFinishing }
        screen.pause().resume()
        waitUntil { list.banner_detail_rv_list.adapter?.itemCount == 0 }
    }

    @Test
    fun savingWithoutAnImageAsksForOne() {
        signIn("2")
        val list = start(SilderActivity::class.java)
        list.silder_detail_fab.performClick()
        val add = next(list, AddSilderActivity::class.java)
        add.edit_add_silder_fab.performClick()
        assertEquals("Please select silder Image", snackbar(add))
        assertEquals(0, backend.table("banners").size)
    }

    @Test
    fun aWrongAuthTokenIsRefused() {
        signIn("2")
        val reply: BaseResponse = ServiceCall.callDeleteBanner(app, "1", "not-the-token", "2", "43", "1").execute().body()!!
        assertEquals(0L, reply.success)
        assertNull(ServiceCall.callGetBannerList(app, "1", "wrong", "2", "43").execute().body()!!.bannerListData)
    }
}
