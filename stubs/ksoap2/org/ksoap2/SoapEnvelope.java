// Stand-in for ksoap2's SoapEnvelope (ksoap2 is served by no registry here): only the members
// the app calls. It is written from the app's calls, for the local replacement server in stubs/.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyOut;
    public Object bodyIn;
    public String encodingStyle;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
