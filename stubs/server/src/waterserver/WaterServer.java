// Stand-in replacement server for the department's backend (tests and local runs only): listens, parses calls, dispatches.
package waterserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WaterServer {
    private static final String NS = "https://water-portal.example/";
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static WaterServer running;

    public final Store store;
    private final Map<String, Handler> soapHandlers = new ConcurrentHashMap<>();
    private final Map<String, Handler> formHandlers = new ConcurrentHashMap<>();

    private WaterServer(Store store) {
        this.store = store;
    }

    /** Starts the server once per JVM (HTTPS on ip:443, HTTP on ip:80) and returns the running one. */
    public static synchronized WaterServer start(String ip, Path dataDir) {
        if (running != null) {
            return running;
        }
        WaterServer s = new WaterServer(new Store(dataDir, Path.of(System.getProperty("server.seed", "stubs/server/seed"))));
        StartMethods.register(s);
        LoginMethods.register(s);
        LookupMethods.register(s);
        CitizenMethods.register(s);
        GrievanceMethods.register(s);
        EmployeeMethods.register(s);
        MvsMethods.register(s);
        JeMethods.register(s);
        JalSahiyaMethods.register(s);
        JalSahiyaSurveyMethods.register(s);
        IsaMethods.register(s);
        LabMethods.register(s);
        try {
            InetAddress address = InetAddress.getByName(ip);
            ExecutorService pool = Executors.newFixedThreadPool(6, task -> {
                Thread t = new Thread(task, "waterserver");
                t.setDaemon(true);
                return t;
            });
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
            for (HttpServer server : List.of(https, http)) {
                server.createContext("/", s::exchange);
                server.setExecutor(pool);
                server.start();
            }
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot start the water server on " + ip, e);
        }
        running = s;
        return s;
    }

    public static void main(String[] args) throws InterruptedException {
        String ip = args.length > 0 ? args[0] : "127.0.0.1";
        Path dataDir = Path.of(args.length > 1 ? args[1] : "target/server/data");
        start(ip, dataDir);
        System.out.println("water server on https://" + ip + ":443 and http://" + ip + ":80, data in " + dataDir.toAbsolutePath());
        Thread.currentThread().join();
    }

    /** Registers the handler of a SOAP method (the local name of the Body's first element). */
    public void soap(String method, Handler h) {
        if (soapHandlers.putIfAbsent(method, h) != null) {
            throw new IllegalStateException("SOAP method registered twice: " + method);
        }
    }

    /** Registers the handler of a form POST (the last segment of the path); it answers raw JSON. */
    public void form(String name, Handler h) {
        if (formHandlers.putIfAbsent(name, h) != null) {
            throw new IllegalStateException("form method registered twice: " + name);
        }
    }

    /** The value as JSON text (no HTML escaping). */
    public static String json(Object value) {
        return GSON.toJson(value);
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("server.keystore", "target/server/keystore.p12")))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/appPhotos/")) {
                byte[] photo = store.photo(path.substring("/appPhotos/".length()).replaceFirst("\\.(jpe?g|png)$", ""));
                if (photo == null) {
                    send(ex, 404, "text/plain", "no such photo".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/jpeg", photo);
                }
            } else if ("POST".equals(ex.getRequestMethod())) {
                BufferedInputStream in = new BufferedInputStream(ex.getRequestBody(), 1 << 16);
                if (startsWithXml(in)) {
                    soapCall(ex, in);
                } else {
                    formCall(ex, path, in);
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            ex.close();
        }
    }

    private void soapCall(HttpExchange ex, InputStream in) throws IOException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String method;
        try {
            method = readEnvelope(in, params);
        } catch (XMLStreamException e) {
            fault(ex, "bad SOAP request: " + e.getMessage());
            return;
        }
        Handler h = soapHandlers.get(method);
        if (h == null) {
            fault(ex, "unknown method " + method);
            return;
        }
        String reply;
        try {
            reply = call(h, new Request(method, params));
        } catch (Exception e) {
            e.printStackTrace();
            fault(ex, message(e));
            return;
        }
        send(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\"><soap:Body><" + method + "Response xmlns=\"" + NS + "\"><" + method + "Result>" + escape(reply) + "</"
                + method + "Result></" + method + "Response></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
    }

    private void formCall(HttpExchange ex, String path, InputStream in) throws IOException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        readForm(ex.getRequestURI().getRawQuery(), params);
        readForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        String trimmed = path.replaceAll("/+$", "");
        String name = trimmed.substring(trimmed.lastIndexOf('/') + 1);
        Handler h = formHandlers.get(name);
        if (h == null) {
            send(ex, 404, "text/plain", ("unknown method " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            send(ex, 200, "application/json; charset=utf-8", call(h, new Request(name, params)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", message(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String call(Handler h, Request r) throws Exception {
        String reply = h.handle(r);
        if (reply == null || reply.isEmpty()) {
            throw new IllegalStateException("empty reply from " + r.name());
        }
        return reply;
    }

    private static String message(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    /** True when the body's first non-blank byte (after a UTF-8 BOM) is '<'; the stream is left unread. */
    private static boolean startsWithXml(BufferedInputStream in) throws IOException {
        in.mark(256);
        int b;
        do {
            b = in.read();
        } while (b == ' ' || b == '\t' || b == '\r' || b == '\n' || b == 0xEF || b == 0xBB || b == 0xBF);
        in.reset();
        return b == '<';
    }

    /** Reads the Body's first element: returns its local name, puts its children's text into params. */
    private static String readEnvelope(InputStream in, Map<String, String> params) throws XMLStreamException {
        XMLInputFactory factory = XMLInputFactory.newFactory();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        factory.setProperty(XMLInputFactory.IS_COALESCING, true);
        XMLStreamReader x = factory.createXMLStreamReader(in);
        int depth = 0;
        int bodyDepth = -1;
        String method = null;
        String param = null;
        StringBuilder text = new StringBuilder();
        while (x.hasNext()) {
            int event = x.next();
            if (event == XMLStreamConstants.START_ELEMENT) {
                depth++;
                if (bodyDepth < 0 && "Body".equals(x.getLocalName())) {
                    bodyDepth = depth;
                } else if (bodyDepth > 0 && depth == bodyDepth + 1) {
                    method = x.getLocalName();
                } else if (bodyDepth > 0 && depth == bodyDepth + 2) {
                    param = x.getLocalName();
                    text.setLength(0);
                }
            } else if ((event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA)
                    && param != null && depth == bodyDepth + 2) {
                text.append(x.getText());
            } else if (event == XMLStreamConstants.END_ELEMENT) {
                if (param != null && depth == bodyDepth + 2) {
                    params.putIfAbsent(param, text.toString());
                    param = null;
                } else if (method != null && depth == bodyDepth + 1) {
                    return method;
                }
                depth--;
            }
        }
        throw new XMLStreamException("no method element in the SOAP body");
    }

    private static void readForm(String encoded, Map<String, String> params) {
        if (encoded == null) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void fault(HttpExchange ex, String message) throws IOException {
        send(ex, 500, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\"><soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
