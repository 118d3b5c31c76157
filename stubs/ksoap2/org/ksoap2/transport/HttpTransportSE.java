// Stand-in for ksoap2's HttpTransportSE: posts the envelope over HttpURLConnection with the
// SOAPAction header and reads the first element inside the reply's body element (the
// <MethodResult> of <MethodResponse>) as a SoapPrimitive, or a soap:Fault as a SoapFault.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
    /**
     * debug is never read here; in ksoap2 it keeps the request and reply XML as dumps.
     */
    public boolean debug;
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(60000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setChunkedStreamingMode(0);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (Writer out = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8))) {
            ((SoapSerializationEnvelope) envelope).write(out);
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            throw new IOException("HTTP " + status);
        }
        try (InputStream body = in) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(body, "UTF-8");
            envelope.bodyIn = readBody(parser);
        }
        if (status != 200 && !(envelope.bodyIn instanceof SoapFault)) {
            throw new IOException("HTTP " + status);
        }
    }

    /** Returns the result value of the reply, or a SoapFault; parser is at the document start. */
    private static Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depthOfBody = -1;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (depthOfBody < 0) {
                if ("Body".equals(parser.getName())) {
                    depthOfBody = parser.getDepth();
                }
            } else if ("Fault".equals(parser.getName())) {
                return new SoapFault(faultString(parser));
            } else if (parser.getDepth() == depthOfBody + 2) {
                // Only the text of the first element two levels below Body is read, and a result
                // with child elements makes nextText throw; ksoap2 parses such a result into a
                // SoapObject.
                return new SoapPrimitive(parser.nextText());
            }
        }
        return null;
    }

    private static String faultString(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_DOCUMENT && parser.getDepth() > depth) {
            if (parser.getEventType() == XmlPullParser.START_TAG && "faultstring".equals(parser.getName())) {
                return parser.nextText();
            }
        }
        return "SOAP fault";
    }
}
