// Stand-in replacement server for the department's backend (tests and local runs only): ISA web methods (filled by that area's helper).
package waterserver;

final class IsaMethods {
    private IsaMethods() {
    }

    static void register(WaterServer s) {
    }
}
