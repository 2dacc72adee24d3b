// Part of the stand-in backend (not part of the app): subjects, chapters, folders and study material.
package backend;

class StudyRoutes {

    static void register(Backend b) {
    }
}
