// Stand-in replacement server for the department's backend (tests and local runs only): Jal Sahiya web methods (filled by that area's helper).
package waterserver;

final class JalSahiyaMethods {
    private JalSahiyaMethods() {
    }

    static void register(WaterServer s) {
    }
}
