// Part of the stand-in backend (not part of the app): homework, books and the gallery.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HomeworkRoutes {

    static void register(Backend b) {
        registerHomework(b);
        registerBooks(b);
        registerGallery(b);
    }


    private static String fileType(String url) {
        return url == null || url.lastIndexOf('.') < 0 ? "" : url.substring(url.lastIndexOf('.') + 1);
    }

    // Homework rows carry the keys of HomeworkDatum, plus batchId, instituteId and khcChapter;
    // submissions carry the keys of HomeworkSubmittedStudList.TestListDatum.
    private static void registerHomework(Backend b) {
        b.route("GetHomeWorkList", r -> {
            boolean running = r.p("Homework_status").equals("running");
            String today = Backend.today();
            return Backend.ok("Homework list", "homeworkData", b.where("homework", x ->
                    x.get("batchId").equals(r.p("batchId")) && x.get("instituteId").equals(r.p("instituteId"))
                            && (((String) x.get("khcEnddate")).compareTo(today) >= 0) == running));
        });
        b.route("AddHomeWork", r -> {
            if (r.student()) return Backend.fail("Only staff can add homework");
            if (r.p("homeworkTitle").isEmpty()) return Backend.fail("Please enter the homework title");
            if (r.p("homeworkStartDate").isEmpty() || r.p("homeworkDueDate").isEmpty())
                return Backend.fail("Please select the start and due dates");
            String file = r.file("homeworkfile");
            b.insert("homework", "khcHomewWorkId", b.newId(), "batchId", r.p("batchId"), "instituteId", r.p("instituteId"),
                    "khcHomeworkTitle", r.p("homeworkTitle"), "khcDescription", r.p("homeworkDescription"),
                    "khcSubject", r.p("homeworkSubject"), "khcChapter", r.p("homeworkChapter"),
                    "khcStartdate", r.p("homeworkStartDate"), "khcEnddate", r.p("homeworkDueDate"),
                    "khcHomeWorkFile", file == null ? "" : file, "khcFileType", fileType(file),
                    "khcAddedDate", Backend.today());
            return Backend.ok("Homework added");
        });
        b.route("EditHomeWork", r -> {
            if (r.student()) return Backend.fail("Only staff can edit homework");
            Map<String, Object> row = b.first("homework", x -> x.get("khcHomewWorkId").equals(r.p("homeworkId")));
            if (row == null) return Backend.fail("No such homework");
            if (r.p("homeworkTitle").isEmpty()) return Backend.fail("Please enter the homework title");
            if (r.p("homeworkStartDate").isEmpty() || r.p("homeworkDueDate").isEmpty())
                return Backend.fail("Please select the start and due dates");
            row.put("khcHomeworkTitle", r.p("homeworkTitle"));
            row.put("khcDescription", r.p("homeworkDescription"));
            row.put("khcSubject", r.p("homeworkSubject"));
            // The edit form cannot fill the chapter (the list's rows carry none): empty keeps it.
            if (!r.p("homeworkChapter").isEmpty()) row.put("khcChapter", r.p("homeworkChapter"));
            row.put("khcStartdate", r.p("homeworkStartDate"));
            row.put("khcEnddate", r.p("homeworkDueDate"));
            String file = r.file("homeworkfile");
            if (file != null) {
                row.put("khcHomeWorkFile", file);
                row.put("khcFileType", fileType(file));
            }
            return Backend.ok("Homework updated");
        });
        b.route("DeleteHomeWork", r -> {
            if (r.student()) return Backend.fail("Only staff can delete homework");
            if (!b.table("homework").removeIf(x -> x.get("khcHomewWorkId").equals(r.p("deleteHomeworkId"))))
                return Backend.fail("No such homework");
            b.table("submissions").removeIf(x -> x.get("HomeworkId").equals(r.p("deleteHomeworkId")));
            return Backend.ok("Homework deleted");
        });
        b.route("SubmitHomeWork", r -> {
            Map<String, Object> homework = b.first("homework", x -> x.get("khcHomewWorkId").equals(r.p("homeworkId")));
            if (homework == null) return Backend.fail("No such homework");
            List<String> files = new ArrayList<>();
            for (String part : new String[]{"homeworksubmissionfile", "homeworksubmissionfile1",
                    "homeworksubmissionfile2", "homeworksubmissionfile3"}) {
                String url = r.file(part);
                if (url != null) files.add(url);
            }
            if (files.isEmpty()) return Backend.fail("Please upload your homework files");
            String studentId = "" + r.user.get("authId");
            Map<String, Object> row = b.first("submissions", x -> x.get("HomeworkId").equals(r.p("homeworkId"))
                    && x.get("StudentId").equals(studentId));
            if (row == null) {
                row = b.insert("submissions", "SubmissionId", b.newId(), "HomeworkId", r.p("homeworkId"),
                        "BatchId", homework.get("batchId"), "InstituteId", homework.get("instituteId"),
                        "StudentId", studentId, "StudentName", "" + r.user.get("userFullName"),
                        "StudentContact", "" + r.user.get("userContactNumber"),
                        "HomeworkSubmissionDate", Backend.today());
            }
            // A second submission replaces the files of the first and is to be checked again.
            row.put("HomeworkUpdatedDate", Backend.today());
            row.put("HomeWorkChecked", "0");
            row.put("submittedData", files);
            return Backend.ok("Homework submitted");
        });
        // ServiceCall.callGetStudentSubmitedHWList sends the homework's id under the key "batchId".
        b.route("StudentSubmitedHWList", r -> Backend.ok("Submitted students", "testListData",
                b.where("submissions", x -> x.get("HomeworkId").equals(r.p("batchId"))
                        && x.get("InstituteId").equals(r.p("instituteId")))));
        b.route("HomeWorkChecked", r -> {
            if (r.student()) return Backend.fail("Only staff can check homework");
            Map<String, Object> row = b.first("submissions", x -> x.get("SubmissionId").equals(r.p("homeworkSubmissionId")));
            if (row == null) return Backend.fail("No such submission");
            row.put("HomeWorkChecked", r.p("homeworkSubmission_status"));
            return Backend.ok("Homework checked");
        });
    }

    // Rows carry the keys of BookList.AnnouncementDatum.
    private static void registerBooks(Backend b) {
        b.route("GetBookList", r -> Backend.ok("Book list", "announcementData", b.where("books", x ->
                x.get("BatchId").equals(r.p("batchId")) && x.get("InstituteId").equals(r.p("instituteId")))));
        b.route("AddBook", r -> {
            if (r.student()) return Backend.fail("Only staff can add books");
            if (r.p("bookName").isEmpty()) return Backend.fail("Please enter the book title");
            String thumb = r.file("bookthumb");
            String file = r.file("bookfile");
            if (thumb == null) return Backend.fail("Please select the thumbnail image");
            if (file == null) return Backend.fail("Please select the book file");
            b.insert("books", "BookId", b.newId(), "BatchId", r.p("batchId"), "InstituteId", r.p("instituteId"),
                    "BookName", r.p("bookName"), "BookThumbnail", thumb, "BookFile", file, "BookAddedDate", Backend.today());
            return Backend.ok("Book added");
        });
        b.route("EditBook", r -> {
            if (r.student()) return Backend.fail("Only staff can edit books");
            Map<String, Object> row = b.first("books", x -> x.get("BookId").equals(r.p("bookId")));
            if (row == null) return Backend.fail("No such book");
            if (r.p("bookName").isEmpty()) return Backend.fail("Please enter the book title");
            row.put("BookName", r.p("bookName"));
            String thumb = r.file("bookthumb");
            if (thumb != null) row.put("BookThumbnail", thumb);
            String file = r.file("bookfile");
            if (file != null) row.put("BookFile", file);
            return Backend.ok("Book updated");
        });
        b.route("DeleteBook", r -> {
            if (r.student()) return Backend.fail("Only staff can delete books");
            return b.table("books").removeIf(x -> x.get("BookId").equals(r.p("deleteBookId")))
                    ? Backend.ok("Book deleted") : Backend.fail("No such book");
        });
    }

    // Rows carry the keys of GalleryListBaseResponse.AnnouncementDatum, plus batchId and instituteId.
    private static void registerGallery(Backend b) {
        b.route("GetGalleryList", r -> Backend.ok("Gallery list", "announcementData", b.where("gallery", x ->
                x.get("batchId").equals(r.p("batchId")) && x.get("instituteId").equals(r.p("instituteId")))));
        b.route("AddGallery", r -> {
            if (r.student()) return Backend.fail("Only staff can add to the gallery");
            if (r.p("gTitle").isEmpty()) return Backend.fail("Please enter the name");
            String image = r.file("GalleryImg");
            b.insert("gallery", "GalleryId", b.newId(), "batchId", r.p("batchId"), "instituteId", r.p("instituteId"),
                    "GalleryName", r.p("gTitle"), "GalleryImage", image == null ? "" : image,
                    "GalleryAddedDate", Backend.today());
            return Backend.ok("Gallery item added");
        });
        b.route("EditGallery", r -> {
            if (r.student()) return Backend.fail("Only staff can edit the gallery");
            Map<String, Object> row = b.first("gallery", x -> x.get("GalleryId").equals(r.p("gId")));
            if (row == null) return Backend.fail("No such gallery item");
            if (r.p("gTitle").isEmpty()) return Backend.fail("Please enter the name");
            row.put("GalleryName", r.p("gTitle"));
            String image = r.file("GalleryImg");
            if (image != null) row.put("GalleryImage", image);
            return Backend.ok("Gallery item updated");
        });
        b.route("DeleteGallery", r -> {
            if (r.student()) return Backend.fail("Only staff can delete from the gallery");
            return b.table("gallery").removeIf(x -> x.get("GalleryId").equals(r.p("deletegalleryId")))
                    ? Backend.ok("Gallery item deleted") : Backend.fail("No such gallery item");
        });
    }
}
