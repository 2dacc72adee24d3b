// Part of the stand-in backend (not part of the app): doubts and announcements.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DoubtRoutes {

    static void register(Backend b) {
        // A doubt row keeps the keys the doubt models read; its replies are rows of "doubtReplies"
        // with the same keys, Doubtsid being the doubt they answer and SenderId the replier.
        b.route("DoubtsStudentList", r -> Backend.ok("Doubt list", "doubtsData",
                named(b, b.where("doubts", d -> inBatch(d, r)))));
        b.route("CheckDoubtsStatusWise", r -> {
            String type = r.p("doubtType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> doubt : named(b, b.where("doubts", d -> inBatch(d, r)
                    && d.get("StudentId").equals(r.user.get("authId"))
                    && (type.equals("pending") ? replies(b, d).isEmpty()
                    : !type.equals("replied") || !replies(b, d).isEmpty())))) {
                rows.add(doubt);
                // Each reply follows its doubt as a row of its own, under the replier's name.
                for (Map<String, Object> reply : replies(b, doubt)) {
                    Map<String, Object> row = new LinkedHashMap<>(reply);
                    row.put("StudentName", b.studentRow("" + reply.get("SenderId")).get("StudentName"));
                    rows.add(row);
                }
            }
            return Backend.ok("Doubt list", "doubsData", rows);
        });
        b.route("AddDoubts", r -> {
            if (!r.student()) return Backend.fail("Only students can ask a doubt");
            if (r.p("doubtImgText").trim().isEmpty()) return Backend.fail("Please enter the doubt");
            String picture = r.file("DoubtImg");
            b.insert("doubts", "Doubtsid", b.newId(), "StudentId", r.user.get("authId"),
                    "SenderUserType", r.user.get("userType"), "InstituteId", r.p("instituteId"),
                    "BatchId", r.p("batchId"), "SubjectId", r.p("subjectId"), "DoubtRemarks", r.p("doubtImgText"),
                    "DoubtPic", picture == null ? "" : picture, "AddedDate", Backend.today(), "AddedTime", Backend.now());
            return Backend.ok("Doubt sent");
        });
        b.route("EditDoubts", r -> {
            Map<String, Object> doubt = doubt(b, r);
            if (doubt == null) return Backend.fail("No such doubt");
            if (r.p("doubtImgText").trim().isEmpty()) return Backend.fail("Please enter the doubt");
            String picture = r.file("DoubtImg");
            doubt.put("DoubtRemarks", r.p("doubtImgText"));
            doubt.put("SubjectId", r.p("subjectId"));
            if (picture != null) doubt.put("DoubtPic", picture);
            return Backend.ok("Doubt updated");
        });
        b.route("ReplayDoubts", r -> {
            Map<String, Object> doubt = doubt(b, r);
            if (doubt == null) return Backend.fail("No such doubt");
            // doubt_status carries the student whose doubt this is.
            if (!doubt.get("StudentId").equals(r.p("doubt_status"))) return Backend.fail("This doubt is not that student's");
            if (r.p("replyText").trim().isEmpty()) return Backend.fail("Please enter the reply");
            String picture = r.file("DoubtImg");
            b.insert("doubtReplies", "Doubtsid", doubt.get("Doubtsid"), "StudentId", doubt.get("StudentId"),
                    "SenderId", r.user.get("authId"), "SenderUserType", r.user.get("userType"), "InstituteId", doubt.get("InstituteId"),
                    "BatchId", doubt.get("BatchId"), "DoubtRemarks", r.p("replyText"),
                    "DoubtPic", picture == null ? "" : picture, "AddedDate", Backend.today(), "AddedTime", Backend.now());
            return Backend.ok("Reply sent");
        });
        b.route("DoubtsConversation", r -> {
            Map<String, Object> doubt = doubt(b, r);
            if (doubt == null || !doubt.get("StudentId").equals(r.p("studentId"))) return Backend.fail("No such doubt");
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.addAll(named(b, List.of(doubt)));
            rows.addAll(replies(b, doubt));
            return Backend.ok("Conversation", "doubtsData", rows);
        });
        b.route("DeleteDoubts", r -> {
            Map<String, Object> doubt = doubt(b, r);
            if (doubt == null) return Backend.fail("No such doubt");
            b.table("doubts").remove(doubt);
            b.table("doubtReplies").removeIf(x -> x.get("Doubtsid").equals(doubt.get("Doubtsid")));
            return Backend.ok("Doubt deleted");
        });

        b.route("GetAnnouncementList", r -> Backend.ok("Announcement list", "announcementData",
                b.where("announcements", a -> a.get("InstituteId").equals(r.p("instituteId"))
                        && a.get("BatchId").equals(r.p("batchId")))));
        b.route("AddAnnouncement", r -> {
            if (r.student()) return Backend.fail("Only staff can post announcements");
            if (r.p("title").trim().isEmpty() || r.p("description").trim().isEmpty()) {
                return Backend.fail("Please enter the title and the description");
            }
            b.insert("announcements", "khcAnnouncementId", b.newId(), "AnnouncementTitle", r.p("title"),
                    "AnnouncementDescription", r.p("description"), "AnnouncementAddedDate", Backend.today(),
                    "AnnouncementAddedTime", Backend.now(), "BatchId", r.p("batchId"), "InstituteId", r.p("instituteId"));
            return Backend.ok("Announcement added");
        });
        b.route("EditAnnouncement", r -> {
            if (r.student()) return Backend.fail("Only staff can edit announcements");
            Map<String, Object> announcement = announcement(b, r, r.p("edit_announcementkId"));
            if (announcement == null) return Backend.fail("No such announcement");
            if (r.p("title").trim().isEmpty() || r.p("description").trim().isEmpty()) {
                return Backend.fail("Please enter the title and the description");
            }
            announcement.put("AnnouncementTitle", r.p("title"));
            announcement.put("AnnouncementDescription", r.p("description"));
            return Backend.ok("Announcement updated");
        });
        b.route("DeleteAnnouncement", r -> {
            if (r.student()) return Backend.fail("Only staff can delete announcements");
            Map<String, Object> announcement = announcement(b, r, r.p("deleteannouncementkId"));
            if (announcement == null) return Backend.fail("No such announcement");
            b.table("announcements").remove(announcement);
            return Backend.ok("Announcement deleted");
        });
    }

    private static boolean inBatch(Map<String, Object> row, Backend.Request r) {
        return row.get("InstituteId").equals(r.p("instituteId")) && row.get("BatchId").equals(r.p("batchId"));
    }

    /** The doubt named by "doubtId" in the caller's institute and batch; a student reaches only their own. */
    private static Map<String, Object> doubt(Backend b, Backend.Request r) {
        return b.first("doubts", d -> d.get("Doubtsid").equals(r.p("doubtId")) && inBatch(d, r)
                && (!r.student() || d.get("StudentId").equals(r.user.get("authId"))));
    }

    private static List<Map<String, Object>> replies(Backend b, Map<String, Object> doubt) {
        return b.where("doubtReplies", x -> x.get("Doubtsid").equals(doubt.get("Doubtsid")));
    }

    private static Map<String, Object> announcement(Backend b, Backend.Request r, String id) {
        return b.first("announcements", a -> a.get("khcAnnouncementId").equals(id)
                && a.get("InstituteId").equals(r.p("instituteId")) && a.get("BatchId").equals(r.p("batchId")));
    }

    /** The doubts with their student's name, number and email from "users". */
    private static List<Map<String, Object>> named(Backend b, List<Map<String, Object>> doubts) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> doubt : doubts) {
            Map<String, Object> row = new LinkedHashMap<>(doubt);
            row.putAll(b.studentRow("" + doubt.get("StudentId")));
            rows.add(row);
        }
        return rows;
    }
}
