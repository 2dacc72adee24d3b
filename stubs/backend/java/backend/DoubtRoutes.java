// Part of the stand-in backend (not part of the app): doubts and announcements.
package backend;

class DoubtRoutes {

    static void register(Backend b) {
    }
}
