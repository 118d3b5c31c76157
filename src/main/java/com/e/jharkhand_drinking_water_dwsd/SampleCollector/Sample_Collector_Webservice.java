/*
 * Static SOAP 1.1 clients for the sample-taker web service. Each public method wraps its one
 * string argument in a request named after the service method, posts it to the shared service URL
 * with that method's SOAP action, and returns the simple reply as text. The methods share the same
 * envelope setup and differ in method name, action, parameter name and how they report transport
 * errors. The calls block on network I/O, so they must run off the main thread, as
 * SyncwithDatabase does from doInBackground.
 */
package com.e.jharkhand_drinking_water_dwsd.SampleCollector;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Sample_Collector_Webservice {

    /**
     * Every SOAP action here is this namespace followed by the method name, so a new method needs
     * both constants kept in step.
     */
    private static final String NAMESPACE = "https://water-portal.example/";

    /***************************************
     SAMPLE TAKER
     ****************************************/

    private static final String URL_service = "https://water-portal.example/webservice/SampleTaker.asmx";

    private static final String METHOD_block_name_sample_collector = "BlockName_Detail_ST";
    private static final String SOAP_ACTION_block_name_sample_collector = "https://water-portal.example/BlockName_Detail_ST";

    /**
     * Sends DistrictName to BlockName_Detail_ST. Unlike the insert methods, an IOException returns
     * the text "10" and a parse error returns "20", so callers compare against these codes rather
     * than read a message; any other exception returns null.
     */
    public static String Block_name_Sample_Collector(String DistrictName) {
        try {
            SoapObject jsRequest = new SoapObject(NAMESPACE, METHOD_block_name_sample_collector);
            jsRequest.addProperty("DistrictName", DistrictName);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(jsRequest);
            envelope.bodyOut = jsRequest;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            // dotNet adjusts ksoap2's serialization for a .NET web service; the same settings are
            // repeated in every method.
            envelope.dotNet = true;
            HttpTransportSE transport = null;
            String response = null;
            try {

                transport = new HttpTransportSE(URL_service);
                // debug makes the transport keep the raw request and response dump, which nothing
                // in this class reads.
                transport.debug = true;
                transport.call(SOAP_ACTION_block_name_sample_collector, envelope);

                // The cast expects a simple-typed reply. A complex reply throws
                // ClassCastException, and the outer catch turns that into null.
                SoapPrimitive res = (SoapPrimitive) envelope.getResponse();

                response = res.toString();
                Log.i("response", response);
            } catch (IOException e) {
                response = "10";
            } catch (XmlPullParserException e) {
                response = "20";
            }
            return response;
        } catch (Exception e) {
            return null;
        }

    }

    private static final String METHOD_Sample_Collection_Data = "Insert_WQ_Sample";
    private static final String SOAP_Sample_Collection_Data = "https://water-portal.example/Insert_WQ_Sample";

    /**
     * Posts one sample's JSON text as the single string property jsonData to Insert_WQ_Sample and
     * returns the reply unchanged. SyncwithDatabase treats only "Data Saved Successfully" as
     * success.
     */
    public static String Insert_Water_Sample_Collection_Data(String JsonDATA) {
        try {

            SoapObject jsRequest = new SoapObject(NAMESPACE, METHOD_Sample_Collection_Data);

            jsRequest.addProperty("jsonData", JsonDATA);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(jsRequest);
            envelope.bodyOut = jsRequest;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            envelope.dotNet = true;

            HttpTransportSE transport = null;

            String response = null;

            try {

                transport = new HttpTransportSE(URL_service);

                transport.debug = true;

                transport.call(SOAP_Sample_Collection_Data, envelope);

                SoapPrimitive res = (SoapPrimitive) envelope.getResponse();


                response = res.toString();

                Log.i("response", response);


            } catch (IOException e) {

                // Transport and parse failures return the exception's own message, which may be
                // null, and the caller shows it in a dialog; any other exception returns null.
                response = e.getMessage();



            } catch (XmlPullParserException e) {

                response = e.getMessage();
            }

            return response;

        } catch (Exception e) {

            return null;
        }

    }

    private static final String METHOD_IHHL_SURVEY_Data = "Insert_IHHL_Survey_ByJalsahiya";
    private static final String SOAP_IHHL_SURVEY_Data = "https://water-portal.example/Insert_IHHL_Survey_ByJalsahiya";

    /**
     * Same request shape and error handling as Insert_Water_Sample_Collection_Data, but the
     * jsonData text goes to Insert_IHHL_Survey_ByJalsahiya.
     */
    public static String Insert_IHHL_SURVEY_Data(String JsonDATA) {
        try {

            SoapObject jsRequest = new SoapObject(NAMESPACE, METHOD_IHHL_SURVEY_Data);

            jsRequest.addProperty("jsonData", JsonDATA);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(jsRequest);
            envelope.bodyOut = jsRequest;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            envelope.dotNet = true;

            HttpTransportSE transport = null;

            String response = null;

            try {

                transport = new HttpTransportSE(URL_service);

                transport.debug = true;

                transport.call(SOAP_IHHL_SURVEY_Data, envelope);

                SoapPrimitive res = (SoapPrimitive) envelope.getResponse();


                response = res.toString();

                Log.i("response", response);


            } catch (IOException e) {

                response = e.getMessage();



            } catch (XmlPullParserException e) {

                response = e.getMessage();
            }

            return response;

        } catch (Exception e) {

            return null;
        }

    }

    private static final String METHOD_IHHL_SURVEY_Data_By_AE_JE = "Insert_IHHL_Survey_ByAEJE";
    private static final String SOAP_IHHL_SURVEY_Data_By_AE_JE = "https://water-portal.example/Insert_IHHL_Survey_ByAEJE";

    /**
     * Identical to Insert_IHHL_SURVEY_Data except that it posts to Insert_IHHL_Survey_ByAEJE with
     * its own SOAP action.
     */
    public static String Insert_IHHL_SURVEY_Data_By_AE_JE(String JsonDATA) {
        try {

            SoapObject jsRequest = new SoapObject(NAMESPACE, METHOD_IHHL_SURVEY_Data_By_AE_JE);

            jsRequest.addProperty("jsonData", JsonDATA);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(jsRequest);
            envelope.bodyOut = jsRequest;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            envelope.dotNet = true;

            HttpTransportSE transport = null;

            String response = null;

            try {

                transport = new HttpTransportSE(URL_service);

                transport.debug = true;

                transport.call(SOAP_IHHL_SURVEY_Data_By_AE_JE, envelope);

                SoapPrimitive res = (SoapPrimitive) envelope.getResponse();


                response = res.toString();

                Log.i("response", response);


            } catch (IOException e) {

                response = e.getMessage();



            } catch (XmlPullParserException e) {

                response = e.getMessage();
            }

            return response;

        } catch (Exception e) {

            return null;
        }

    }
}
