// Part of the stand-in backend (not part of the app): subjects, chapters, folders and study material.
package backend;

import java.util.Map;

class StudyRoutes {

    /** A call answered for a checked user: the institute and user type sent must be the user's own. */
    interface Work {
        Map<String, Object> handle(Backend.Request r) throws Exception;
    }

    static void register(Backend b) {
        // subjects of a batch, and their chapters
        read(b, "GetSubject", r -> Backend.ok("Subject list", "subjectListData",
                b.where("subjects", x -> x.get("batchId").equals(r.p("batchId")))));
        change(b, "AddSubject", r -> {
            if (r.p("subjectName").isEmpty()) return Backend.fail("Please enter the subject name");
            b.insert("subjects", "subjectId", b.newId(), "subjectName", r.p("subjectName"), "batchId", r.p("batchId"));
            return Backend.ok("Subject added");
        });
        change(b, "EditSubject", r -> rename(b, "subjects", "subjectId", r.p("editSubjectId"), "subjectName", r.p("subjectName"), "Subject"));
        change(b, "DeleteSubject", r -> {
            if (!b.table("subjects").removeIf(x -> x.get("subjectId").equals(r.p("deleteSubjectId")))) return Backend.fail("No such subject");
            b.table("chapters").removeIf(x -> x.get("subjectId").equals(r.p("deleteSubjectId")));
            return Backend.ok("Subject deleted");
        });
        read(b, "GetChapter", r -> Backend.ok("Chapter list", "chapterListData",
                b.where("chapters", x -> x.get("batchId").equals(r.p("batchId")) && x.get("subjectId").equals(r.p("subjectId")))));
        change(b, "AddChapter", r -> {
            if (r.p("chapterName").isEmpty()) return Backend.fail("Please enter the chapter name");
            if (b.first("subjects", x -> x.get("subjectId").equals(r.p("subjectId"))) == null) return Backend.fail("Please add a subject first");
            b.insert("chapters", "chapterId", b.newId(), "chapterName", r.p("chapterName"), "subjectId", r.p("subjectId"), "batchId", r.p("batchId"));
            return Backend.ok("Chapter added");
        });
        change(b, "EditChapter", r -> rename(b, "chapters", "chapterId", r.p("editChapterId"), "chapterName", r.p("chapterName"), "Chapter"));
        change(b, "DeleteChapter", r -> b.table("chapters").removeIf(x -> x.get("chapterId").equals(r.p("deleteChapterId")))
                ? Backend.ok("Chapter deleted") : Backend.fail("No such chapter"));

        // three levels of folders under a chapter
        read(b, "GetFolder", r -> Backend.ok("Folder list", "folderListData", b.where("folders", x -> at(x, r, 2))));
        change(b, "CreateFolder", r -> create(b, r, "folders", "folderId", "folderName", 2, "Folder"));
        change(b, "EditFolder", r -> rename(b, "folders", "folderId", r.p("editFolderId"), "folderName", r.p("folderName"), "Folder"));
        read(b, "GetSubFolder", r -> Backend.ok("Sub folder list", "subFolderListData", b.where("subFolders", x -> at(x, r, 3))));
        change(b, "CreateSubFolder", r -> create(b, r, "subFolders", "subFolderId", "subFolderName", 3, "Folder"));
        change(b, "EditSubFolder", r -> rename(b, "subFolders", "subFolderId", r.p("editSubFolderId"), "subFolderName", r.p("subFolderName"), "Folder"));
        read(b, "GetSubSubFolder", r -> Backend.ok("Sub folder list", "subSubFolderListData", b.where("subSubFolders", x -> at(x, r, 4))));
        change(b, "CreateSubSubFolder", r -> create(b, r, "subSubFolders", "subSubFolderId", "subSubFolderName", 4, "Folder"));
        change(b, "EditSubSubFolder", r -> rename(b, "subSubFolders", "subSubFolderId", r.p("editSubSubFolderId"), "subSubFolderName", r.p("subSubFolderName"), "Folder"));

        // material, at any level: "0" is no folder at that level
        read(b, "GetStudyMateril", r -> Backend.ok("Study material list", "studyMaterialList", b.where("studyMaterials", x -> at(x, r, LEVELS.length))));
        change(b, "AddStudyMaterial", r -> {
            if (r.p("studyMaterialName").isEmpty()) return Backend.fail("Please enter the material name");
            String file = "video link".equals(r.p("studyMaterialFileType")) ? r.p("studyMaterialVideoLink") : r.file("studyMaterialFile");
            if (file == null || file.isEmpty()) return Backend.fail("Please select the material file");
            Map<String, Object> row = b.insert("studyMaterials", "studyMaterialId", b.newId());
            place(row, r);
            row.put("studyMaterialFile", file);
            return Backend.ok("Study material added");
        });
        change(b, "EditStudyMaterial", r -> {
            Map<String, Object> row = b.first("studyMaterials", x -> x.get("studyMaterialId").equals(r.p("editStudyMaterialId")));
            if (row == null) return Backend.fail("No such study material");
            if (r.p("studyMaterialName").isEmpty()) return Backend.fail("Please enter the material name");
            place(row, r);
            if ("video link".equals(r.p("studyMaterialFileType")) && !r.p("studyMaterialVideoLink").isEmpty()) {
                row.put("studyMaterialFile", r.p("studyMaterialVideoLink"));
            }
            return Backend.ok("Study material updated");
        });
        change(b, "DeleteStudyMaterial", r -> b.table("studyMaterials").removeIf(x -> x.get("studyMaterialId").equals(r.p("deleteStudyMaterialId")))
                ? Backend.ok("Study material deleted") : Backend.fail("No such study material"));
    }

