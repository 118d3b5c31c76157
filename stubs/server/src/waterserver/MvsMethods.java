// Stand-in replacement server for the department's backend (tests and local runs only): MVS scheme web methods (filled by that area's helper).
package waterserver;

final class MvsMethods {
    private MvsMethods() {
    }

    static void register(WaterServer s) {
    }
}
