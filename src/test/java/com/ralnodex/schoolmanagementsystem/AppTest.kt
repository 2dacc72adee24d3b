package com.ralnodex.schoolmanagementsystem

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.ralnodex.schoolmanagementsystem.Network.remotes.APIClient
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The device's media store, as far as the camera path uses it: one inserted picture, kept in a file. */
class MediaStoreProvider : ContentProvider() {
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1")
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(File(context!!.cacheDir, "camera.jpg").path)) }
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 1
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}

/** A picture provider that gives no file path for its pictures, as newer pickers do. */
class PathlessProvider : ContentProvider() {
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("photo.png")) }
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}

/** The shared test helper: a fresh stand-in backend in-process for each test, and a stored sign-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: Backend
    val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = Backend.start(0)
        APIClient.BASE_URL = backend.baseUrl
        // FileProvider keeps the folders it resolved in a static cache, which would still hold an
        // earlier test's temporary folders.
        FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as HashMap<*, *>).clear() }
        // The Snackbar queue is one for the process; an earlier test's Snackbar would still hold it.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .run { isAccessible = true; set(null, null) }
    }

    @After
    fun stopBackend() = backend.stop()

    /** Signs the seed's user of this role ("2" admin, "3" teacher, "4" student) in, and stores it as sign-in does. */
    fun signIn(userType: String): Map<String, Any> {
        val user = backend.first("users") { it["userType"] == userType }
        val data = ServiceCall.callLoginUser(app, "device", "", userType, "43",
            "" + user["userContactNumber"], "" + user["password"]).execute().body()!!.userData
        app.getSharedPreferences("School App", Context.MODE_PRIVATE).edit()
            .putString("FullName", data.userFullName).putString("ContactNumber", data.usercontactnumber)
            .putString("Photo", data.userPhoto).putString("Auth_ID", data.authId)
            .putString("Auth_Token", data.authToken).putString("Ins_id", data.instituteId)
            .putString("Email", data.useremail).putString("User_Type", userType)
            .putString("Is_Login", "True").commit()
        return user
    }

    /** Runs the main looper (and its clock) until the condition holds: replies arrive on other threads. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The activity that the last startActivity asked for, started. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        check(intent.component!!.className == type.name) { "started ${intent.component}" }
        return start(type, intent)
    }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    fun Activity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)
    fun Activity.list(id: Int) = findViewById<RecyclerView>(id)
    fun <T : View> Activity.v(id: Int): T = findViewById(id)

    /** The text of the Snackbar shown on the activity, or null. */
    fun snackbar(activity: Activity): String? =
        shadowOf(Looper.getMainLooper()).idle().let { activity.window }.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Lays out a list so that its rows are bound, and gives row [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A small picture file, as a picker hands back. */
    fun picture(name: String = "photo.png"): File = File(app.cacheDir, name).also { file ->
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Answers the activity's last camera request with a photo, which the screens keep through the media store. */
    fun shoot(activity: Activity) {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val request = shadowOf(activity).nextStartedActivityForResult
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        picture().copyTo(File(app.filesDir, "pics/" + output.lastPathSegment))
        shadowOf(activity.contentResolver).registerOutputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")) {
            File(app.cacheDir, "camera.jpg").outputStream()
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
    }

    /** Answers the activity's last picker request with a picture whose provider gives no file path. */
    fun pickWithoutPath(activity: Activity) {
        Robolectric.setupContentProvider(PathlessProvider::class.java, "pictures")
        val uri = Uri.parse("content://pictures/1")
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { picture().inputStream() }
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** Answers the activity's last startActivityForResult with a picked file. */
    fun pick(activity: Activity, file: File) {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }
}
