/*
 * Shows the students who submitted one homework and lets the user go back. onCreate styles and
 * secures the window, inflates the layout, then runs init and click_fun. init reads the homework
 * id and type from the intent. It fills the header from the matching shared Links homework list,
 * then starts the network call. The callback stores the returned list in
 * Links.submited_hw_student_list and binds it to the RecyclerView through the adapter, passing
 * home_type along.
 */
package com.ralnodex.schoolmanagementsystem.Activity.HomeWork

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.model.HomeworkSubmittedStudList.HWSubmitStudListBaseResponse
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.ralnodex.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.StundentListHWListItemAdapter

import kotlinx.android.synthetic.main.activity_student_list_hw.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentListHWActivity : AppCompatActivity() {

    /**
     * Filled in init from the "Home_id" and "Home_type" extras. toString turns a missing extra
     * into the text "null", which then matches no homework.
     */
    var home_id=""
    var home_type=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView: View = window.decorView
        val uiOptions: Int = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        decorView.systemUiVisibility = uiOptions
        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_student_list_hw)
        init()
        click_fun()

    }

    private fun api_calling_for_get_home_work() {
        loading_layout.visibility=View.VISIBLE
        // Credentials come from two preference files, and getString falls back to "" for any
        // missing key.
        var sh=getSharedPreferences("School App",Context.MODE_PRIVATE)
        var AuthID=sh.getString("Auth_ID","")
        var AuthToken=sh.getString("Auth_Token","")
        var UserType=sh.getString("User_Type","")
        var shUserInfo=getSharedPreferences("User Info",Context.MODE_PRIVATE)
        var Ins_id=shUserInfo.getString("Ins_id","")

        var call= ServiceCall.callGetStudentSubmitedHWList(this,AuthID,AuthToken,UserType,Ins_id,home_id)
        call.enqueue(object : Callback<HWSubmitStudListBaseResponse> {
            override fun onResponse(
                call: Call<HWSubmitStudListBaseResponse>,
                response: Response<HWSubmitStudListBaseResponse>
            ) {
                // The loader is hidden before branching, so it disappears on every response
                // outcome.
                loading_layout.visibility=View.GONE
                if(response.isSuccessful){
                    // A null body or a null success field gives null here, not 1, so those cases
                    // take the Snackbar branch.
                    if(response.body()?.success?.toInt()==1){
                        // The shared list is cleared first, so if testListData is null the adapter
                        // is bound to an empty list.
                        Links.submited_hw_student_list.clear()
                        if (response.body()!!.testListData != null) {
                            Links.submited_hw_student_list = response.body()!!.testListData

                        }
                        student_submitted_rv.adapter = StundentListHWListItemAdapter(home_type,Links.submited_hw_student_list,this@StudentListHWActivity)
                    }else{
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }else{
                    Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<HWSubmitStudListBaseResponse>, t: Throwable) {
                loading_layout.visibility=View.GONE
                // A throwable without a message shows the text "null".
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

        })
    }

    private fun click_fun() {
        ivBack.setOnClickListener {
            finish()
        }
    }

    private fun init() {
        home_id= intent.getStringExtra("Home_id").toString()
        home_type= intent.getStringExtra("Home_type").toString()

        // Any type other than "running" is looked up in pervious_hw_list. The loop never breaks,
        // so if several entries share the id, the last match sets the header. With no match, the
        // layout's own text stays.
        if(home_type=="running"){
            var i=0
            while(i<Links.running_hw_list.size){
                if(home_id==Links.running_hw_list[i].khcHomewWorkId){
                    date_time_txt.text="From ${Links.running_hw_list[i].khcStartdate} To ${Links.running_hw_list[i].khcEnddate}"
                    tvTitle.text="${Links.running_hw_list[i].khcHomeworkTitle}"
                }
                i++
            }

        }else{
            var i=0
            while(i<Links.pervious_hw_list.size){
                if(home_id==Links.pervious_hw_list[i].khcHomewWorkId){
                    date_time_txt.text="From ${Links.pervious_hw_list[i].khcStartdate} To ${Links.pervious_hw_list[i].khcEnddate}"
                    tvTitle.text="${Links.pervious_hw_list[i].khcHomeworkTitle}"
                }
                i++
            }
        }
        // The layout manager is attached before the request, so the adapter assigned later in the
        // callback can lay out rows.
        student_submitted_rv.layoutManager=LinearLayoutManager(applicationContext,RecyclerView.VERTICAL,false)
        // The request runs last because it needs home_id, which is set at the top of init.
        api_calling_for_get_home_work()
    }
}
