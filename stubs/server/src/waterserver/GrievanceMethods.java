// Stand-in replacement server for the department's backend (tests and local runs only): grievances: citizen complaints and their resolution (filled by that area's helper).
package waterserver;

final class GrievanceMethods {
    private GrievanceMethods() {
    }

    static void register(WaterServer s) {
    }
}
