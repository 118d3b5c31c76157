// Stand-in replacement server for the department's backend (tests and local runs only): Jal Sahiya survey web methods (filled by that area's helper).
package waterserver;

final class JalSahiyaSurveyMethods {
    private JalSahiyaSurveyMethods() {
    }

    static void register(WaterServer s) {
    }
}
