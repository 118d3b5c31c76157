// Stand-in replacement server for the department's backend (tests and local runs only): employee (AE/JE) web methods (filled by that area's helper).
package waterserver;

final class EmployeeMethods {
    private EmployeeMethods() {
    }

    static void register(WaterServer s) {
    }
}
