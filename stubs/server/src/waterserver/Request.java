// Stand-in replacement server for the department's backend (tests and local runs only): the parameters of one call.
package waterserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    private final String name;
    private final Map<String, String> params;

    Request(String name, LinkedHashMap<String, String> params) {
        this.name = name;
        this.params = Collections.unmodifiableMap(params);
    }

    /** The web method's name (SOAP body element or last path segment). */
    public String name() {
        return name;
    }

    /** The parameter's text ("" for an empty element), or null when it was not sent. */
    public String get(String param) {
        return params.get(param);
    }

    /** All parameters in the order sent; the first of duplicates wins. */
    public Map<String, String> params() {
        return params;
    }

    /** The `jsonData` parameter parsed as a JSON object. */
    public JsonObject json() {
        String text = get("jsonData");
        if (text == null) {
            throw new IllegalArgumentException("no jsonData parameter");
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
