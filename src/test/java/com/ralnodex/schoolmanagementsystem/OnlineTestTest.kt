/*
 * Drives the online test screens from the student and staff sides, plus the daily quiz question
 * form, as real activities under Robolectric against the tables held by backend. Each test signs
 * in a user type, opens a screen with start or buildActivity, waits on its replies with waitUntil
 * and follows started intents with next. Answers go in through the question screen or directly
 * through ServiceCall. They land as rows of test_attempts and are then read back on the result
 * screens, so the scoring is checked end to end. Links.selected_batch_id and
 * Links.create_question_list are static state shared with the app, and batch resets the first
 * before each test.
 */
package com.ralnodex.schoolmanagementsystem

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.ralnodex.schoolmanagementsystem.Activity.DailyQuiz.AddQuestionActivity
import com.ralnodex.schoolmanagementsystem.Activity.DailyQuiz.AddQuizQuestionActivity
import com.ralnodex.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.ralnodex.schoolmanagementsystem.Activity.Test.QuestionAnswerActivity
import com.ralnodex.schoolmanagementsystem.Activity.Test.ResultAnswerActivity
import com.ralnodex.schoolmanagementsystem.Activity.Test.TestListActivity
import com.ralnodex.schoolmanagementsystem.Activity.Test.TestResultActivity
import com.ralnodex.schoolmanagementsystem.Activity.Test.TestStudentListActivity
import com.ralnodex.schoolmanagementsystem.Network.Webutlis.Links
import com.ralnodex.schoolmanagementsystem.Network.servicecall.ServiceCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Gets app, backend and the screen helpers from AppTest; every test here begins with batch "1"
 * selected.
 */
class OnlineTestTest : AppTest() {

    @Before
    fun batch() {
        // The field is static and shared with the app, so it is set before each test rather than
        // keeping whatever an earlier test selected.
        Links.selected_batch_id = "1"
    }

