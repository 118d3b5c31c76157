// Stand-in for ksoap2's SoapSerializationEnvelope: writes the request body as SOAP 1.1 XML and
// hands back the reply's result value.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

import java.io.IOException;
import java.io.Writer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * Returns bodyIn just as the transport set it, which is already the reply's result value;
     * ksoap2 instead returns the first property of the response object.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        return bodyIn;
    }

    public void write(Writer out) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"" + ENV + "\"><v:Body><");
        out.write(request.name + " xmlns=\"" + request.namespace + "\">");
        for (Object[] property : request.properties) {
            out.write("<" + property[0] + ">");
            if (property[1] != null) {
                escape(String.valueOf(property[1]), out);
            }
            out.write("</" + property[0] + ">");
        }
        out.write("</" + request.name + "></v:Body></v:Envelope>");
    }

    private static void escape(String text, Writer out) throws IOException {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': out.write("&lt;"); break;
                case '>': out.write("&gt;"); break;
                case '&': out.write("&amp;"); break;
                default: out.write(c);
            }
        }
    }
}
