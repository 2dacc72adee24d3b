/*
 * Fetches one image for a form, either picked from the gallery or taken with the camera, and
 * passes the decoded bitmap and a file for it to the callback. The owning activity calls
 * fromGallery or fromCamera, then forwards its onActivityResult here. Request codes 1 and 2 tell
 * the two sources apart.
 */
package com.ralnodex.schoolmanagementsystem.Activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.widget.Toast
import com.mindorks.paracamera.Camera
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.R
import java.io.File
import java.io.IOException

/**
 * The image panel of the add-batch and add-teacher forms: a picture from the gallery or the camera,
 * handed to [picked] with the file to upload, by the steps AddSilderActivity takes.
 */
class ImagePanel(private val activity: Activity, private val name: String, private val picked: (Bitmap, File) -> Unit) {
    private val RESULT_GALLERY_IMAGE: Int = 1
    private val RESULT_CAMERA_IMAGE: Int = 2
    /**
     * Set only by fromCamera, so a camera result must follow a fromCamera call on this same
     * instance, since onActivityResult reads its bitmap.
     */
    private lateinit var camera: Camera

    fun fromGallery() {
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activity.startActivityForResult(pickPhoto, RESULT_GALLERY_IMAGE)
    }

    fun fromCamera() {
        // Each photo is named after name plus the current milliseconds, saved as JPEG at
        // compression 75 with height 1000.
        camera = Camera.Builder()
            .resetToCorrectOrientation(true)
            .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
            .setDirectory("pics")
            .setName(name + "_" + System.currentTimeMillis())
            .setImageFormat("jpeg")
            .setCompression(75)
            .setImageHeight(1000)
            .build(activity)
        try {
            camera.takePicture()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The activity's onActivityResult hands its results on to this. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results are ignored, and other request codes return untouched, so the activity
        // can use its own codes alongside these.
        if (resultCode != Activity.RESULT_OK) return
        val uri = when (requestCode) {
            RESULT_GALLERY_IMAGE -> data!!.data
            // The camera bitmap is first inserted into the media store, so both sources end as a
            // content URI.
            RESULT_CAMERA_IMAGE -> Uri.parse(
                MediaStore.Images.Media.insertImage(activity.contentResolver, camera.cameraBitmap, "Title", null)
            )
            else -> return
        }
        // After 500 ms the URI is decoded and turned into a path. A null URI shows a toast, and an
        // IOException is only printed.
        Handler().postDelayed({
            if (uri != null) {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
                    picked(bitmap, File(Links.get_real_path_of_video(activity, uri)))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(activity, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
            }
        }, 500)
    }
}
