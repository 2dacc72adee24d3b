// Part of the stand-in backend (not part of the app): online tests and their results.
// Tests ("tests") and their questions ("questions") come from the seed; every submission is scored
// here and kept as a row of "test_attempts", which counts against the test's khcAttempts.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TestRoutes {

    static void register(Backend b) {
        b.route("GetTestsList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> test : b.where("tests", t -> t.get("batchId").equals(r.p("batchId"))
                    && t.get("instituteId").equals(r.user.get("instituteId"))
                    && (r.p("TestType").isEmpty() || r.p("TestType").equals(t.get("test_type"))))) {
                Map<String, Object> row = new LinkedHashMap<>(test);
                int attempted = r.student() ? attempts(b, test, "" + r.user.get("authId")).size() : 0;
                row.put("test_attempted", "" + attempted);
                row.put("attempts_left", r.student() ? "" + attemptsLeft(b, test, "" + r.user.get("authId")) : "" + test.get("khcAttempts"));
                rows.add(row);
            }
            return Backend.ok("Test list", "testListData", rows);
        });

        b.route("GetTestDetail", r -> {
            Map<String, Object> test = test(b, r, r.p("TestId"));
            if (test == null) return Backend.fail("No such test in this batch");
            Map<String, Object> row = new LinkedHashMap<>(test);
            row.put("total_questions", (long) questions(b, test).size());
            return Backend.ok("Test detail", "testListData", List.of(row));
        });

        b.route("TestQuestion", r -> {
            Map<String, Object> test = test(b, r, r.p("TestId"));
            if (test == null) return Backend.fail("No such test in this batch");
            if (r.student() && attemptsLeft(b, test, "" + r.user.get("authId")) <= 0) {
                return Backend.fail("No attempts left for this test");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> question : questions(b, test)) {
                Map<String, Object> row = question(test, question);
                // The answer key stays with the staff: a student taking the test does not get it.
                if (r.student()) row.put("khcAnswer", "");
                rows.add(row);
            }
            if (rows.isEmpty()) return Backend.fail("This test has no questions yet");
            return Backend.ok("Test questions", "testQuestionListData", rows);
        });

        b.route("GetTestResultDetail", r -> {
            if (!r.student()) return Backend.fail("Only a student can submit a test");
            Map<String, Object> test = test(b, r, r.p("TestId"));
            if (test == null) return Backend.fail("No such test in this batch");
            String studentId = "" + r.user.get("authId");
            if (attemptsLeft(b, test, studentId) <= 0) return Backend.fail("No attempts left for this test");
            String[] ids = r.p("questionIds").split(",", -1);
            String[] answers = r.p("answers").split(",", -1);
            if (ids.length != answers.length) return Backend.fail("The answers do not match the questions");
            Map<String, String> submitted = new LinkedHashMap<>();
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i].trim();
                if (b.first("questions", q -> q.get("khcQuestionId").equals(id) && q.get("test_id").equals(test.get("test_id"))) == null) {
                    return Backend.fail("Question " + id + " is not in this test");
                }
                submitted.put(id, answers[i].trim());
            }
            Map<String, Object> attempt = b.insert("test_attempts", "resultId", b.newId(), "test_id", test.get("test_id"),
                    "StudentId", studentId, "answers", submitted, "testDate", Backend.today(), "testTime", Backend.now());
            score(b, test, attempt);
            return Backend.ok("Your test has been submitted", "testResultData", resultData(b, test, attempt),
                    "sectional_summary", attempt.get("sections"));
        });

        b.route("StudentListTestAttempts", r -> {
            if (r.student()) return Backend.fail("Only staff can see who attempted a test");
            Map<String, Object> test = test(b, r, r.p("testId"));
            if (test == null) return Backend.fail("No such test in this batch");
            Map<String, Map<String, Object>> students = new LinkedHashMap<>();
            for (Map<String, Object> attempt : b.where("test_attempts", a -> a.get("test_id").equals(test.get("test_id")))) {
                Map<String, Object> row = b.studentRow("" + attempt.get("StudentId"));
                row.put("testDate", attempt.get("testDate"));
                row.put("testTime", attempt.get("testTime"));
                students.put("" + attempt.get("StudentId"), row);
            }
            return Backend.ok("Students who attempted the test", "TestStudentsData", new ArrayList<>(students.values()));
        });

        b.route("CheckStudentAttemptForTest", r -> {
            Map<String, Object> test = test(b, r, r.p("testId"));
            if (test == null) return Backend.fail("No such test in this batch");
            String studentId = r.p("studentId");
            if (r.student() && !studentId.equals(r.user.get("authId"))) return Backend.fail("You can only see your own results");
            List<Map<String, Object>> mine = attempts(b, test, studentId);
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> best = null;
            for (Map<String, Object> attempt : mine) {
                Map<String, Object> row = b.studentRow(studentId);
                row.put("resultId", attempt.get("resultId"));
                row.put("testDate", attempt.get("testDate"));
                row.put("testTime", attempt.get("testTime"));
                row.put("precentage", attempt.get("percentage"));
                rows.add(row);
                if (best == null || (long) attempt.get("total_scored") > (long) best.get("total_scored")) best = attempt;
            }
            long top = 0;
            for (Map<String, Object> attempt : all(b, test)) {
                top = Math.max(top, (long) attempt.get("total_scored"));
            }
            Map<String, Object> overview = Backend.row("TestName", test.get("test_title"), "total_attempts", (long) mine.size(),
                    "attempts_left", "" + attemptsLeft(b, test, studentId),
                    "highestScoreInPercentage", best == null ? "0" : "" + best.get("percentage"),
                    "highestRank", best == null ? "-" : "" + rank(b, test, best),
                    "highestScore", "" + top);
            return Backend.ok("Attempts", "Overview", overview, "StudentsData", rows);
        });

        b.route("AdminSideTestResultPreview", r -> {
            Map<String, Object> attempt = attempt(b, r, r.p("testId"));
            if (attempt == null) return Backend.fail("No such result");
            Map<String, Object> test = test(b, r, r.p("testId"));
            return Backend.ok("Result", "testResultData", resultData(b, test, attempt),
                    "sectional_summary", attempt.get("sections"),
                    "resultInfo", Backend.row("resultId", Long.parseLong("" + attempt.get("resultId"))));
        });

        b.route("CheckResultDetail", r -> {
            Map<String, Object> attempt = attempt(b, r, r.p("TestId"));
            if (attempt == null) return Backend.fail("No such result");
            Map<String, Object> test = test(b, r, r.p("TestId"));
            @SuppressWarnings("unchecked")
            Map<String, String> answers = (Map<String, String>) attempt.get("answers");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> question : questions(b, test)) {
                Map<String, Object> row = question(test, question);
                String answer = answers.get("" + question.get("khcQuestionId"));
                row.put("submitted_answer", answer == null || answer.isEmpty() ? "0" : answer);
                rows.add(row);
            }
            return Backend.ok("Answers", "testQuestionListData", rows);
        });
    }


    /** The test of the batch, in the signed-in user's institute; null when there is none. */
    private static Map<String, Object> test(Backend b, Backend.Request r, String testId) {
        return b.first("tests", t -> t.get("test_id").equals(testId) && t.get("batchId").equals(r.p("batchId"))
                && t.get("instituteId").equals(r.user.get("instituteId")));
    }

    private static List<Map<String, Object>> questions(Backend b, Map<String, Object> test) {
        return b.where("questions", q -> q.get("test_id").equals(test.get("test_id")));
    }

    /** A question row with the test's own fields, as the question models read them. */
    private static Map<String, Object> question(Map<String, Object> test, Map<String, Object> question) {
        Map<String, Object> row = new LinkedHashMap<>(question);
        for (String key : new String[] {"test_title", "test_type", "timing_type", "test_total_time_in_mins"}) {
            row.put(key, "" + test.get(key));
        }
        return row;
    }

    private static List<Map<String, Object>> all(Backend b, Map<String, Object> test) {
        return b.where("test_attempts", a -> a.get("test_id").equals(test.get("test_id")));
    }

    private static List<Map<String, Object>> attempts(Backend b, Map<String, Object> test, String studentId) {
        return b.where("test_attempts", a -> a.get("test_id").equals(test.get("test_id")) && a.get("StudentId").equals(studentId));
    }

    private static int attemptsLeft(Backend b, Map<String, Object> test, String studentId) {
        return Math.max(0, Integer.parseInt("" + test.get("khcAttempts")) - attempts(b, test, studentId).size());
    }

    /** The attempt named by resultId at this test; a student may only open their own. */
    private static Map<String, Object> attempt(Backend b, Backend.Request r, String testId) {
        if (test(b, r, testId) == null) return null;
        Map<String, Object> attempt = b.first("test_attempts", a -> a.get("resultId").equals(r.p("resultId")) && a.get("test_id").equals(testId));
        if (attempt != null && r.student() && !attempt.get("StudentId").equals(r.user.get("authId"))) return null;
        return attempt;
    }

    /**
     * Scores an attempt against the answer key: a right answer gains the question's khcCorrectMarks,
     * a wrong one loses its khcIncorrectMarks, an empty ("" or "0") one is skipped; counts per section.
     */
    private static void score(Backend b, Map<String, Object> test, Map<String, Object> attempt) {
        @SuppressWarnings("unchecked")
        Map<String, String> answers = (Map<String, String>) attempt.get("answers");
        long scored = 0, total = 0, correct = 0, incorrect = 0, skipped = 0;
        Map<String, long[]> sections = new LinkedHashMap<>();
        for (Map<String, Object> question : questions(b, test)) {
            long plus = Long.parseLong("" + question.get("khcCorrectMarks"));
            long minus = Long.parseLong("" + question.get("khcIncorrectMarks"));
            String answer = answers.get("" + question.get("khcQuestionId"));
            long[] section = sections.computeIfAbsent("" + question.get("khcSectionId"), k -> new long[4]);
            total += plus;
            if (answer == null || answer.isEmpty() || answer.equals("0")) {
                skipped++;
                section[3]++;
            } else if (answer.equalsIgnoreCase("" + question.get("khcAnswer"))) {
                scored += plus;
                correct++;
                section[0]++;
                section[1]++;
            } else {
                scored -= minus;
                incorrect++;
                section[0]++;
                section[2]++;
            }
        }
        List<Map<String, Object>> summary = new ArrayList<>();
        for (Map.Entry<String, long[]> section : sections.entrySet()) {
            long[] n = section.getValue();
            summary.add(Backend.row("section_id", section.getKey(), "section_attempted", n[0], "section_correct", n[1],
                    "section_incorrect", n[2], "section_skipped", n[3]));
        }
        attempt.put("total_scored", scored);
        attempt.put("total_marks", total);
        attempt.put("attempted", correct + incorrect);
        attempt.put("correct", correct);
        attempt.put("skipped", skipped);
        attempt.put("total_no_of_questions", correct + incorrect + skipped);
        attempt.put("percentage", decimal(total == 0 ? 0 : scored * 100.0 / total));
        attempt.put("sections", summary);
    }

    /** 1 + the number of attempts at the test that scored more. */
    private static long rank(Backend b, Map<String, Object> test, Map<String, Object> attempt) {
        long rank = 1;
        for (Map<String, Object> other : all(b, test)) {
            if ((long) other.get("total_scored") > (long) attempt.get("total_scored")) rank++;
        }
        return rank;
    }

    private static Map<String, Object> resultData(Backend b, Map<String, Object> test, Map<String, Object> attempt) {
        List<Map<String, Object>> all = all(b, test);
        long top = Long.MIN_VALUE, sum = 0;
        for (Map<String, Object> other : all) {
            top = Math.max(top, (long) other.get("total_scored"));
            sum += (long) other.get("total_scored");
        }
        long attempted = (long) attempt.get("attempted");
        return Backend.row("total_scored", attempt.get("total_scored"), "total_marks", attempt.get("total_marks"),
                "rank", rank(b, test, attempt), "percentage", attempt.get("percentage"),
                "accuracy", attempted == 0 ? 0L : (long) attempt.get("correct") * 100 / attempted,
                "skipped", attempt.get("skipped"), "attempted", attempted,
                "top_marks", top, "average_marks", decimal((double) sum / all.size()),
                "total_no_of_questions", attempt.get("total_no_of_questions"));
    }

    /** A number with at most two decimals and no trailing zeros, e.g. "43.75", "50", "-6.25". */
    private static String decimal(double value) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }
}
