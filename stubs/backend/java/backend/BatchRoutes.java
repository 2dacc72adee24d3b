// Part of the stand-in backend (not part of the app): batches, students, teachers, subscriptions and the store.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BatchRoutes {

    static void register(Backend b) {
        // The institute's batches; isPurchased tells the asking student whether they subscribed to it.
        b.route("BatchList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> batch : b.where("batches", x -> institute(r).equals(x.get("instituteId")))) {
                Map<String, Object> row = new LinkedHashMap<>(batch);
                row.putIfAbsent("batchExpiredTime", "" + batch.get("batchEndDate"));
                row.put("isPurchased", r.student() && enrolled(b, "" + batch.get("batchId"), "" + r.user.get("authId")));
                rows.add(row);
            }
            return Backend.ok("Batch list", "batchListData", rows);
        });
        b.route("AddBatch", r -> {
            if (r.student()) return Backend.fail("Only staff can add a batch");
            if (r.p("batchName").isEmpty() || r.p("batchFee").isEmpty()) return Backend.fail("Please enter the batch name and fee");
            String image = r.file("batchImage");
            b.insert("batches", "batchId", b.newId(), "instituteId", institute(r), "batchName", r.p("batchName"),
                    "batchStartDate", r.p("batchStartDate"), "batchEndDate", r.p("batchEndDate"), "batchTiming", r.p("batchTiming"),
                    "batchPrice", r.p("batchFee"), "batchOfferPrice", r.p("batchFee"), "batchType", type(r.p("batchFee")),
                    "bannerImage", image == null ? "" : image);
            return Backend.ok("Batch added");
        });
        b.route("EditBatch", r -> {
            if (r.student()) return Backend.fail("Only staff can edit a batch");
            Map<String, Object> batch = batch(b, r, r.p("batchId"));
            if (batch == null) return Backend.fail("No such batch");
            if (r.p("batchName").isEmpty() || r.p("batchFee").isEmpty()) return Backend.fail("Please enter the batch name and fee");
            batch.put("batchName", r.p("batchName"));
            // dates and timing the form left empty keep their values
            for (String key : Arrays.asList("batchStartDate", "batchEndDate", "batchTiming"))
                if (!r.p(key).isEmpty()) batch.put(key, r.p(key));
            batch.put("batchPrice", r.p("batchFee"));
            batch.put("batchOfferPrice", r.p("batchFee"));
            batch.put("batchType", type(r.p("batchFee")));
            String image = r.file("batchImage");
            if (image != null) batch.put("bannerImage", image);
            return Backend.ok("Batch updated");
        });
        b.route("DeleteBatch", r -> {
            if (r.student()) return Backend.fail("Only staff can delete a batch");
            Map<String, Object> batch = batch(b, r, r.p("deleteBatchId"));
            if (batch == null) return Backend.fail("No such batch");
            b.table("batches").remove(batch);
            return Backend.ok("Batch deleted");
        });

        b.route("StudentList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : users(b, r, "4")) rows.add(student(u));
            return Backend.ok("Student list", "studentListData", rows);
        });
        // The institute's students for a batch: listType "enrolled" only those subscribed to it, otherwise all.
        b.route("Get_BatchEntrolled_StudentList", r -> {
            if (batch(b, r, r.p("batchId")) == null) return Backend.fail("Please select a batch");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : users(b, r, "4"))
                if (!r.p("listType").equals("enrolled") || enrolled(b, r.p("batchId"), "" + u.get("authId"))) rows.add(student(u));
            return Backend.ok("Student list", "studentListData", rows);
        });
        b.route("TeacherList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : users(b, r, "3"))
                rows.add(Backend.row("teacherId", u.get("authId"), "teacherName", u.get("userFullName"),
                        "teacherContactNumber", u.get("userContactNumber"), "teacherProfilePhoto", text(u.get("userPhoto")),
                        "instituteId", u.get("instituteId")));
            return Backend.ok("Teacher list", "teacherListData", rows);
        });
        // A new teacher has no password: they set one through Forgot password before signing in.
        b.route("AddTeacher", r -> {
            if (!"2".equals(r.user.get("userType"))) return Backend.fail("Only the admin can add a teacher");
            if (r.p("teacherName").isEmpty() || r.p("teacherContactNumber").isEmpty() || r.p("teacherEmail").isEmpty())
                return Backend.fail("Please enter the name, mobile number and email");
            if (b.first("users", u -> r.p("teacherContactNumber").equals(u.get("userContactNumber"))) != null)
                return Backend.fail("This mobile number is already registered");
            String photo = r.file("teacherProfilePhoto");
            b.insert("users", "authId", b.newId(), "userType", "3", "instituteId", institute(r),
                    "userFullName", r.p("teacherName"), "userContactNumber", r.p("teacherContactNumber"),
                    "userEmail", r.p("teacherEmail"), "password", null, "userPhoto", photo == null ? "" : photo);
            return Backend.ok("Teacher added");
        });

        // Subscriptions: staff see all (studentId "0") or one student's; a student only their own.
        b.route("GetStudentSubscription", r -> {
            String student = r.student() ? "" + r.user.get("authId") : r.p("studentId");
            return Backend.ok("Subscription list", "subscriptionListData", b.where("subscriptions",
                    x -> x.get("instituteId").equals(institute(r)) && (student.equals("0") || x.get("studentId").equals(student))));
        });
        // A fee paid outside the app, recorded by staff for the chosen students of a batch.
        b.route("StudentManualSubscription", r -> {
            if (r.student()) return Backend.fail("Only staff can record a fee");
            Map<String, Object> batch = batch(b, r, r.p("batchId"));
            if (batch == null) return Backend.fail("Please select a batch");
            if (r.p("subscriptionAmount").isEmpty()) return Backend.fail("Please enter the amount");
            List<Map<String, Object>> students = new ArrayList<>();
            for (String id : r.p("studentIds").split(",")) {
                Map<String, Object> s = b.first("users", u -> id.trim().equals(u.get("authId")) && "4".equals(u.get("userType"))
                        && institute(r).equals(u.get("instituteId")));
                if (s != null) students.add(s);
            }
            if (students.isEmpty()) return Backend.fail("Please select at least one student");
            for (Map<String, Object> s : students) subscribe(b, batch, s, r.p("subscriptionAmount"), r.p("subscriptionType"));
            return Backend.ok("Fee recorded for " + students.size() + " student(s)");
        });
        // The store: a student's own payment, with the payment id the checkout gave.
        b.route("StudentSubscription", r -> {
            if (!r.student()) return Backend.fail("Only a student can buy a batch");
            Map<String, Object> batch = batch(b, r, r.p("batchId"));
            if (batch == null) return Backend.fail("No such batch");
            if (r.p("subscriptionKey").isEmpty()) return Backend.fail("The payment id is missing");
            if (enrolled(b, r.p("batchId"), "" + r.user.get("authId"))) return Backend.fail("You have already purchased this batch");
            subscribe(b, batch, r.user, r.p("subscriptionAmount"), r.p("subscriptionKey"));
            return Backend.ok("Batch purchased");
        });
    }

    private static void subscribe(Backend b, Map<String, Object> batch, Map<String, Object> student, String amount, String key) {
        b.insert("subscriptions", "subscriptionId", b.newId(), "instituteId", batch.get("instituteId"),
                "batchId", batch.get("batchId"), "batchName", batch.get("batchName"), "studentId", student.get("authId"),
                "studentName", student.get("userFullName"), "studentContactNumber", student.get("userContactNumber"),
                "subscriptionAmount", amount, "subscriptionDate", Backend.today(),
                "subscriptionValidity", text(batch.get("batchEndDate")), "subscriptionKey", key);
    }

    private static boolean enrolled(Backend b, String batchId, String studentId) {
        return b.first("subscriptions", x -> x.get("batchId").equals(batchId) && x.get("studentId").equals(studentId)) != null;
    }

    private static Map<String, Object> student(Map<String, Object> u) {
        return Backend.row("studentId", u.get("authId"), "studentName", u.get("userFullName"),
                "studentContactNumber", u.get("userContactNumber"), "studentEmail", text(u.get("userEmail")),
                "studentProfilePhoto", text(u.get("userPhoto")), "instituteId", u.get("instituteId"));
    }

    private static List<Map<String, Object>> users(Backend b, Backend.Request r, String type) {
        return b.where("users", u -> type.equals(u.get("userType")) && institute(r).equals(u.get("instituteId")));
    }

    private static Map<String, Object> batch(Backend b, Backend.Request r, String id) {
        return b.first("batches", x -> id.equals(x.get("batchId")) && institute(r).equals(x.get("instituteId")));
    }

    /** The signed-in user's own institute. */
    private static String institute(Backend.Request r) {
        return "" + r.user.get("instituteId");
    }


    private static String type(String fee) {
        try {
            return Double.parseDouble(fee) > 0 ? "Paid" : "Free";
        } catch (NumberFormatException e) {
            return "Paid";
        }
    }

    private static String text(Object value) {
        return value == null ? "" : "" + value;
    }
}