    /**
     * Clicks a descendant found by id; if no view has that id, findViewById gives null and
     * performClick throws, which fails the test.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /** Lets a screen's remaining replies arrive (some screens ask twice on opening). */
    private fun settle() {
        // The sleep is real time, so replies finishing off the main thread can arrive; idling the
        // main looper then runs the callbacks they posted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The student hands in answers for the seed's test "1" (questions "1,2,3,4") as the test screen does. */
    private fun submit(student: Map<String, Any>, answers: String) =
        ServiceCall.callGetTestResult(app, "3", "" + student["authToken"], "4", "43", "1", "1", "1,2,3,4", answers)
            .execute().body()!!

    @Test
    fun studentTakesATestThatIsScoredAndCountedThenSeesTheirOwnResult() {
        // A test id unlike the batch id, so that ids sent in each other's places would not be found.
        backend.first("tests") { it["test_id"] == "1" }["test_id"] = "5"
        // The test's questions move to the new id as well, or the renamed test would open with no
        // questions.
        backend.where("questions") { it["test_id"] == "1" }.forEach { it["test_id"] = "5" }
        // User type "4" is the student, the same mapping StartTest uses for role "1".
        signIn("4")
        // The controller is kept so the list can be paused and resumed after the hand-in, which
        // makes it load again.
        val screen = Robolectric.buildActivity(TestListActivity::class.java).setup()
        val tests = screen.get()
        waitUntil { tests.list(R.id.test_list_rv).adapter?.itemCount == 1 }
        var item = row(tests.list(R.id.test_list_rv), 0)
        assertEquals("Science Unit Test", item.text(R.id.test_title_txt))
        // Two attempts are left before any hand-in; the count should drop to 1 after the one
        // below.
        assertEquals("Attempts left: 2", item.text(R.id.attempts_txt))
        // With no attempt made yet, the student sees neither a result link nor a preview.
        assertEquals(View.GONE, item.findViewById<View>(R.id.result_txt).visibility)
        assertEquals(View.GONE, item.findViewById<View>(R.id.preview_txt).visibility)
        item.click(R.id.start_test_txt)

        val test = next(tests, QuestionAnswerActivity::class.java)
        waitUntil { test.list(R.id.no_of_question).adapter != null }
        assertEquals("Science Unit Test", test.text(R.id.test_name_txt))
        // The counter reads position/total, so "1/4" means the first of four questions.
        assertEquals("1/4", test.text(R.id.question_no_txt))
        assertTrue(test.text(R.id.question_detail_txt).contains("unit of force"))
        // There is no Previous on the first question.
        assertEquals(View.GONE, test.findViewById<View>(R.id.previous_txt).visibility)
        test.click(R.id.answer_a_txt)                     // question 1: right (A), +4
        test.click(R.id.next_txt)
        assertEquals("2/4", test.text(R.id.question_no_txt))
        test.click(R.id.answer_b_txt)                     // question 2: wrong (C is right), -1
        // Row index 3 of the number strip is question 4, so question 3 is passed over and never
        // answered.
        row(test.list(R.id.no_of_question), 3).click(R.id.question_number_txt) // question 3 skipped
        assertEquals("4/4", test.text(R.id.question_no_txt))
        // On the last question Next is hidden.
        assertEquals(View.GONE, test.findViewById<View>(R.id.next_txt).visibility)
        test.click(R.id.answer_b_txt)                     // question 4: right (B), +4
        // Stepping back to question 3 and submitting from there leaves it skipped.
        test.click(R.id.previous_txt)
        assertEquals("3/4", test.text(R.id.question_no_txt))
        test.click(R.id.done_txt)
        waitUntil { test.isFinishing }
        assertEquals("Your test has been submitted", snackbar(test))

        // Worked score: 4 - 1 + 0 + 4 = 7 out of 4 × 4 = 16, and 7 / 16 = 0.4375, which is stored
        // as "43.75".
        val attempt = backend.table("test_attempts").single()
        assertEquals(7L, attempt["total_scored"])
        assertEquals(16L, attempt["total_marks"])
        assertEquals("43.75", attempt["percentage"])
        // The skipped question is stored with answer "0", and the others are stored with the
        // letter picked.
        assertEquals(mapOf("1" to "A", "2" to "B", "3" to "0", "4" to "B"), attempt["answers"])

        // Pausing and resuming reloads the list, which now counts the one attempt.
        screen.pause().resume()
        waitUntil { row(tests.list(R.id.test_list_rv), 0).text(R.id.attempts_txt) == "Attempts left: 1" }
        item = row(tests.list(R.id.test_list_rv), 0)
        // With one attempt still left, Start stays visible next to the new result link.
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.start_test_txt).visibility)
        item.click(R.id.result_txt)
        val result = next(tests, TestResultActivity::class.java)
        waitUntil { result.list(R.id.your_result_rv).adapter?.itemCount == 1 }
        assertEquals("1", result.text(R.id.your_attempts_value_txt))
        assertEquals("1", result.text(R.id.attempts_remaining_value_txt))
        assertEquals("43.75%", row(result.list(R.id.your_result_rv), 0).text(R.id.percentage_txt))
    }

    @Test
    fun theScoringRulesShowInTheStaffResultScreens() {
        // The answer string below gives one entry per question, in the order of "1,2,3,4", with
        // "0" marking a skip, as the stored map in the first test shows.
        val student = signIn("4")
        submit(student, "A,B,0,B")        // right +4, wrong -1, skipped 0, right +4: 7 of 16
        signIn("3")
        val tests = start(TestListActivity::class.java)
        waitUntil { tests.list(R.id.test_list_rv).adapter?.itemCount == 1 }
        val item = row(tests.list(R.id.test_list_rv), 0)
        // Staff see "Attempts: 2", the figure the student saw as attempts left before handing in.
        // It is not the one attempt made, and staff get no Start button.
        assertEquals("Attempts: 2", item.text(R.id.attempts_txt))
        assertEquals(View.GONE, item.findViewById<View>(R.id.start_test_txt).visibility)

        // The preview: each question with its answer.
        item.click(R.id.preview_txt)
        waitUntil { tests.findViewById<View>(R.id.preview_layout).visibility == View.VISIBLE }
        // Row 1 is question 2, which shows 4 marks for a right answer and 1 taken off for a wrong
        // one.
        val preview = row(tests.list(R.id.preview_rv), 1)
        assertEquals("4", preview.text(R.id.marks_txt))
        assertEquals("1", preview.text(R.id.negative_marks_txt))
        assertEquals(4, tests.list(R.id.preview_rv).adapter!!.itemCount)
        tests.click(R.id.preview_close_txt)
        assertEquals(View.GONE, tests.findViewById<View>(R.id.preview_layout).visibility)

        // Tapping the row itself, not one of its buttons, opens the list of students for this
        // test.
        item.click(R.id.test_item_rel)
        val students = next(tests, TestStudentListActivity::class.java)
        waitUntil { students.list(R.id.studentList_rv_list).adapter?.itemCount == 1 }
        // The student list screen makes more than one request, so the remaining replies are let in
        // before its row is read.
        settle()
        val who = row(students.list(R.id.studentList_rv_list), 0)
        assertEquals("Sita Student", who.text(R.id.name_txt))
        who.click(R.id.driver_detail_item_rel)

        val overview = next(students, TestResultActivity::class.java)
        waitUntil { overview.list(R.id.your_result_rv).adapter?.itemCount == 1 }
        assertEquals("Science Unit Test", overview.text(R.id.tvTitle_header))
        assertEquals("1", overview.text(R.id.your_attempts_value_txt))
        assertEquals("1", overview.text(R.id.attempts_remaining_value_txt))
        // The highest score is shown as the percentage 43.75, while highest_score_test shows raw
        // marks, 7. Rank 1 follows from this being the only attempt.
        assertEquals("43.75", overview.text(R.id.your_highest_score_value_txt))
        assertEquals("1", overview.text(R.id.your_highest_rank_value_txt))
        assertEquals("7", overview.text(R.id.highest_score_test_value_txt))
        row(overview.list(R.id.your_result_rv), 0).click(R.id.attempt_item_rel)

        val answers = next(overview, ResultAnswerActivity::class.java)
        waitUntil { answers.list(R.id.display_question_rv).adapter?.itemCount == 4 }
        // Accuracy is 2 right out of 3 attempted, which is 66.7% and is shown as "66%". One
        // question was skipped and three were attempted, and with a single attempt the top and
        // average marks are both 7.
        assertEquals(listOf("7/16", "1", "43.75%", "66%", "1", "3", "7", "7"), listOf(R.id.marks_value_txt,
            R.id.rank_value_txt, R.id.percentage_value_txt, R.id.accuracy_value_txt, R.id.skipped_value_txt,
            R.id.attempt_value_txt, R.id.top_marks_count, R.id.avg_marks_count).map { answers.text(it) })
        val cells = listOf(R.id.section_id_txt, R.id.section_attempted_txt, R.id.section_correct_txt,
            R.id.section_incorrect_txt, R.id.section_skipped_txt)
        // Section 1 holds questions 1 and 2: both attempted, one right and one wrong. Section 2
        // holds questions 3 and 4: one attempted and right, one skipped.
        assertEquals(listOf("1", "2", "1", "1", "0"), cells.map { row(answers.list(R.id.sectional_summary_rv), 0).text(it) })
        assertEquals(listOf("2", "1", "1", "0", "1"), cells.map { row(answers.list(R.id.sectional_summary_rv), 1).text(it) })
        val second = row(answers.list(R.id.display_question_rv), 1)
        assertEquals("Physics", second.text(R.id.section_name_txt))
        assertEquals("Your answer: B", second.text(R.id.your_answer_txt))
        assertEquals("Skipped", row(answers.list(R.id.display_question_rv), 2).text(R.id.your_answer_txt))
    }

    @Test
    fun noAttemptsLeftHidesTheTestAndTheServerRefusesAnother() {
        val student = signIn("4")
        // Both hand-ins succeed and use up the two attempts the test allows.
        assertEquals(1L, submit(student, "A,C,D,B").success)
        assertEquals(1L, submit(student, "0,0,0,0").success)
        val tests = start(TestListActivity::class.java)
        waitUntil { tests.list(R.id.test_list_rv).adapter?.itemCount == 1 }
        val item = row(tests.list(R.id.test_list_rv), 0)
        // At zero attempts left, Start is hidden but the result link stays.
        assertEquals("Attempts left: 0", item.text(R.id.attempts_txt))
        assertEquals(View.GONE, item.findViewById<View>(R.id.start_test_txt).visibility)
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.result_txt).visibility)

        // Opened anyway, the test has no questions to give, and a third hand-in is refused.
        val test = start(QuestionAnswerActivity::class.java,
            android.content.Intent(app, QuestionAnswerActivity::class.java).putExtra("Test_id", "1"))
        // The refusal reaches the question screen as a snackbar, so the test waits for one to
        // show.
        waitUntil { snackbar(test) != null }
        assertEquals("No attempts left for this test", snackbar(test))
        val third = submit(student, "A,C,D,B")
        assertEquals(0L, third.success)
        assertEquals("No attempts left for this test", third.message)
        // The refused third hand-in added no row.
        assertEquals(2, backend.table("test_attempts").size)
        // Test detail still reports 4 questions, so only taking the test is refused, not reading
        // its details.
        assertEquals(4L, ServiceCall.callGetTestDetail(app, "3", "" + student["authToken"], "4", "43", "1", "1")
            .execute().body()!!.testListData[0].totalQuestions)
    }

    @Test
    fun aOneQuestionTestOffersNoNext() {
        // Keeps only the question whose khcQuestionId is "1", which makes a one-question test.
        backend.table("questions").removeIf { it["khcQuestionId"] != "1" }
        signIn("4")
        val test = start(QuestionAnswerActivity::class.java,
            android.content.Intent(app, QuestionAnswerActivity::class.java).putExtra("Test_id", "1"))
        waitUntil { test.list(R.id.no_of_question).adapter != null }
        assertEquals("1/1", test.text(R.id.question_no_txt))
        // With one question it is both first and last, so neither Next nor Previous shows.
        assertEquals(View.GONE, test.findViewById<View>(R.id.next_txt).visibility)
        assertEquals(View.GONE, test.findViewById<View>(R.id.previous_txt).visibility)
    }

    @Test
    fun theQuizFormChecksItsFieldsInOrderThenKeepsTheQuestion() {
        // User type "2" is the admin, whose drawer reaches the daily quiz.
        signIn("2")
        val quiz = start(DailyQuizActivity::class.java)
        quiz.click(R.id.add_quiz_detail_fab)
        val questions = next(quiz, AddQuizQuestionActivity::class.java)
        questions.click(R.id.add_question_detail_fab)
        val form = next(questions, AddQuestionActivity::class.java)

        // Each triple pairs a field with its error view and message, listed in the order the form
        // checks them. Options C and D are absent, so they are not required.
        val steps = listOf(
            Triple(R.id.et_question, R.id.et_question_error, R.string.question_error),
            Triple(R.id.et_option_a, R.id.et_option_a_error, R.string.option_a_error),
            Triple(R.id.et_option_b, R.id.et_option_b_error, R.string.option_b_error),
            Triple(R.id.et_correct_answer, R.id.et_correct_answer_error, R.string.correct_answer_error),
            Triple(R.id.et_postive_marks, R.id.et_postive_marks_error, R.string.postive_marks_error),
            Triple(R.id.et_negative_marks, R.id.et_negative_marks_error, R.string.negative_marks_error))
        // Values fill the steps in the same order, so values[i] is what clears steps[i].
        val values = listOf("Which planet is red?", "Mars", "Venus", "A", "4", "1")
        for ((i, step) in steps.withIndex()) {
            // Each submit shows the error of the first empty field only. For example, the first
            // click with everything empty shows question_error alone; once the question is filled,
            // the next click shows option_a_error.
            form.click(R.id.btn_submit)
            assertEquals(app.getString(step.third), form.text(step.second))
            // Every other error view must stay blank, which proves an earlier error is cleared
            // once its field is filled.
            steps.filter { it != step }.forEach { assertEquals("", form.text(it.second)) }
            form.findViewById<EditText>(step.first).setText(values[i])
        }
        form.click(R.id.btn_submit)
        assertTrue(form.isFinishing)
        // The form keeps the question in the static Links list instead of sending it anywhere.
        assertEquals(1, Links.create_question_list.size)
        assertEquals("1", Links.create_question_list[0].negativeMarks)
        // Option C was never typed, so it is kept as an empty string.
        assertEquals("", Links.create_question_list[0].optionC)
    }

    @Test
    fun questionsAddedThroughTheFormAreListedInOrder() {
        signIn("2")
        val screen = Robolectric.buildActivity(AddQuizQuestionActivity::class.java).setup()
        val questions = screen.get()
        for (question in listOf("Which planet is red?", "Which gas do plants take in?")) {
            questions.click(R.id.add_question_detail_fab)
            val form = next(questions, AddQuestionActivity::class.java)
            listOf(R.id.et_question to question, R.id.et_option_a to "Mars", R.id.et_option_b to "Venus", R.id.et_correct_answer to "A",
                R.id.et_postive_marks to "4", R.id.et_negative_marks to "1").forEach { (id, value) -> form.type(id, value) }
            form.click(R.id.btn_submit)
            // Pausing and resuming the list screen after each form returns makes it show the
            // questions added so far.
            screen.pause().resume()
        }
        val list = questions.list(R.id.add_quiz_rv_list)
        assertEquals(2, list.adapter!!.itemCount)
        // Rows are numbered from 1 by their position in the list.
        assertEquals("1. Which planet is red?", row(list, 0).text(R.id.question_txt))
        assertEquals("2. Which gas do plants take in?", row(list, 1).text(R.id.question_txt))
        // Marks typed as "4" and "1" are shown together as "+4 / -1".
        assertEquals("+4 / -1", row(list, 1).text(R.id.marks_txt))
    }
}
