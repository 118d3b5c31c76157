// Stand-in replacement server for the department's backend (tests and local runs only): Jal Sahiya web methods.
package waterserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class JalSahiyaMethods {
    private JalSahiyaMethods() {
    }

    static void register(WaterServer s) {
        // a new hand pump, from the Jal Sahiya's and the AE/JE's surveys alike
        s.soap("SAHAIYA_INSEPECTION_NEW", r -> {
            Map<String, String> handpump = new LinkedHashMap<>(r.params());
            handpump.put("Image_Path", s.store.savePhoto(r.get("Image_Path")));
            s.store.add("SAHAIYA_INSEPECTION_NEW", handpump);
            return "1";
        });
    }
}
