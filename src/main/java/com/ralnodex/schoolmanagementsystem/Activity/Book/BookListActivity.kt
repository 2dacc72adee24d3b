/*
 * Lists the books for the batch id held in Links.selected_batch_id, one per row, and lets users
 * other than type "4" open the add screen. Credentials and the institution id come from the
 * "School App" preferences. init fetches once after setting up the list, and onResume fetches
 * again each time the screen returns. A success reply replaces the shared Links.book_list with the
 * reply's announcementData and attaches a fresh BookItemAdapter, passing the user type along.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Book

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.BookList.GetBookListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.BookItemAdapter

import kotlinx.android.synthetic.main.activity_book_list.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        val decor = this.window.decorView
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // This is the same window setup as the batch grid: dark status-bar icons, a slide-in
        // transition, and FLAG_SECURE, which blocks screenshots.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        setContentView(R.layout.activity_book_list)
        init()
        click_fun()

    }

    override fun onResume() {
        super.onResume()
       // Repeats the fetch each time the screen returns, for example after the AddBookActivity
       // opened by the button closes.
       api_calling_for_list_book()
    }

    private fun api_calling_for_list_book() {
        loading_layout.visibility = View.VISIBLE

        val prefs: SharedPreferences = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val Auth_Id = prefs.getString("Auth_ID", "")
        val Auth_token = prefs.getString("Auth_Token", "")
        val user_type = prefs.getString("User_Type", "")
        val Ins_id = prefs.getString("Ins_id", "")
        // Links.selected_batch_id is read at call time, so the request uses whatever batch id the
        // shared object holds at that moment.
        val GetBookListCall = ServiceCall.callGetBookList(this, Auth_Id, Auth_token, user_type, Ins_id,Links.selected_batch_id)
        GetBookListCall.enqueue(object : Callback<GetBookListBaseResponse>{
            override fun onFailure(call: Call<GetBookListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(
                    main_layout,
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }

            override fun onResponse(
                call: Call<GetBookListBaseResponse>,
                response: Response<GetBookListBaseResponse>
            ) {
                // Callbacks arrive on the main thread, and the loader is hidden first so it
                // disappears whichever branch runs.
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    val success: Long? = response.body()?.success
                    if (success?.toInt() == 1) {
                        // The list is cleared only when the success flag is 1, so any other reply
                        // leaves the previous books in the shared list.
                        Links.book_list.clear()
                        // When announcementData is null, the list stays empty and no adapter is
                        // set, so the view keeps whatever adapter it already had.
                        if (response.body()!!.announcementData != null){
                            if (response.body()!!.announcementData != null){
                                Links.book_list = response.body()!!.announcementData

                            }
                            // "$user_type" turns the nullable preference value into a non-null
                            // String for the adapter. A fresh adapter is attached on each
                            // successful fetch.
                            book_rv_list.adapter = BookItemAdapter("$user_type",Links.book_list,this@BookListActivity)

                        }
                    } else {
                        Snackbar.make(
                            main_layout,
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }else{
                    Snackbar.make(
                        main_layout,
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })

    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
        book_detail_fab.setOnClickListener {
            val intent = Intent(this, AddBookActivity::class.java)
            intent.putExtra("Edit", "no")
            // Both extras are Strings, and this button always sends Edit "no" and position "0".
            intent.putExtra( "position", "0")
            startActivity(intent)
        }
    }

    private fun init() {

        (findViewById<View>(R.id.book_rv_list) as RecyclerView).layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        val prefs: SharedPreferences = getSharedPreferences(
            "School App",
            Context.MODE_PRIVATE
        )
        val user_type = prefs.getString("User_Type", "")
        // A missing type reads as "", which keeps the button visible.
        if (user_type == "4") {
            book_detail_fab.visibility =View.GONE
        }
        // Because the list is fetched here as well as in onResume, the first start sends two
        // requests.
        api_calling_for_list_book()
    }
}
