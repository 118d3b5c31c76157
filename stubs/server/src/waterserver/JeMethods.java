// Stand-in replacement server for the department's backend (tests and local runs only): JE inspection web methods (filled by that area's helper).
package waterserver;

final class JeMethods {
    private JeMethods() {
    }

    static void register(WaterServer s) {
    }
}
