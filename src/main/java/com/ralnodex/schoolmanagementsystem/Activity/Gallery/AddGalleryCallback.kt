/*
 * Handles the reply to the add-gallery request for the screen passed in. Both callbacks first hide
 * the loading overlay. A failure shows the throwable's message in a snackbar. A response counts as
 * a success only when it is HTTP-successful and its body's success converts to 1. Then the server
 * message is shown and the screen finishes 1500 ms later through withDelay. Any other reply shows
 * the message and leaves the screen open to try again.
 */
package com.ralnodex.schoolmanagementsystem.Activity.Gallery

import android.view.View
import android.widget.RelativeLayout

import com.google.android.material.snackbar.Snackbar
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse
import com.ralnodex.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddGalleryCallback(val activity: AddGalleryActivity): Callback<BaseResponse>{
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        activity.findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
        Snackbar.make(activity.findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        activity.findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
        if (response.isSuccessful) {
            // A null body makes the safe call yield null, which is not 1, so this case takes the
            // else branch.
            if (response.body()?.success?.toInt() == 1) {
                Snackbar.make(activity.findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG)
                    .show()
                activity.withDelay(1500) {
                    activity.finish()
                }
            } else {
                Snackbar.make(activity.findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG)
                    .show()
            }
        } else {
            activity.findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
            Snackbar.make(activity.findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG)
                .show()
        }
    }
}
