// Part of the stand-in backend (not part of the app): live classes.
package backend;

class LiveRoutes {

    static void register(Backend b) {
    }
}
