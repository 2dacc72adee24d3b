// Part of the stand-in backend (not part of the app): batches, students, teachers, subscriptions and the store.
package backend;

class BatchRoutes {

    static void register(Backend b) {
    }
}
