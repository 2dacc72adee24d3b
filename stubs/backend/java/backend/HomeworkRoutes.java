// Part of the stand-in backend (not part of the app): homework, books and the gallery.
package backend;

class HomeworkRoutes {

    static void register(Backend b) {
    }
}
