// Part of the stand-in backend (not part of the app): online tests and their results.
package backend;

class TestRoutes {

    static void register(Backend b) {
    }
}
