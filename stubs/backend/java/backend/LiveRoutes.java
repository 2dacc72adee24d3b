// Part of the stand-in backend (not part of the app): live classes.
// A class row carries the keys LiveClassListDatum reads, plus instituteId, batchId and completed
// ("1" once its teacher has ended it: it then lists as "past"). Going live only saves the stream's
// link; goLiveClassStatus is kept as the app sends it ("true" while there is no link, "false" with one).
package backend;

import java.util.Map;

class LiveRoutes {

    static void register(Backend b) {
        b.route("GetLiveClass", r -> {
            String type = r.p("listType");
            if (!type.equals("scheduled") && !type.equals("past")) return Backend.fail("Unknown list type");
            String completed = type.equals("past") ? "1" : "0";
            return Backend.ok(type.equals("past") ? "Past live classes" : "Upcoming live classes", "liveClassListData",
                    b.where("liveClasses", x -> x.get("instituteId").equals(r.user.get("instituteId"))
                            && x.get("batchId").equals(r.p("batchId")) && x.get("completed").equals(completed)));
        });
        b.route("AddLiveClass", r -> {
            if (r.student()) return Backend.fail("Only staff can schedule live classes");
            if (r.p("batchId").isEmpty()) return Backend.fail("Please select a batch");
            String missing = missing(r);
            if (missing != null) return Backend.fail(missing);
            b.insert("liveClasses", "liveClassId", b.newId(), "liveClassTitle", r.p("liveClassTitle"),
                    "liveClassStartDate", r.p("liveClassStartDate"), "liveClassStartTime", r.p("liveClassStartTime"),
                    "liveClassMethod", "", "liveClassUrl", "", "goLiveClassStatus", "true",
                    "liveClassCreatedBy", r.user.get("authId"), "liveClassCreatedName", r.user.get("userFullName"),
                    "instituteId", r.user.get("instituteId"), "batchId", r.p("batchId"), "completed", "0");
            return Backend.ok("Live class scheduled");
        });
        b.route("EditLiveClass", r -> {
            if (r.student()) return Backend.fail("Only staff can change live classes");
            Map<String, Object> live = find(b, r, r.p("editLiveClassId"));
            if (live == null) return Backend.fail("No such live class");
            if (live.get("completed").equals("1")) return Backend.fail("This class has already ended");
            String missing = missing(r);
            if (missing != null) return Backend.fail(missing);
            live.put("liveClassTitle", r.p("liveClassTitle"));
            live.put("liveClassStartDate", r.p("liveClassStartDate"));
            live.put("liveClassStartTime", r.p("liveClassStartTime"));
            live.put("liveClassMethod", r.p("liveClassMethod"));
            // "true" comes from the edit sheet, which has no link to send: the stored link and
            // go-live status stay.
            if (!r.p("goLiveClassStatus").equals("true")) {
                live.put("liveClassUrl", r.p("liveClassUrl"));
                live.put("goLiveClassStatus", r.p("goLiveClassStatus"));
            }
            return Backend.ok(r.p("liveClassUrl").isEmpty() ? "Live class updated" : "The class is live");
        });
        b.route("DeleteLiveClass", r -> {
            if (r.student()) return Backend.fail("Only staff can delete live classes");
            Map<String, Object> live = find(b, r, r.p("deleteLiveClassId"));
            if (live == null) return Backend.fail("No such live class");
            b.table("liveClasses").remove(live);
            b.table("liveClassChats").removeIf(x -> x.get("liveClassId").equals(live.get("liveClassId")));
            b.table("liveClassStudents").removeIf(x -> x.get("liveClassId").equals(live.get("liveClassId")));
            return Backend.ok("Live class deleted");
        });
        b.route("JoinLiveClass", r -> {
            Map<String, Object> live = find(b, r, r.p("liveClassId"));
            if (live == null) return Backend.fail("No such live class");
            if (live.get("completed").equals("1")) return Backend.fail("This class has already ended");
            if (live.get("liveClassUrl").equals("")) return Backend.fail("This class is not live yet");
            if (r.student() && b.first("liveClassStudents", x -> x.get("liveClassId")
                    .equals(live.get("liveClassId")) && x.get("liveClassStudentId").equals(r.user.get("authId"))) == null) {
                b.insert("liveClassStudents", "liveClassId", live.get("liveClassId"),
                        "liveClassStudentId", r.user.get("authId"), "liveClassStudentName", r.user.get("userFullName"),
                        "liveClassStudentEmail", r.user.get("userEmail"),
                        "liveClassStudentContactNumber", r.user.get("userContactNumber"));
            }
            return Backend.ok("Joined the live class");
        });
        b.route("GetLiveClassStudent", r -> {
            if (r.student()) return Backend.fail("Only staff can see who joined");
            Map<String, Object> live = find(b, r, r.p("liveClassId"));
            if (live == null) return Backend.fail("No such live class");
            return Backend.ok("Students in the class", "liveClassStudentLists",
                    b.where("liveClassStudents", x -> x.get("liveClassId").equals(live.get("liveClassId"))));
        });
        b.route("GetLiveClassChat", r -> {
            Map<String, Object> live = find(b, r, r.p("liveClassId"));
            if (live == null) return Backend.fail("No such live class");
            return Backend.ok("Class chat", "liveClassChat",
                    b.where("liveClassChats", x -> x.get("liveClassId").equals(live.get("liveClassId"))));
        });
        b.route("AddLiveClassChat", r -> {
            Map<String, Object> live = find(b, r, r.p("liveClassId"));
            if (live == null) return Backend.fail("No such live class");
            if (live.get("completed").equals("1")) return Backend.fail("This class has already ended");
            if (r.p("chat_message").trim().isEmpty()) return Backend.fail("Please type a message");
            String media = r.file("mediaFile");
            b.insert("liveClassChats", "liveClassChatId", b.newId(), "liveClassId", live.get("liveClassId"),
                    "liveClassMessage", r.p("chat_message"), "liveClassMessageType", media == null ? "text" : "image",
                    "liveClassMedia", media == null ? "" : media, "liveClassStudentId", r.user.get("authId"),
                    "liveClassStudentName", r.user.get("userFullName"));
            return Backend.ok("Message sent");
        });
        b.route("CompleteLiveClass", r -> {
            if (r.student()) return Backend.fail("Only staff can end a live class");
            Map<String, Object> live = find(b, r, r.p("liveClassId"));
            if (live == null) return Backend.fail("No such live class");
            live.put("completed", "1");
            return Backend.ok("Live class completed");
        });
    }


    /** The first empty one of the title, date and time, as a message; null when all are there. */
    private static String missing(Backend.Request r) {
        if (r.p("liveClassTitle").trim().isEmpty()) return "Please enter the title";
        if (r.p("liveClassStartDate").trim().isEmpty()) return "Please select the date";
        if (r.p("liveClassStartTime").trim().isEmpty()) return "Please select the time";
        return null;
    }

    /** The signed-in user's institute's class with this id, or null. */
    private static Map<String, Object> find(Backend b, Backend.Request r, String id) {
        return b.first("liveClasses", x -> x.get("liveClassId").equals(id)
                && x.get("instituteId").equals(r.user.get("instituteId")));
    }
}