    /** The ids that place a folder or a material, outermost first. */
    static final String[] LEVELS = {"batchId", "chapterId", "folderId", "subFolderId", "subSubFolderId"};

    /** Whether the row sits at the request's place, compared on the first [depth] ids. */
    static boolean at(Map<String, Object> row, Backend.Request r, int depth) {
        for (int i = 0; i < depth; i++) if (!r.p(LEVELS[i]).equals(row.get(LEVELS[i]))) return false;
        return true;
    }

    static void place(Map<String, Object> row, Backend.Request r) {
        for (String level : LEVELS) row.put(level, r.p(level));
        row.put("studyMaterialName", r.p("studyMaterialName"));
        row.put("studyMaterialFileType", r.p("studyMaterialFileType"));
        row.put("studyMaterialAttempts", r.p("studyMaterialAttempts"));
    }

    static Map<String, Object> create(Backend b, Backend.Request r, String table, String idKey, String nameKey, int depth, String what) {
        if (r.p(nameKey).isEmpty()) return Backend.fail("Please enter the name");
        Map<String, Object> row = b.insert(table, idKey, b.newId(), nameKey, r.p(nameKey));
        for (int i = 0; i < depth; i++) row.put(LEVELS[i], r.p(LEVELS[i]));
        return Backend.ok(what + " created");
    }

    static Map<String, Object> rename(Backend b, String table, String idKey, String id, String nameKey, String name, String what) {
        Map<String, Object> row = b.first(table, x -> x.get(idKey).equals(id));
        if (row == null) return Backend.fail("No such " + what.toLowerCase());
        if (name.isEmpty()) return Backend.fail("Please enter the name");
        row.put(nameKey, name);
        return Backend.ok(what + " updated");
    }

    /** A call anyone signed in may make, for their own institute. */
    static void read(Backend b, String path, Work work) {
        b.route(path, r -> {
            if (!r.p("instituteId").equals(r.user.get("instituteId")) || !r.p("userType").equals(r.user.get("userType"))) {
                return Backend.fail("Wrong institute or user type");
            }
            return work.handle(r);
        });
    }

    /** A call that changes study material: staff only. */
    static void change(Backend b, String path, Work work) {
        read(b, path, r -> r.student() ? Backend.fail("Only staff can change study material") : work.handle(r));
    }
}
