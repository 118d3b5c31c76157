// Stand-in replacement server for the department's backend (tests and local runs only): lab / sample collector web methods (filled by that area's helper).
package waterserver;

final class LabMethods {
    private LabMethods() {
    }

    static void register(WaterServer s) {
    }
}
