// Stand-in replacement server for the department's backend (tests and local runs only): citizen web methods (new connection, water testing, citizen screens) (filled by that area's helper).
package waterserver;

final class CitizenMethods {
    private CitizenMethods() {
    }

    static void register(WaterServer s) {
    }
}
