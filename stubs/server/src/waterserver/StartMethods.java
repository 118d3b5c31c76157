// Stand-in replacement server for the department's backend (tests and local runs only): the app-version check.
package waterserver;

import java.util.Map;

public final class StartMethods {
    private StartMethods() {
    }

    static void register(WaterServer s) {
        s.soap("version_code_validation", r -> {
            Map<String, String> app = s.store.all("app").get(0);
            return app.get("version").equals(r.get("version")) ? "OK" : app.get("download_url");
        });
    }

    /** Changes the current app version that the check compares with (tests use it to see the "update" branch). */
    public static void setCurrentVersion(WaterServer s, String version) {
        s.store.update("app", s.store.all("app").get(0).get("Id"), Map.of("version", version));
    }
}
