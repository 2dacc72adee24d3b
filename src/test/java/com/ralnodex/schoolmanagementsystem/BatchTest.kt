/*
 * Covers batches, students, teachers, fees and the store against the in-process backend. Each test
 * signs in as a role, drives the real screens, and checks the screens and the backend's tables.
 * Staff can add, edit and delete batches and teachers, while a student sees batches without staff
 * controls. Fees are recorded either directly through ServiceCall (recordFee) or through the fee
 * screens, then read back through the payment history screens. Store purchases are completed by
 * calling the screen's Razorpay callbacks directly. Field checks run in a fixed order, so each
 * test fills one field at a time and asserts the next error.
 */
package com.ralnodex.schoolmanagementsystem

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.ralnodex.schoolmanagementsystem.Activity.Admin.StudentPaymentHitsoryActivity
import com.ralnodex.schoolmanagementsystem.Activity.Batch.AddBatchClassActivity
import com.ralnodex.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.ralnodex.schoolmanagementsystem.Activity.Fees.AddFeesActivity
import com.ralnodex.schoolmanagementsystem.Activity.Fees.FeesListActivity
import com.ralnodex.schoolmanagementsystem.Activity.StoreActivity
import com.ralnodex.schoolmanagementsystem.Activity.Student.PaymentHitsoryActivity
import com.ralnodex.schoolmanagementsystem.Activity.Student.StudentListActivity
import com.ralnodex.schoolmanagementsystem.Activity.Teacher.TeacherListActivity
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.razorpay.Checkout
import kotlinx.android.synthetic.main.activity_add_batch_class.et_batch_fee
import kotlinx.android.synthetic.main.activity_add_batch_class.et_batch_name
import kotlinx.android.synthetic.main.activity_add_batch_class.et_batch_timing
import kotlinx.android.synthetic.main.activity_add_batch_class.img_layout
import kotlinx.android.synthetic.main.activity_add_fees.et_amount
import kotlinx.android.synthetic.main.activity_add_fees.fees_student_rv
import kotlinx.android.synthetic.main.activity_batch_class.batch_class_detail_fab
import kotlinx.android.synthetic.main.activity_batch_class.batch_class_rv
import kotlinx.android.synthetic.main.activity_fees_list.fees_detail_fab
import kotlinx.android.synthetic.main.activity_payment_hitsory.transaction_history_rv_list
import kotlinx.android.synthetic.main.activity_store.store_rv
import kotlinx.android.synthetic.main.activity_student_list.student_detail_rv_list
import kotlinx.android.synthetic.main.activity_student_list.total_student_count
import kotlinx.android.synthetic.main.activity_teacher_list.add_teacher_cv
import kotlinx.android.synthetic.main.activity_teacher_list.add_teacher_fab
import kotlinx.android.synthetic.main.activity_teacher_list.et_Email
import kotlinx.android.synthetic.main.activity_teacher_list.et_Mobile
import kotlinx.android.synthetic.main.activity_teacher_list.et_Name
import kotlinx.android.synthetic.main.activity_teacher_list.ivProfileImage
import kotlinx.android.synthetic.main.activity_teacher_list.teacher_rv
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BatchTest : AppTest() {

    /**
     * Returns the error text the screen set on the field, or null when the field has none.
     */
    private fun errorOf(field: EditText) = field.error?.toString()

    /** Records a fee for the seed student in batch 1 as the signed-in admin, as the fee screen does. */
    private fun recordFee(amount: String, studentIds: String = "3") {
        // These are the Auth_ID and Auth_Token that signIn stored, so the call carries the
        // signed-in admin's identity.
        val p = app.getSharedPreferences("School App", 0)
        // User type "2", institute "43" and batch "1" are fixed. studentIds is a comma-separated
        // list, so "3,9" records one payment per student.
        val reply = ServiceCall.callStudentManualSubscription(app, p.getString("Auth_ID", ""), p.getString("Auth_Token", ""),
            "2", "43", "1", studentIds, "Cash", amount).execute().body()!!
        // The backend's message is the failure text, so a refused call shows why.
        assertEquals(reply.message, 1L, reply.success)
    }

    @Test
    fun staffAddsEditsAndDeletesABatch() {
        signIn("2")
        val screen = Robolectric.buildActivity(BatchClassActivity::class.java).setup()
        val list = screen.get()
        waitUntil { list.batch_class_rv.adapter?.itemCount == 1 }
        val seed = row(list.batch_class_rv, 0)
        // The seed batch lists its offer price of 4500 apart from its price of 5000, and its
        // expiry shows as "Expires on" plus the date.
        assertEquals("Class 10 A", seed.text(R.id.batch_name_txt))
        assertEquals("₹4500", seed.text(R.id.batch_offer_price_txt))
        assertEquals("₹5000", seed.text(R.id.batch_price_txt))
        assertEquals("Paid", seed.text(R.id.batch_type_txt))
        assertEquals("Expires on 2027-03-31", seed.text(R.id.batch_expiry_txt))

        list.batch_class_detail_fab.performClick()
        val add = next(list, AddBatchClassActivity::class.java)
        add.click(R.id.btn_submit)
        // Submitting an empty form stops at the name first. The fee error appears only once a name
        // is set, so the checks run in that order.
        assertEquals(app.getString(R.string.name_error), errorOf(add.et_batch_name))
        add.et_batch_name.setText("Class 9 B")
        add.click(R.id.btn_submit)
        assertEquals(app.getString(R.string.fee_error), errorOf(add.et_batch_fee))
        // Both failed submits saved nothing, so only the seed batch remains.
        assertEquals(1, backend.table("batches").size)
        add.findViewById<EditText>(R.id.et_start_date).setText("2026-06-01")
        add.findViewById<EditText>(R.id.et_end_date).setText("2027-05-31")
        add.et_batch_timing.setText("14:00 - 17:00")
        add.et_batch_fee.setText("3000")
        add.img_layout.performClick()
        add.click(R.id.galley_gallery_txt)
        pick(add, picture())
        // The picture is taken in asynchronously, so submit waits for profile_File.
        waitUntil { add.profile_File != null }
        add.click(R.id.btn_submit)
        waitUntil { add.isFinishing }

        screen.pause().resume()
        // The new batch is added after the seed, at position 1.
        waitUntil { list.batch_class_rv.adapter?.itemCount == 2 }
        val added = row(list.batch_class_rv, 1)
        assertEquals("Class 9 B", added.text(R.id.batch_name_txt))
        assertEquals("₹3000", added.text(R.id.batch_offer_price_txt))
        // The uploaded picture is stored as a URL under the backend's own base URL.
        assertTrue(backend.table("batches")[1]["bannerImage"].toString().startsWith(backend.baseUrl))

        added.findViewById<View>(R.id.edit_batch_icon).performClick()
        val edit = next(list, AddBatchClassActivity::class.java)
        // Opened from a row's edit icon, the same screen shows the edit title and fills the fields
        // from the batch.
        assertEquals(app.getString(R.string.lbl_edit_batch), edit.window.decorView.text(R.id.tvTitle))
        assertEquals("Class 9 B", edit.et_batch_name.text.toString())
        assertEquals("3000", edit.et_batch_fee.text.toString())
        edit.et_batch_name.setText("Class 9 C")
        edit.et_batch_fee.setText("3500")
        edit.click(R.id.btn_submit)
        waitUntil { edit.isFinishing }
        screen.pause().resume()
        // The count is already 2 before the reload, so the wait also checks the new name. That
        // confirms the reload has finished.
        waitUntil { list.batch_class_rv.adapter?.itemCount == 2 && row(list.batch_class_rv, 1).text(R.id.batch_name_txt) == "Class 9 C" }
        assertEquals("₹3500", row(list.batch_class_rv, 1).text(R.id.batch_price_txt))
        // The timing was not touched in the edit and keeps the value from the add.
        assertEquals("14:00 - 17:00", backend.table("batches")[1]["batchTiming"])

        // Deleting from the row's icon takes effect with no confirmation step.
        row(list.batch_class_rv, 1).findViewById<View>(R.id.delete_batch_icon).performClick()
        waitUntil { list.batch_class_rv.adapter?.itemCount == 1 }
        assertEquals("Batch deleted", snackbar(list))
        // The remaining row is the seed batch, so the delete removed the right one.
        assertEquals("Class 10 A", row(list.batch_class_rv, 0).text(R.id.batch_name_txt))
    }

    @Test
    fun studentSeesBatchesWithoutStaffControls() {
        signIn("4")
        val list = start(BatchClassActivity::class.java)
        waitUntil { list.batch_class_rv.adapter?.itemCount == 1 }
        // For a student, the add button and each row's staff controls are hidden.
        assertEquals(View.GONE, list.batch_class_detail_fab.visibility)
        assertEquals(View.GONE, row(list.batch_class_rv, 0).findViewById<View>(R.id.batch_staff_li).visibility)
    }

    @Test
    fun studentsAreListedAndATapOpensTheirPayments() {
        signIn("2")
        // Recording a fee first gives the student a payment to show in the history.
        recordFee("2500")
        val list = start(StudentListActivity::class.java)
        waitUntil { list.student_detail_rv_list.adapter?.itemCount == 1 }
        assertEquals("1", list.total_student_count.text.toString())
        val student = row(list.student_detail_rv_list, 0)
        assertEquals("Sita Student", student.text(R.id.name_txt))
        assertEquals("9000000003", student.text(R.id.mobile_no_txt))
        assertEquals("student@school.test", student.text(R.id.email_txt))

        student.performClick()
        val history = next(list, StudentPaymentHitsoryActivity::class.java)
        // The tapped row passes the student's authId as the "student_id" extra.
        assertEquals("3", history.intent.getStringExtra("student_id"))
        waitUntil { history.transaction_history_rv_list.adapter?.itemCount == 1 }
        // The history shows the amount recorded above, with the rupee sign added.
        assertEquals("Amount: ₹2500", row(history.transaction_history_rv_list, 0).text(R.id.sub_amount_txt))
    }

    @Test
    fun historyShowsAllPaymentsToStaffAndOnlyTheirOwnToAStudent() {
        // A second student in the same institute lets one history be checked for all students and
        // for one student.
        backend.insert("users", "authId", "9", "userType", "4", "instituteId", "43", "userFullName", "Ravi Student",
            "userContactNumber", "9000000009", "userEmail", "ravi@school.test", "password", "x", "userPhoto", "")
        signIn("2")
        // One call with "3,9" records the same fee for both students, so the admin history expects
        // two rows.
        recordFee("1200", "3,9")
        val all = start(PaymentHitsoryActivity::class.java)
        waitUntil { all.transaction_history_rv_list.adapter?.itemCount == 2 }

        signIn("4")
        val own = start(PaymentHitsoryActivity::class.java)
        // The student signed in as role "4" has authId 3, so only their payment of the two shows.
        waitUntil { own.transaction_history_rv_list.adapter?.itemCount == 1 }
        val row = row(own.transaction_history_rv_list, 0)
        assertEquals("Class 10 A", row.text(R.id.sub_batch_name_txt))
        assertEquals("Sita Student (9000000003)", row.text(R.id.sub_student_name_txt))
        assertEquals("Amount: ₹1200", row.text(R.id.sub_amount_txt))
        // The paid date is the backend's today, and the validity is the batch's expiry date.
        assertEquals("Paid on " + Backend.today(), row.text(R.id.sub_date_txt))
        assertEquals("Valid till 2027-03-31", row.text(R.id.sub_validity_txt))
        // The payment line shows the mode passed to recordFee.
        assertEquals("Payment: Cash", row.text(R.id.sub_key_txt))
    }

    @Test
    fun adminListsAndAddsATeacher() {
        signIn("2")
        val list = start(TeacherListActivity::class.java)
        waitUntil { list.teacher_rv.adapter?.itemCount == 1 }
        assertEquals("Tarun Teacher", row(list.teacher_rv, 0).text(R.id.teacher_name_txt))
        assertEquals("9000000002", row(list.teacher_rv, 0).text(R.id.teacher_mobile_txt))

        list.add_teacher_fab.performClick()
        assertEquals(View.VISIBLE, list.add_teacher_cv.visibility)
        list.click(R.id.btn_submit)
        // The teacher form checks name, then mobile, then email, one error per submit.
        assertEquals(app.getString(R.string.name_error), errorOf(list.et_Name))
        list.et_Name.setText("Meera Teacher")
        list.click(R.id.btn_submit)
        assertEquals(app.getString(R.string.mobile_error), errorOf(list.et_Mobile))
        list.et_Mobile.setText("9000000077")
        list.click(R.id.btn_submit)
        assertEquals(app.getString(R.string.mail_error), errorOf(list.et_Email))
        // The three seed users are still the only rows, so no failed submit saved a teacher.
        assertEquals(3, backend.table("users").size)

        list.et_Email.setText("meera@school.test")
        list.ivProfileImage.performClick()
        list.click(R.id.galley_gallery_txt)
        pick(list, picture())
        waitUntil { list.profile_File != null }
        list.click(R.id.btn_submit)
        // The add reloads the list itself, with no resume needed.
        waitUntil { list.teacher_rv.adapter?.itemCount == 2 }
        assertEquals("Teacher added", snackbar(list))
        // After a successful add, the form card closes again.
        assertEquals(View.GONE, list.add_teacher_cv.visibility)
        assertEquals("Meera Teacher", row(list.teacher_rv, 1).text(R.id.teacher_name_txt))
        val teacher = backend.first("users") { it["userFullName"] == "Meera Teacher" }
        // The screen adds users as teachers (type "3") with no password and an uploaded photo URL.
        assertEquals("3", teacher["userType"])
        assertNull(teacher["password"])
        assertTrue(teacher["userPhoto"].toString().startsWith(backend.baseUrl))
    }

    @Test
    fun aFeePaidOutsideTheAppIsRecordedAndShowsInTheHistory() {
        signIn("2")
        // Neither fee screen is given an intent extra, so the batch comes from this static field.
        // It keeps its value into later tests unless reset.
        Links.selected_batch_id = "1"
        val fees = start(FeesListActivity::class.java)
        fees.fees_detail_fab.performClick()
        val add = next(fees, AddFeesActivity::class.java)
        waitUntil { add.fees_student_rv.adapter?.itemCount == 1 }
        add.click(R.id.btn_submit)
        // With no student selected, submit shows a snackbar and stops before checking the amount.
        assertEquals(app.getString(R.string.select_student_error), snackbar(add))

        // Tapping a student's row selects it for the payment.
        row(add.fees_student_rv, 0).performClick()
        add.click(R.id.btn_submit)
        assertEquals(app.getString(R.string.amount_error), errorOf(add.et_amount))
        // Neither refused submit recorded a subscription.
        assertEquals(0, backend.table("subscriptions").size)

        add.et_amount.setText("3000")
        // Choosing the cheque option changes the mode shown as "Payment: Cheque" in the history.
        add.click(R.id.cheque_rb)
        add.click(R.id.btn_submit)
        waitUntil { add.isFinishing }

        val history = start(PaymentHitsoryActivity::class.java)
        waitUntil { history.transaction_history_rv_list.adapter?.itemCount == 1 }
        val row = row(history.transaction_history_rv_list, 0)
        assertEquals("Class 10 A", row.text(R.id.sub_batch_name_txt))
        assertEquals("Amount: ₹3000", row.text(R.id.sub_amount_txt))
        assertEquals("Payment: Cheque", row.text(R.id.sub_key_txt))
    }

    @Test
    fun aStudentBuysABatchInTheStore() {
        signIn("4")
        val store = start(StoreActivity::class.java)
        waitUntil { store.store_rv.adapter?.itemCount == 1 }
        val batch = row(store.store_rv, 0)
        assertEquals("₹4500", batch.text(R.id.store_offer_price_txt))
        assertEquals(View.GONE, batch.findViewById<View>(R.id.store_purchased_txt).visibility)
        batch.findViewById<View>(R.id.buy_btn).performClick()
        // The checkout starts asynchronously after the tap, so the test waits for the request.
        waitUntil { shadowOf(store).peekNextStartedActivityForResult() != null }
        val checkout = shadowOf(store).nextStartedActivityForResult.intent
        assertEquals("com.razorpay.CheckoutActivity", checkout.component!!.className)
        // Razorpay takes amounts in the smallest currency unit: the 4500 offer price becomes 4500
        // × 100 = 450000.
        assertEquals("450000", JSONObject(checkout.getStringExtra("OPTIONS")!!).getString("amount"))

        // No payment can complete here: deliver Razorpay's success to the screen.
        store.onPaymentSuccess("pay_TEST123")
        waitUntil { snackbar(store) == "Batch purchased" }
        // After purchase the row shows the purchased label and hides its buy button.
        waitUntil { row(store.store_rv, 0).findViewById<View>(R.id.store_purchased_txt).visibility == View.VISIBLE }
        assertEquals(View.GONE, row(store.store_rv, 0).findViewById<View>(R.id.buy_btn).visibility)

        val history = start(PaymentHitsoryActivity::class.java)
        waitUntil { history.transaction_history_rv_list.adapter?.itemCount == 1 }
        // The Razorpay payment id becomes the history's payment line, and the amount charged is
        // the offer price, not the 5000 price.
        assertEquals("Payment: pay_TEST123", row(history.transaction_history_rv_list, 0).text(R.id.sub_key_txt))
        assertEquals("Amount: ₹4500", row(history.transaction_history_rv_list, 0).text(R.id.sub_amount_txt))
    }

    @Test
    fun aFailedStorePaymentShowsItsMessageAndRecordsNothing() {
        signIn("4")
        val store = start(StoreActivity::class.java)
        waitUntil { store.store_rv.adapter?.itemCount == 1 }
        row(store.store_rv, 0).findViewById<View>(R.id.buy_btn).performClick()
        // The error arrives as JSON, and the screen shows its error.description text.
        store.onPaymentError(Checkout.PAYMENT_CANCELED, """{"error":{"code":"BAD_REQUEST_ERROR","description":"Payment cancelled by user"}}""")
        assertEquals("Payment cancelled by user", snackbar(store))
        assertEquals(0, backend.table("subscriptions").size)
    }
}
