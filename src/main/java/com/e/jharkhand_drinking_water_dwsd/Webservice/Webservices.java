/*
 * Wraps the operations of one ASMX SOAP service in static methods that take field values as
 * strings and return the server's reply as a String. Each call builds a SoapObject in a fixed
 * namespace and adds one property per field. It wraps that object in a SOAP 1.1 envelope in .NET
 * mode, posts it to URL_service with a SOAPAction header, and casts the reply to a SoapPrimitive.
 * The constant table is the only shared state, so calls may come in any order, but each one blocks
 * until the network answers. Failures come back as the strings "10" or "20", as an exception
 * message, or as null; no Exception propagates to the caller.
 */
package com.e.jharkhand_drinking_water_dwsd.Webservice;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Webservices {
    /**
     * Every SOAP action constant is the service namespace followed by an operation name. ASMX
     * services route a request by this SOAPAction header, so each action has to name the same
     * operation as the body element sent with it.
     */
    private static final String SoapBase_line_Survey = "https://water-portal.example/Baseline_Survey";
    private static final String SoapBase_MHM_JALSAHIYA_Survey = "https://water-portal.example/MHM_Survey_Jalsahiya";
    private static final String SOAP_ACTION_read_mobile_no = "https://water-portal.example/Mobile_Number_Verifiy";
    private static final String SOAP_ACTION_read_mobile_no_ISA = "https://water-portal.example/Mobile_Number_Verifiy_ISA";
    private static final String SOAP_ACTION_read_mobile_no_citizen = "https://water-portal.example/Mobile_Number_Verifiy_citizen";
    private static final String SOAP_ACTION_otp_verify = "https://water-portal.example/User_otp_Verification_citizen";
    private static final String SOAP_ACTION_resend_otp = "https://water-portal.example/Resend_OTP";
    /**
     * Unlike its neighbours, this holds a bare operation name with no namespace in front.
     * Resend_Mobile_ISA sends it as the body element name rather than as an action.
     */
    private static final String SOAP_ACTION_resend_otp_ISA = "Resend_OTP_ISA";
    private static final String SOAP_ACTION_resend_otp_citizen = "https://water-portal.example/Resend_OTP_citizen";
    private static final String SOAP_ACTION_Otp_verification = "https://water-portal.example/User_otp_Verification";
    private static final String SOAP_ACTION_register = "https://water-portal.example/User_register_citizen";
    private static final String SOAP_ACTION_dist_code = "https://water-portal.example/District_Id_Found";
    private static final String SOAP_ACTION_block_id_Found = "https://water-portal.example/block_id_Found";
    private static final String SOAP_ACTION_block_name_svs = "https://water-portal.example/BlockName_Detail";
    private static final String SOAP_ACTION_block_name = "https://water-portal.example/Block_Name";
    private static final String SOAP_ACTION_handpump_tola = "https://water-portal.example/Handpup_habitation_name";
    private static final String SOAP_ACTION_Get_AEJE_Name = "https://water-portal.example/Get_AEJE_Name";
    private static final String SOAP_ACTION_Insert_MVS_Image = "https://water-portal.example/Insert_MVS_Image";
    private static final String SOAP_ACTION_Scheme_name_mvs = "https://water-portal.example/MVS_SchemeName";
    private static final String SOAP_ACTION_DIVISION = "https://water-portal.example/Division_Detail";
    private static final String SOAP_ACTION_other_water_source = "https://water-portal.example/Insert_other_water_source_Sanitary_survey";
    private static final String Soap_Action_panchayat_name_find = "https://water-portal.example/Panchayat_Detail";
    private static final String Soap_Action_panchayat_name = "https://water-portal.example/Panchayat_Name";
    private static final String Soap_Action_village_name_find = "https://water-portal.example/Village_Detail";
    private static final String Soap_Action_village_name = "https://water-portal.example/Village_Name";
    /**
     * Holds the same text as Soap_Action_habitation_name on the next line. habitation_name_find
     * and habitation_name therefore reach one operation and differ only in the properties they put
     * in the body.
     */
    private static final String Soap_Action_habitation_name_find = "https://water-portal.example/Habitation_Detail_hand_pump";
    private static final String Soap_Action_habitation_name = "https://water-portal.example/Habitation_Detail_hand_pump";
    private static final String Soap_Action_add_beneficiary = "https://water-portal.example/Add_Beneficiary_connection";
    private static final String Soap_Action_insp = "https://water-portal.example/SVSINSERT_NEW";
    private static final String Soap_Action_grivance = "https://water-portal.example/Grievance_Register_Complain";


    /**
     * Bare operation names for the village water-budget insert and the village survey insert.
     * Add_Water_Budget pairs the first with Soap_Inspection_buggth, and Add_Gramin_Survey pairs
     * the second with Soap_Survey_village.
     */
    private static final String Village_survey_bugth = "Water_bugthing_ISA";
    private static final String Village_ias = "Village_Survey_ISA";
    /**
     * The one endpoint every method posts to. Between operations only the SOAPAction header and
     * the body element change, so editing this value moves every call in the class to another
     * server at once.
     */
    private static final String URL_service = "https://water-portal.example/webservice/Service.asmx";
    /**
     * METHOD_ and Method_ constants are body element names without a namespace. Each method joins
     * them to its own NAMESPACE when it builds the SoapObject, and the server sees the pair as one
     * qualified element.
     */
    private static final String METHOD_NAME_mobile_no = "Mobile_Number_Verifiy";
    private static final String METHOD_NAME_mobile_no_ISA = "Mobile_Number_Verifiy_ISA";
    private static final String METHOD_resend_otp_ISA = "https://water-portal.example/Resend_OTP_ISA";
    private static final String METHOD_NAME_mobile_no_citizen = "Mobile_Number_Verifiy_citizen";
    private static final String METHOD_resend_otp = "Resend_OTP";
    private static final String METHOD_resend_otp_citizen = "Resend_OTP_citizen";
    private static final String METHOD_citizen = "User_otp_Verification_citizen";
    private static final String METHOD_Emp_verfication = "User_otp_Verification";
    private static final String METHOD_dist_code = "District_Id_Found";
    private static final String METHOD_block_id_Found = "block_id_Found";
    private static final String METHOD_panchayat_name = "Panchayat_Name";
    private static final String METHOD_panchayat_name_find = "Panchayat_Detail";
    private static final String METHOD_village_name = "Village_Name";
    private static final String METHOD_village_name_find = "Village_Detail";
    private static final String METHOD_habitation_name_find = "Habitation_Detail_hand_pump";
    private static final String METHOD_habitation_name = "Habitation_Detail_hand_pump";
    private static final String METHOD_handpup_tola = "Handpup_habitation_name";
    private static final String METHOD_block_name_svs = "BlockName_Detail";
    private static final String METHOD_block_name = "Block_Name";


    /**
     * Operation names for the inspection, sampling and sanitation inserts. Each one has a Soap_
     * partner further down that holds the namespaced form of the same name, and the two must be
     * used together.
     */
    private static final String METHOD_Water_testing_by_Sahiya = "Water_testing_by_Sahiya";
    private static final String METHOD_Water_testing_by_Sahiya_other = "Water_testing_by_Sahiya_other_source";
    private static final String METHOD_JE_Insepection = "JE_INSEPECTION";
    private static final String Method_MVS = "MVSINSERT";
    private static final String Method_MVS_photo = "MVSINSER_PHOTO";
    private static final String METHOD_SANITATION_Other_Snitation = "Water_Sanitation_by_Sahiya_other_source";
    private static final String METHOD_LAB_MOBILE_NO_VERIFY = "Mobile_Number_Verifiy_lab";
    /**
     * Same text as Method_JE_WATERLABEL_other_source further down, which is the one
     * Add_Handpump_other_water_source sends. Either constant names the
     * Insert_other_water_source_Sanitary_survey operation.
     */
    private static final String METHOD__other_water_source = "Insert_other_water_source_Sanitary_survey";
    private static final String METHOD_SANITATION = "Water_Sanitation_by_Sahiya";
    private static final String METHOD_dist_code_Division = "Division_Detail";
    private static final String METHOD_Get_AEJE_Name = "Get_AEJE_Name";
    private static final String METHOD_Get_MVS_Scheme = "MVS_SchemeName";
    private static final String METHOD_Swachagrahi_Performance = "sahiya_swakhchaagrahi_performance";
    private static final String METHOD_Resolve_Grevance_Data = "Grievance_Resolve_Json";
    private static final String METHOD_Handpump_Complain_by_Citizen = "Insert_Handpump_Complain_by_Citizen";

    /**
     * JE_WATERLABEL operation name, sent by JE_Water_level_insp together with its namespaced
     * partner Soap_JE_WATERLABEL.
     */
    private static final String Method_JE_WATERLABEL = "JE_WATERLABEL";

    /**
     * Update_Shiya uses SAHAIYA_INSEPECTION and Add_Handpump uses SAHAIYA_INSEPECTION_NEW. The two
     * names differ only by the _NEW suffix, so swapping them sends a request to the other
     * operation.
     */
    private static final String Method_insepection = "SAHAIYA_INSEPECTION";
    private static final String Method_insert_Handpump = "SAHAIYA_INSEPECTION_NEW";
    private static final String Method_Add_Beneficiary_connection = "Add_Beneficiary_connection";
    private static final String Method_Scheme_Insp = "SVSINSERT_NEW";
    private static final String Method_water_esr_gsr = "Insert_mvs_water_tank_esr_gsr";
    private static final String Method_water_intack = "Insert_Water_intake_point";
    private static final String Method_water_plant = "Insert_mvs_Water_treatment_plant";
    private static final String Method_asset_image = "Insert_SVS_Image";
    private static final String Method_grivance = "Grievance_Register_Complain";
    private static final String Method_nal_complain = "Svs_Register_Complain";
    private static final String Method_new_connection = "Apply_for_new_connection";
    private static final String Method_water_testing_form = "Apply_for_Water_Testing";
    private static final String Method_new_citizen_register = "User_register_citizen";
    /**
     * Operation names for the baseline and MHM surveys. Their actions are the SoapBase_ constants
     * at the top of the class, not Soap_ constants like the rest.
     */
    private static final String METHOD_Baseline_Survey = "Baseline_Survey";
    private static final String METHOD_MHM_JALSAHIYA_Survey = "MHM_Survey_Jalsahiya";
    /**
     * Both the numeric and the text Parameter_Name variants of the Jal Sahiya water test send this
     * action. One server operation therefore receives both forms of that field.
     */
    private static final String Soap_Inspection_Water_testing_by_Sahiya = "https://water-portal.example/Water_testing_by_Sahiya";
    private static final String Soap_Inspection_Water_testing_by_Sahiya_other = "https://water-portal.example/Water_testing_by_Sahiya_other_source";
    private static final String Soap_water_testing = "https://water-portal.example/Apply_for_Water_Testing";
    private static final String Method_JE_WATERLABEL_other_source = "Insert_other_water_source_Sanitary_survey";
    private static final String Soap_Inspection_JE_Insepection = "https://water-portal.example/JE_INSEPECTION";
    private static final String Soap_MVS = "https://water-portal.example/MVSINSERT";
    private static final String Soap_MVS_photo = "https://water-portal.example/MVSINSER_PHOTO";
    private static final String Soap_Inspection_Sanitary = "https://water-portal.example/Water_Sanitation_by_Sahiya";
    private static final String Soap_Inspection_Sanitary_other = "https://water-portal.example/Water_Sanitation_by_Sahiya_other_source";


    /**
     * Action for Insp_Asset_image, whose operation is Insert_SVS_Image. Insert_MVS_Image is a
     * separate operation with its own action, SOAP_ACTION_Insert_MVS_Image.
     */
    private static final String Soap_Asset_image = "https://water-portal.example/Insert_SVS_Image";
    private static final String Soap_nal_complain = "https://water-portal.example/Svs_Register_Complain";
    private static final String Soap_nal_new_connection = "https://water-portal.example/Apply_for_new_connection";
    /**
     * The performance actions name operations that take a single jsonData property. The caller
     * packs the whole record into one string before the call instead of sending it field by field.
     */
    private static final String Soap_Jalsahiya_performance = "https://water-portal.example/sahiyaperformance";
    private static final String Soap_Swachagrahi_Performance = "https://water-portal.example/sahiya_swakhchaagrahi_performance";
    private static final String Soap_LAB_MOBILE_VERIFY = "https://water-portal.example/Mobile_Number_Verifiy_lab";
    private static final String Soap_JE_WATERLABEL = "https://water-portal.example/JE_WATERLABEL";
    private static final String Soap_Handpump_Complain_by_Citizen = "https://water-portal.example/Insert_Handpump_Complain_by_Citizen";
    private static final String Soap_insert_hand_pump = "https://water-portal.example/SAHAIYA_INSEPECTION_NEW";
    private static final String Soap_inst_gsr_esr = "https://water-portal.example/Insert_mvs_water_tank_esr_gsr";
    private static final String Soap_water_plant = "https://water-portal.example/Insert_mvs_Water_treatment_plant";
    private static final String Soap_water_intake = "https://water-portal.example/Insert_Water_intake_point";
    private static final String Soap_insepection = "https://water-portal.example/SAHAIYA_INSEPECTION";
    /**
     * The Jal Shiya verification sends its number under Mobile_No. The employee and ISA methods
     * use emp_mobile_no, and the citizen methods use mobile_no, so the key has to match the family
     * of the operation being called.
     */
    private static final String METHOD_jal_shiya_mobile_no = "Mobile_Number_Verifiy_Jal_Shiya";
    private static final String Soap_jal_shiya_mobile_no = "https://water-portal.example/Mobile_Number_Verifiy_Jal_Shiya";
    /**
     * Actions for the ISA activity uploads. The plain, community and JE community variants send
     * the same district-to-village keys but reach three separate operations.
     */
    private static final String Soap_Activity_isa = "https://water-portal.example/Isa_upload_activity";
    private static final String Soap_Activity_isa_COMMUNITY = "https://water-portal.example/Isa_upload_activityCommunity_Mobilization";

    private static final String Soap_Activity_isa_COMMUNITY_JE = "https://water-portal.example/JE_Community_Mobilization";
    private static final String Soap_Activity_ISA_WATER_QUALITY = "https://water-portal.example/Isa_water_activity";
    private static final String Soap_Survey_village = "https://water-portal.example/Village_Survey_ISA";

    /**
     * Action and operation name for the village sanitation survey that swatch_bhara_gramin_survey
     * sends.
     */
    private static final String Soap_Swachh_Bharat_village ="https://water-portal.example/Swachh_Bharat_village";
    private static final String METHOD_Swachh_Bharat_village="Swachh_Bharat_village";

    /**
     * Insert_MVS_Image operation name, sent by both Insert_MVS_ImageJS and Insert_MVS_Image. The
     * first fills the body with one jsonData property; the second fills it with seven separate
     * fields.
     */
    private static final String Method_Add = "Insert_MVS_Image";
    private static final String METHOD_ISA_WATER_QUALITY_METHOND_ACTIVITY = "Isa_water_activity";

    private static final String Soap_Inspection_buggth = "https://water-portal.example/Water_bugthing_ISA";
    /**
     * Body element for Insert_Jalsahiya_Performance_Data. It lacks the namespace that its partner
     * Soap_Jalsahiya_performance carries, because NAMESPACE is added to it at call time.
     */
    private static final String METHOD_Jalsahiya_performance = "sahiyaperformance";

    private static final String METHOD_ISA_METHOND_ACTIVITY = "Isa_upload_activity";
    private static final String METHOD_ISA_METHOND_ACTIVITY_COMMUNITY = "Isa_upload_activityCommunity_Mobilization";
    private static final String METHOD_ISA_METHOND_ACTIVITY_COMMUNITY_JE = "JE_Community_Mobilization";


    /**
     * Fetches the block list for one district and division given by name, through
     * BlockName_Detail, and returns the reply text unparsed. Its name differs from Block_Name only
     * in one letter's case, and that method sends a district id instead, so callers must pick the
     * spelling deliberately. The transport steps below repeat unchanged in every other method of
     * the class.
     */
    public static String Block_name(String district_name, String dist_div) {
        // result1 stays null unless the call completes or one of the two mapped exceptions is
        // caught. Null is therefore the fallback for every other failure.
        String result1 = null;
        // The namespace is the XML namespace of the request element. It must match the one the
        // service declares exactly, trailing slash included, or the server will not recognise the
        // operation's parameters.
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        // Written out literally instead of taken from SOAP_ACTION_block_name_svs, which holds the
        // same text. A change to the operation therefore has to be made in both places.
        final String SOAP_ACTION = "https://water-portal.example/BlockName_Detail";
        final String METHOD_NAME = METHOD_block_name_svs;
        try {
            // The request element. Its namespace and name together select the operation the server
            // runs with the properties added below.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Each key becomes a child element name that the server compares exactly. DistrictName
            // here and District_Name in find_dist_code are therefore different parameters, even
            // though both carry a district.
            request.addProperty("DistrictName", district_name);
            request.addProperty("DivisionName", dist_div);

            // SOAP 1.1 carries the operation in a SOAPAction HTTP header, which the transport call
            // below supplies from SOAP_ACTION.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Attaches the request as the envelope body. Nothing is serialized until the transport
            // sends the envelope, so properties added after this point would still go out.
            envelope.setOutputSoapObject(request);
            // dotNet makes ksoap2 write the parameter elements the way .NET web services read
            // them, which this .asmx endpoint relies on.
            envelope.dotNet = true;
            envelope.bodyOut = request;
            // Declares SOAP encoding on the envelope. Every method in the class sets the same
            // style, so the server sees one uniform request format.
            envelope.encodingStyle = SoapEnvelope.ENC;
            // A new transport per call, so no connection object or state is shared between methods
            // or between two calls of the same method.
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            // debug makes the transport keep the raw request and response XML. The transport is
            // local to this call, so the dumps last only until the method returns.
            httpTransport.debug = true;
            try {
                // Blocks until the server answers or the connection fails. On Android's main
                // thread the platform throws NetworkOnMainThreadException here. The outer handler
                // swallows it, so the method then returns null without any reply having been read.
                httpTransport.call(SOAP_ACTION, envelope);
                // The reply must be one primitive value. A structured reply throws
                // ClassCastException on this cast, which also lands in the outer handler and
                // leaves the result null.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                // Writes the raw reply to the device log at info level under the tag response.
                Log.i("response", result1);
            } catch (IOException e) {
                // Transport failures map to "10". In ksoap2 a SOAP fault from the server is also
                // an IOException, so a server-side fault yields "10" as well. A timeout also lands
                // here, even if the server had already received the request.
                result1 = "10";
            } catch (XmlPullParserException e) {
                // Unparseable XML maps to "20". These codes travel in the same string as real
                // replies, so to the caller a reply whose text is exactly 10 or 20 looks the same
                // as a failure.
                result1 = "20";
            }

        } catch (Exception e) {

        }
        // Returns the reply text, one of the two codes, or null when any other exception was
        // caught, such as the main-thread or cast failures above.
        return result1;
    }

    /**
     * Sends one employee mobile number to Mobile_Number_Verifiy and returns whatever the server
     * answers. It makes no decision itself, so any accept-or-reject handling is left to the caller
     * reading the reply. OTP_Verify and Resend_Mobile_no send the number under the same
     * emp_mobile_no key.
     */
    public static String Mobile_No_Verify(String mobile_no) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_read_mobile_no;
        final String METHOD_NAME = METHOD_NAME_mobile_no;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // The number goes as a string, so a leading zero or a country prefix reaches the
            // server exactly as typed. No trimming or format check happens first; a value like "
            // 98765" keeps its space.
            request.addProperty("emp_mobile_no", mobile_no);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                // Same blocking call and error mapping as Block_name: "10" for transport and SOAP
                // faults, "20" for unparseable XML, null for anything else.
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Citizen counterpart of Mobile_No_Verify. The steps are the same, but the operation is
     * Mobile_Number_Verifiy_citizen and the number travels under mobile_no rather than
     * emp_mobile_no.
     */
    public static String Mobile_No_Verify_citizen(String mobile_no) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_read_mobile_no_citizen;
        final String METHOD_NAME = METHOD_NAME_mobile_no_citizen;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // mobile_no is the key shared by every citizen method, including OTP_Verify_citizen,
            // Resend_Mobile_no_citizen and Add_citizen_register.
            request.addProperty("mobile_no", mobile_no);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Asks Resend_OTP to issue a new code for an employee number. The method keeps no record of
     * earlier calls, so each invocation sends a fresh request, and repeated taps produce repeated
     * requests.
     */
    public static String Resend_Mobile_no(String mobile_no) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_resend_otp;
        final String METHOD_NAME = METHOD_resend_otp;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Same emp_mobile_no key as Mobile_No_Verify, so the server receives the number under
            // the same element name in both calls.
            request.addProperty("emp_mobile_no", mobile_no);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                // A "10" from this call means the resend request failed on the network or came
                // back as a fault. It does not mean that a code was rejected.
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Citizen resend through Resend_OTP_citizen, using the mobile_no key of the citizen family
     * instead of the employee key.
     */
    public static String Resend_Mobile_no_citizen(String mobile_no) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_resend_otp_citizen;
        final String METHOD_NAME = METHOD_resend_otp_citizen;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("mobile_no", mobile_no);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                // Transport and mapping as in Block_name. Any reply text the server returns is
                // passed on to the caller unchanged.
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Checks an employee's OTP through User_otp_Verification by sending the number and the typed
     * code together. The comparison happens on the server, and its verdict comes back as plain
     * reply text for the caller to interpret.
     */
    public static String OTP_Verify(String emp_mobile_no, String emp_otp) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_Otp_verification;
        final String METHOD_NAME = METHOD_Emp_verfication;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("emp_mobile_no", emp_mobile_no);
            // The code is sent as a string, so a code such as 0427 arrives with its leading zero
            // rather than as the number 427.
            request.addProperty("otp", emp_otp);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                // Failures map to "10" and "20" as elsewhere. A caller that treats any non-success
                // text as a wrong code would report a network failure as a wrong OTP.
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Citizen OTP check through User_otp_Verification_citizen. The first parameter is named
     * emp_mobile_no but goes out under the citizen key mobile_no, matching
     * Mobile_No_Verify_citizen.
     */
    public static String OTP_Verify_citizen(String emp_mobile_no, String emp_otp) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_otp_verify;
        final String METHOD_NAME = METHOD_citizen;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("mobile_no", emp_mobile_no);
            // Same otp key as the employee check; only the number key and the operation differ
            // between the two.
            request.addProperty("otp", emp_otp);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    /**
     * Turns a district name into the id the id-based lookups send, through District_Id_Found, and
     * returns the reply text as is.
     */
    public static String find_dist_code(String district_name) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_dist_code;
        final String METHOD_NAME = METHOD_dist_code;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // This key is District_Name, with an underscore, unlike the DistrictName key of the
            // name-based lookups. Each operation's element name has to be matched exactly.
            request.addProperty("District_Name", district_name);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                // Whatever text the server returns is passed on. No parsing or trimming happens
                // here, so surrounding whitespace in the reply would reach the next lookup
                // unchanged.
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Id-based block lookup: sends only a district id, under imis_district_id, to Block_Name. It
     * differs from Block_name by one capital letter; that method takes district and division names
     * instead.
     */
    public static String Block_Name(String dist_code) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_block_name;
        final String METHOD_NAME = METHOD_block_name;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // imis_district_id is the key every id-based lookup in this class uses for the
            // district, from here through find_block_code and Panchayat_name down to village_name.
            request.addProperty("imis_district_id", dist_code);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    /**
     * Resolves a block name within a district id to a block id through block_id_Found. The
     * district id and the block name both go in the request.
     */
    public static String find_block_code(String dist_code, String blockname) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_block_id_Found;
        final String METHOD_NAME = METHOD_block_id_Found;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("imis_district_id", dist_code);
            // The block is sent by name, under the lower-case key block_name, next to the district
            // id. Panchayat_name then takes the resulting id under block_id.
            request.addProperty("block_name", blockname);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Name-based panchayat lookup: the district, division and block names go to Panchayat_Detail.
     * Each level of this family repeats all the names above it, so the village lookup below needs
     * four names and the habitation lookups five.
     */
    public static String Panchayat_name_find(String dist_name, String div_name, String block_name) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Action_panchayat_name_find;
        final String METHOD_NAME = METHOD_panchayat_name_find;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("DistrictName", dist_name);
            request.addProperty("DivisionName", div_name);
            // BlockName follows the same capitalised style as DistrictName and DivisionName. The
            // id-based family writes its keys in lower case with underscores.
            request.addProperty("BlockName", block_name);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Id-based panchayat lookup through Panchayat_Name, keyed by imis_district_id and block_id. No
     * division is sent at this level, although village_name one level down sends one.
     */
    public static String Panchayat_name(String dist_code, String block_code) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Action_panchayat_name;
        final String METHOD_NAME = METHOD_panchayat_name;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("imis_district_id", dist_code);
            // block_id takes a block id, the kind of value find_block_code asks the server for.
            request.addProperty("block_id", block_code);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Name-based village lookup through Village_Detail. It sends the names of the district,
     * division, block and panchayat under capitalised keys.
     */
    public static String village_name_find(String dist_name, String div_name, String blockname, String panchayat_name) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Action_village_name_find;
        final String METHOD_NAME = METHOD_village_name_find;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("DistrictName", dist_name);
            request.addProperty("DivisionName", div_name);
            request.addProperty("BlockName", blockname);
            // PanchayatName completes the path. Nothing here checks the four values, so an empty
            // or null name is still put in the request and the server decides what to return.
            request.addProperty("PanchayatName", panchayat_name);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    /**
     * Village lookup through Village_Name that mixes key styles. District, division and block go
     * as ids under imis_district_id, division_id and block_id, while the panchayat goes as a name.
     */
    public static String village_name(String dist_code, String div_code, String block_test, String panchayat_name) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Action_village_name;
        final String METHOD_NAME = METHOD_village_name;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("imis_district_id", dist_code);
            // division_id appears only in this lookup; Panchayat_name, one level up, sends no
            // division at all.
            request.addProperty("division_id", div_code);
            request.addProperty("block_id", block_test);
            // The key here is lower-case panchayat_name, unlike the PanchayatName key of
            // village_name_find, because the two operations name the field differently.
            request.addProperty("panchayat_name", panchayat_name);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Habitation lookup by names through Habitation_Detail_hand_pump. It sends district, block,
     * panchayat and village but no division, which is the only difference from habitation_name.
     */
    public static String habitation_name_find(String dist_name, String block_name, String panchayat_name, String village_name) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Action_habitation_name_find;
        final String METHOD_NAME = METHOD_habitation_name_find;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("DistrictName", dist_name);
            request.addProperty("BlockName", block_name);
            request.addProperty("PanchayatName", panchayat_name);
            // Four properties in total. habitation_name sends these same keys plus DivisionName to
            // the same operation.
            request.addProperty("VillageName", village_name);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Habitation lookup through the same operation as habitation_name_find, with DivisionName
     * added. Its first argument goes out under DistrictName, the key the other lookups fill with a
     * district name.
     */
    public static String habitation_name(String dist_code, String dist_division, String block_name, String panchayat_name, String village_name) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Action_habitation_name;
        final String METHOD_NAME = METHOD_habitation_name;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("DistrictName", dist_code);
            // The one extra element compared with habitation_name_find; both methods share one
            // action and one body name.
            request.addProperty("DivisionName", dist_division);
            request.addProperty("BlockName", block_name);
            request.addProperty("PanchayatName", panchayat_name);
            request.addProperty("VillageName", village_name);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Fetches hand-pump habitation names through Handpup_habitation_name. It sends the same five
     * capitalised location keys as habitation_name.
     */
    public static String tola_name(String dist_code, String dist_location
            , String village_name, String panchayat_name, String block_name) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_handpump_tola;
        final String METHOD_NAME = METHOD_handpup_tola;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // DistrictName and DivisionName take the first two arguments in order, as in
            // habitation_name.
            request.addProperty("DistrictName", dist_code);
            request.addProperty("DivisionName", dist_location);
            request.addProperty("BlockName", village_name);
            request.addProperty("PanchayatName", panchayat_name);
            request.addProperty("VillageName", block_name);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    /**
     * Registers a household tap connection under a scheme through Add_Beneficiary_connection. It
     * sends beneficiary, location, installer and image reference as ten string properties and
     * returns the reply text.
     */
    public static String Add_Beneficiary_connection(String scheme_code,
                                                    String beneficiary_name,
                                                    String farther_name,
                                                    String beneficiary_number,
                                                    String beneficiary_aadhar,
                                                    String Beneficiary_lat,
                                                    String Beneficiary_lon,
                                                    String beneficiary_agent_name,
                                                    String beneficiary_agent_number,
                                                    String beneficiary_url) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Action_add_beneficiary;
        final String METHOD_NAME = Method_Add_Beneficiary_connection;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("scheme_id", scheme_code);
            request.addProperty("beneficiary_name", beneficiary_name);
            // The parameter spelled farther_name goes out under the key father_name; the key, not
            // the parameter name, is what the server reads.
            request.addProperty("father_name", farther_name);
            request.addProperty("beneficiary_mobile_no", beneficiary_number);
            request.addProperty("aadhar_no", beneficiary_aadhar);
            // Coordinates travel as text, so their precision is whatever the caller's string
            // holds. Nothing here parses, rounds or range-checks them; "23.3441" and "23.34" reach
            // the server as different values.
            request.addProperty("lat", Beneficiary_lat);
            request.addProperty("lon", Beneficiary_lon);
            request.addProperty("Connection_provided_by_name", beneficiary_agent_name);
            request.addProperty("Connection_provided_by_mobile_no", beneficiary_agent_number);
            // beneficiary_url is sent under image_path as a string, so this request carries only a
            // reference to an image, never the image bytes.
            request.addProperty("image_path", beneficiary_url);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    // Insert all inspection of Scheme
    public static String Insp_Scheme(String scheme_name,
                                     String scheme_code,
                                     String water_source,
                                     String source_type,
                                     String depth_bor,
                                     String ph_dis,
                                     String water_tank_insta,
                                     String solar_panel,
                                     String Pump_insta,
                                     String Boring_done,
                                     String Distribution_pipeline,
                                     String Testing,
                                     String RMS_insta,
                                     String Tower_const,
                                     String Progress_of_work,
                                     String No_of_house_connection,
                                     String structure_type,
                                     String commissioning,
                                     String work_quality,
                                     String water_quality,
                                     String inspect_by,
                                     String inspect_date,
                                     String sub_by,
                                     String image_url,
                                     String lat,
                                     String lon,
                                     String remarks,
                                     String Water_Quality_Component,
                                     String insebected_by_name,
                                     String imei_no) {

        // Uploads one scheme inspection to SVSINSERT_NEW, mapping thirty string arguments onto
        // thirty properties. The key names, not the argument names, are what the server reads, so
        // the form must fill arguments in declaration order.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        // Both constants name SVSINSERT_NEW; the action carries the namespace and the body name
        // does not.
        final String SOAP_ACTION = Soap_Action_insp;
        final String METHOD_NAME = Method_Scheme_Insp;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Schemeid", scheme_name);
            request.addProperty("Scheme_Name", scheme_code);
            request.addProperty("Water_Source", water_source);
            request.addProperty("Source_Type", source_type);
            request.addProperty("Depth_Of_Bore", depth_bor);
            request.addProperty("Discharge_PH", ph_dis);
            request.addProperty("Water_Tank_Installation", water_tank_insta);
            request.addProperty("Solar_Panel", solar_panel);
            request.addProperty("Pump_Installation", Pump_insta);
            request.addProperty("Boring_Done", Boring_done);
            request.addProperty("Distribution_Pipeline", Distribution_pipeline);
            request.addProperty("Testing", Testing);
            request.addProperty("RMS_Installed", RMS_insta);
            request.addProperty("Tower_Construction", Tower_const);
            // Progress_Of_Work_In_Per is sent as free text. Nothing here checks that it is numeric
            // or lies between 0 and 100.
            request.addProperty("Progress_Of_Work_In_Per", Progress_of_work);
            request.addProperty("No_Of_House_Connection", No_of_house_connection);
            request.addProperty("Structure_Type", structure_type);
            request.addProperty("Commissioning", commissioning);
            request.addProperty("Quality_Of_Work", work_quality);
            request.addProperty("Water_Quality_Status", water_quality);
            request.addProperty("Inspected_by", inspect_by);
            request.addProperty("Inspected_Date", inspect_date);
            // Submitted_Through takes the sub_by argument, one of several places where the
            // argument and key names differ.
            request.addProperty("Submitted_Through", sub_by);
            request.addProperty("Latest_Photo", image_url);
            request.addProperty("Lon", lat);
            request.addProperty("Lat", lon);
            request.addProperty("Remarks", remarks);
            request.addProperty("Water_Quality_Component", Water_Quality_Component);
            request.addProperty("insepected_by_name", insebected_by_name);
            // Device identifier sent as text under imei_number, the last of the thirty properties.
            request.addProperty("imei_number", imei_no);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                // A timeout here becomes "10" even if the server has already stored the
                // inspection. A retry after "10" can therefore send the same inspection twice.
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    // Add help desk for grivance
    public static String Add_grivance(String dist_name,
                                      String division,
                                      String block_name,
                                      String panchayat_name,
                                      String village_name,
                                      String Habiation_name,
                                      String g_name,
                                      String g_mob_no,
                                      String g_remark,
                                      String g_type,
                                      String g_lat,
                                      String g_lon,
                                      String g_image_path) {

        // Files a grievance through Grievance_Register_Complain with location, complainant,
        // remark, type, coordinates and image reference, and returns the reply text.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Action_grivance;
        final String METHOD_NAME = Method_grivance;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("district_name", dist_name);
            // DivisionName is the only capitalised key in this request; the rest use lower-case
            // keys such as district_name and block_name.
            request.addProperty("DivisionName", division);
            request.addProperty("block_name", block_name);
            request.addProperty("panchayat_name", panchayat_name);
            request.addProperty("village_name", village_name);
            request.addProperty("habitation", Habiation_name);
            request.addProperty("name", g_name);
            request.addProperty("mobile_no", g_mob_no);
            // complain_remarks and grievance_type carry the complaint text and its category
            // exactly as given.
            request.addProperty("complain_remarks", g_remark);
            request.addProperty("grievance_type", g_type);
            request.addProperty("lat", g_lat);
            request.addProperty("lon", g_lon);
            // User_image_path holds a path or link string, not image data.
            request.addProperty("User_image_path", g_image_path);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    /**
     * Registers a citizen with name, number, designation and home district, division and block
     * through User_register_citizen.
     */
    public static String Add_citizen_register(String citizen_name,
                                              String citizen_mobne_no,
                                              String citizen_designation,
                                              String dist_name,
                                              String div_name,
                                              String block_name) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_register;
        final String METHOD_NAME = Method_new_citizen_register;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("name", citizen_name);
            // The number goes under mobile_no, the same key the citizen OTP methods send.
            request.addProperty("mobile_no", citizen_mobne_no);
            request.addProperty("designation", citizen_designation);
            // The district key is spelled distict_name. Element names are matched exactly, so this
            // operation only reads the field under that spelling.
            request.addProperty("distict_name", dist_name);
            request.addProperty("division_name", div_name);
            request.addProperty("block_name", block_name);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }



    ///// Apply for water Testing
    public static String Water_Testing(String W_dist_name,
                                       String bolock_name_W,
                                       String Panchayat_W,
                                       String W_Village_name,
                                       String W_Habitation_name,
                                       String W_source_type,
                                       String citizen_name_W,
                                       String Cmobile_no_W,
                                       String C_address_w,
                                       String complain_remarks_W,
                                       String parameter_name_W,
                                       String amount_W,
                                       String txn_id_w,
                                       String Add_time_W) {

        // Submits a paid water-testing application through Apply_for_Water_Testing with location,
        // source type, applicant, requested parameters and payment fields.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_water_testing;
        final String METHOD_NAME = Method_water_testing_form;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("district_name", W_dist_name);
            request.addProperty("block_name", bolock_name_W);
            request.addProperty("panchayat_name", Panchayat_W);
            request.addProperty("village_name", W_Village_name);
            request.addProperty("habitation", W_Habitation_name);
            request.addProperty("habitation", W_Habitation_name);
            // Type_OF_water_source mixes letter cases; the key is sent exactly as written.
            request.addProperty("Type_OF_water_source", W_source_type);
            request.addProperty("name", citizen_name_W);
            request.addProperty("mobile_no", Cmobile_no_W);
            request.addProperty("address", C_address_w);
            request.addProperty("complain_remarks", complain_remarks_W);
            request.addProperty("Parameter_Name", parameter_name_W);
            // Amount is sent as the caller's string, so a value such as 250.00 reaches the server
            // unformatted and unvalidated.
            request.addProperty("Amount", amount_W);
            request.addProperty("Payment_Status", txn_id_w);
            // Add_time_W fills Payment_date, in whatever format the caller's string uses.
            request.addProperty("Payment_date", Add_time_W);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Applies for a new connection through Apply_for_new_connection. It sends location and
     * applicant details only, using keys that all also appear in Water_Testing.
     */
    public static String Apply_new_Connection(String W_dist_name,
                                              String bolock_name_W,
                                              String Panchayat_W,
                                              String W_Village_name,
                                              String W_Habitation_name,
                                              String citizen_name_W,
                                              String Cmobile_no_W,
                                              String C_address_w) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_nal_new_connection;
        final String METHOD_NAME = Method_new_connection;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("district_name", W_dist_name);
            request.addProperty("block_name", bolock_name_W);
            request.addProperty("panchayat_name", Panchayat_W);
            request.addProperty("village_name", W_Village_name);
            request.addProperty("habitation", W_Habitation_name);
            request.addProperty("habitation", W_Habitation_name);
            // name, mobile_no and address use the same keys as in Water_Testing.
            request.addProperty("name", citizen_name_W);
            request.addProperty("mobile_no", Cmobile_no_W);
            request.addProperty("address", C_address_w);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    /**
     * Records a complaint against a scheme connection through Svs_Register_Complain. The request
     * combines location, scheme, beneficiary, coordinates, complaint text and an image name.
     */
    public static String Apply_nal_connection_complain(String N_dist_name,
                                                       String block_name_n,
                                                       String panchayat_name_N,
                                                       String Village_name_N,
                                                       String Habitation_name_N,
                                                       String scheme_name_N,
                                                       String scheme_id_N,
                                                       String ben_name_N,
                                                       String ben_no_N,
                                                       String lat_N,
                                                       String lon_N,
                                                       String complin_type_n,
                                                       String complin_remarks_n,
                                                       String address_n,
                                                       String image_path_n
    ) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_nal_complain;
        final String METHOD_NAME = Method_nal_complain;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("district_name", N_dist_name);
            request.addProperty("block_name", block_name_n);
            request.addProperty("panchayat_name", panchayat_name_N);
            request.addProperty("village_name", Village_name_N);
            request.addProperty("habitation", Habitation_name_N);
            request.addProperty("scheme_name", scheme_name_N);
            // The scheme name and the scheme id are sent as two separate properties.
            request.addProperty("scheme_id", scheme_id_N);
            request.addProperty("beneficiary_name", ben_name_N);
            request.addProperty("beneficiary_mobile_no", ben_no_N);
            request.addProperty("lat", lat_N);
            request.addProperty("lon", lon_N);
            request.addProperty("complain_type", complin_type_n);
            request.addProperty("complain_remarks", complin_remarks_n);
            request.addProperty("address", address_n);
            // Image_name holds the image reference the caller passes. The key is Image_name here
            // but Image_Path or image_path in other methods, so it cannot be shared across
            // operations.
            request.addProperty("Image_name", image_path_n);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    // Asset Iamge For Scheme

    public static String Insp_Asset_image(String scheme_id_I,
                                          String scheme_name_I,
                                          String asset_name_I,
                                          String asset_status_I,
                                          String remarks_I,
                                          String image_path_I,
                                          String insp_date_I) {

        // Uploads one scheme asset record with status, remarks, image reference and date through
        // Insert_SVS_Image.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Asset_image;
        final String METHOD_NAME = Method_asset_image;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Schemeid", scheme_id_I);
            request.addProperty("Scheme_Name", scheme_name_I);
            // asset_name_I goes out as Asset_Type.
            request.addProperty("Asset_Type", asset_name_I);
            request.addProperty("Asset_Status", asset_status_I);
            request.addProperty("Remarks", remarks_I);
            // image1 carries the image reference as a string.
            request.addProperty("image1", image_path_I);
            // Inspected_Date is taken as given; no date parsing or formatting happens here.
            request.addProperty("Inspected_Date", insp_date_I);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    ///// Insection Water Treatment Plants Data

    public static String Insp_water_tritment_plant(String water_treat_Scheme_id,
                                                   String water_treat_scheme_name,
                                                   String water_treat_name,
                                                   String Water_treat_capicity,
                                                   String water_treat_rising_main_con,
                                                   String water_treat_length_pipe,
                                                   String water_treat_diamter_of_pipe,
                                                   String water_treat_lon,
                                                   String water_treat_lat,
                                                   String water_treat_image_path,
                                                   String water_treat_remark) {

        // Reports a water treatment plant of a scheme through Insert_mvs_Water_treatment_plant.
        // The request carries name, capacity, rising main condition, pipe length and diameter,
        // coordinates, image and remarks.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_water_plant;
        final String METHOD_NAME = Method_water_plant;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("scheme_id", water_treat_Scheme_id);
            request.addProperty("scheme_name", water_treat_scheme_name);
            request.addProperty("Water_treatment_plant_name", water_treat_name);
            request.addProperty("Water_treatment_Capacity", Water_treat_capicity);
            request.addProperty("Water_rising_main_condition", water_treat_rising_main_con);
            request.addProperty("length_of_rising_pipe", water_treat_length_pipe);
            // The key is spelled diameter_of_sising_pipe and is sent exactly so.
            request.addProperty("diameter_of_sising_pipe", water_treat_diamter_of_pipe);
            // Longitude is added before latitude; each still goes under its own key.
            request.addProperty("lon", water_treat_lon);
            request.addProperty("lat", water_treat_lat);
            request.addProperty("Image_Path", water_treat_image_path);
            request.addProperty("Remarks", water_treat_remark);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    // Insert intake point water level

    public static String Insp_water_intake_point(String W_scheme_id,
                                                 String scheme_name_I,
                                                 String intake_point_pipe_dep,
                                                 String intake_point_depth,
                                                 String intake_rising_lenght_pipe,
                                                 String intake_rising_diameter_pipe,
                                                 String intake_point_pipe_type,
                                                 String intake_point_lon,
                                                 String intake_point_lat,
                                                 String intake_point_image_path,
                                                 String intake_point_remarks) {

        // Reports a scheme's intake point through Insert_Water_intake_point with pipe size, depth,
        // rising main, pipe type, coordinates, image and remarks.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_water_intake;
        final String METHOD_NAME = Method_water_intack;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("scheme_id", W_scheme_id);
            request.addProperty("scheme_name", scheme_name_I);
            // intake_point_pipe_dep goes out under Intake_Point_Pipe_Dimetere.
            request.addProperty("Intake_Point_Pipe_Dimetere", intake_point_pipe_dep);
            request.addProperty("Intake_Point_Depth", intake_point_depth);
            request.addProperty("Rising_length_of_pipe_line", intake_rising_lenght_pipe);
            request.addProperty("Rising_diameter_of_pipeline", intake_rising_diameter_pipe);
            // Type_of_Pipe is free text with no fixed list of values checked here.
            request.addProperty("Type_of_Pipe", intake_point_pipe_type);
            request.addProperty("lon", intake_point_lon);
            request.addProperty("lat", intake_point_lat);
            request.addProperty("Image_Path", intake_point_image_path);
            request.addProperty("Remarks", intake_point_remarks);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    //// Insert INSER_ESR_GSR Raw ///////

    public static String INSER_ESR_GSR(String tank_scheme_id,
                                       String tank_scheme_name,
                                       String Wate_tank_name,
                                       String Wate_tank_type,
                                       String Water_tank_Capacity,
                                       String tank_tank_height,
                                       String tank_shump_depth,
                                       String tank_distrubution_pipe_legth,
                                       String tank_distrubution_pipe_diameter,
                                       String tank_distrubution_service_point,
                                       String tank_distrubution_no_of_planered_connecction,
                                       String tank_distrubution_no_of_planered_achive,
                                       String tank_distrubution_no_of_village_conection,
                                       String tank_distrubution_no_of_house_conection,
                                       String tank_lon,
                                       String tank_lat,
                                       String tank_image_path,
                                       String tank_remarks) {

        // Reports a storage tank of a scheme through Insert_mvs_water_tank_esr_gsr. Its eighteen
        // string properties cover tank size, distribution pipe and connection counts, coordinates,
        // image and remarks.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_inst_gsr_esr;
        final String METHOD_NAME = Method_water_esr_gsr;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("scheme_id", tank_scheme_id);
            request.addProperty("scheme_name", tank_scheme_name);
            request.addProperty("Wate_tank_name", Wate_tank_name);
            // Wate_tank_name and Wate_tank_type keep this spelling on the wire, since the key text
            // is what the server reads.
            request.addProperty("Wate_tank_type", Wate_tank_type);
            request.addProperty("Water_tank_Capacity", Water_tank_Capacity);
            request.addProperty("Water_tank_height", tank_tank_height);
            request.addProperty("Water_shump_depth", tank_shump_depth);
            request.addProperty("distrubution_pipe_legth", tank_distrubution_pipe_legth);
            request.addProperty("distrubution_pipe_diameter", tank_distrubution_pipe_diameter);
            request.addProperty("distrubutio_services_point_in_no", tank_distrubution_service_point);
            // Planned and achieved connection counts are sent as text. Nothing here compares them,
            // so an achieved count above the planned one goes through unchanged.
            request.addProperty("distrubution_no_of_planned_connection", tank_distrubution_no_of_planered_connecction);
            request.addProperty("distrubution_no_of_planned_achive", tank_distrubution_no_of_planered_achive);
            request.addProperty("distrubution_no_of_village_connection", tank_distrubution_no_of_village_conection);
            request.addProperty("distrubution_no_of_house_connection", tank_distrubution_no_of_house_conection);
            request.addProperty("lon", tank_lon);
            request.addProperty("lat", tank_lat);
            request.addProperty("Image_Path", tank_image_path);
            request.addProperty("Remarks", tank_remarks);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    // Insert data for hand pump

    public static String Add_Handpump(String addhandpump_Habitation_id,
                                      String addhandpump_status,
                                      String addhandpump_construction_year,
                                      String addhandpump_land_mark,
                                      String addhandpump_lat,
                                      String addhandpump_lon,
                                      String addhandpump_image_path,
                                      String addhandpump_statusfournction,
                                      String addhandpump_statusnonfournction,
                                      String addhandpump_rrt_rm_parameter,
                                      String addhandpump_submitted_by) {

        // Adds a hand pump record through SAHAIYA_INSEPECTION_NEW. The request carries habitation
        // id, status, construction year, landmark, coordinates, image, functional and
        // non-functional status, repair parameter and submitter.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_insert_hand_pump;
        final String METHOD_NAME = Method_insert_Handpump;
        try {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Habitation_ID carries the habitation id passed in. The sanitary and water-quality
            // methods below send their records under this same key.
            request.addProperty("Habitation_ID", addhandpump_Habitation_id);
            request.addProperty("Status", addhandpump_status);
            request.addProperty("year_of_construction", addhandpump_construction_year);
            request.addProperty("Land_Mark", addhandpump_land_mark);
            request.addProperty("Lat", addhandpump_lat);
            request.addProperty("Lon", addhandpump_lon);
            request.addProperty("Image_Path", addhandpump_image_path);
            // Functional and non-functional details go as two properties next to the overall
            // Status. The code does not check them against each other, so all three reach the
            // server as given.
            request.addProperty("Status_Functional", addhandpump_statusfournction);
            request.addProperty("Status_Non_Functonal", addhandpump_statusnonfournction);
            request.addProperty("rrp_RM_Parameter", addhandpump_rrt_rm_parameter);
            request.addProperty("Submitted_By", addhandpump_submitted_by);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    // Insert MVS inspection data

    public static String Insp_MVS(String inser_mvs_scheme_id,
                                  String inser_mvs_water_source,
                                  String inser_mvs_No_Connected_GSR,
                                  String inser_mvs_No_OF_Connected_ESR,
                                  String inser_mvs_No_of_WTP,
                                  String inser_mvs_WTP_Capacity,
                                  String inser_mvs_No_Of_Village,
                                  String inser_mvs_No_Of_Connection,
                                  String inser_mvs_Progress_Of_Work_in_per,
                                  String inser_mvs_Commissioning,
                                  String inser_mvs_quality_of_work,
                                  String inser_mvs_water_quality_status,
                                  String inser_mvs_water_element,
                                  String inser_mvs_Reamrks,
                                  String inser_mvs_Inspected_By
    ) {

        // Uploads one MVS scheme inspection through MVSINSERT. It sends counts of connected tanks,
        // treatment plants, villages and connections, plus progress, quality fields, remarks and
        // inspector.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_MVS;
        final String METHOD_NAME = Method_MVS;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Schemeid", inser_mvs_scheme_id);
            request.addProperty("Water_Source", inser_mvs_water_source);
            // Counts such as No_Of_Connected_GSR are strings, so an empty field goes out empty
            // rather than as zero.
            request.addProperty("No_Of_Connected_GSR", inser_mvs_No_Connected_GSR);
            request.addProperty("No_OF_Connected_ESR", inser_mvs_No_OF_Connected_ESR);
            request.addProperty("No_of_WTP", inser_mvs_No_of_WTP);
            request.addProperty("WTP_Capacity", inser_mvs_WTP_Capacity);
            request.addProperty("No_Of_Village", inser_mvs_No_Of_Village);
            request.addProperty("No_Of_Connection", inser_mvs_No_Of_Connection);
            request.addProperty("Progress_Of_Work_In_Per", inser_mvs_Progress_Of_Work_in_per);
            request.addProperty("Commissioning", inser_mvs_Commissioning);
            request.addProperty("Quality_Of_Work", inser_mvs_quality_of_work);
            request.addProperty("Water_Quality_Status", inser_mvs_water_quality_status);
            request.addProperty("Water_Element", inser_mvs_water_element);
            request.addProperty("Remarks", inser_mvs_Reamrks);
            // Inspected_by ends in a lower-case b here, while MVSINSER_PHOTO sends Inspected_By.
            request.addProperty("Inspected_by", inser_mvs_Inspected_By);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    /**
     * Uploads one photographed distribution point of an MVS scheme through MVSINSER_PHOTO, with
     * capacity, coordinates, photo reference, dimensions, remarks and inspector.
     */
    public static String MVSINSER_PHOTO(String photo_Schemeid,
                                        String photo_Distribution_Point,
                                        String photo_Capacity,
                                        String photo_Lat,
                                        String photo_Lon,
                                        String photo_Photo_Path,
                                        String photo_Length_Height_Depth,
                                        String photo_Diameter,
                                        String photo_Reamrks,
                                        String photo_Inspected_By
    ) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_MVS_photo;
        final String METHOD_NAME = Method_MVS_photo;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Schemeid", photo_Schemeid);
            request.addProperty("Distribution_Point", photo_Distribution_Point);
            request.addProperty("Capacity", photo_Capacity);
            request.addProperty("Lat", photo_Lat);
            request.addProperty("Lon", photo_Lon);
            request.addProperty("Photo_Path", photo_Photo_Path);
            // A single property carries length, height or depth as Length_Height_Depth. How the
            // measure is written is left to the string the caller builds.
            request.addProperty("Length_Height_Depth", photo_Length_Height_Depth);
            request.addProperty("Diameter", photo_Diameter);
            // The key is Reamrks in this request and Remarks in Insp_MVS. Element names are
            // matched exactly, so each must stay as its own operation reads it.
            request.addProperty("Reamrks", photo_Reamrks);
            request.addProperty("Inspected_By", photo_Inspected_By);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    //^^^^^^ update Shiyawala Data

    public static String Update_Shiya(String shiya_update_id,
                                      String shiya_update_Habitation_ID,
                                      String shiya_update_Status,
                                      String shiya_update_Status_Functional_water_discharge,
                                      String shiya_update_Status_Non_Functonal,
                                      String shiya_update_rrp_RM_Parameter,
                                      String shiya_update_Updated_By
    ) {

        // Updates a hand-pump inspection through SAHAIYA_INSEPECTION. Unlike Add_Handpump, it
        // sends a record id and Updated_By and carries no coordinates, landmark or image.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_insepection;
        final String METHOD_NAME = Method_insepection;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // id is the first property, and it is what sets this request apart from the insert in
            // Add_Handpump.
            request.addProperty("id", shiya_update_id);
            request.addProperty("Habitation_ID", shiya_update_Habitation_ID);
            request.addProperty("Status", shiya_update_Status);
            // The key here is Status_Functional_water_discharge, where Add_Handpump sends
            // Status_Functional.
            request.addProperty("Status_Functional_water_discharge", shiya_update_Status_Functional_water_discharge);
            request.addProperty("Status_Non_Functonal", shiya_update_Status_Non_Functonal);
            request.addProperty("rrp_RM_Parameter", shiya_update_rrp_RM_Parameter);
            request.addProperty("Updated_By", shiya_update_Updated_By);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    //^^^^^^ Insert data for JE water level

    public static String JE_Water_level_insp(String je_waterlabel_id,
                                             String je_waterlabel_Habitation_ID,
                                             long je_waterlabel_Monshoon,
                                             String je_waterlabel_Water_Level_In_Summer,
                                             String je_waterlabel_Updated_By,
                                             String je_waterlabel_Water_Discharge_status,
                                             String je_waterlabel_Water_Discharge_status_post,
                                             String je_waterlabel_Water_Discharge_Rate_LPH) {

        // Records water levels and discharge for a habitation through JE_WATERLABEL. The monsoon
        // value arrives as a long while every other value is a string.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_JE_WATERLABEL;
        final String METHOD_NAME = Method_JE_WATERLABEL;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("id", je_waterlabel_id);
            request.addProperty("Habitation_ID", je_waterlabel_Habitation_ID);
            // The long is boxed into a Long and serialized as a whole number, so 12 goes out as 12
            // with no decimal part. Every other field here is text.
            request.addProperty("Monshoon", je_waterlabel_Monshoon);
            request.addProperty("Water_Level_In_Summer", je_waterlabel_Water_Level_In_Summer);
            request.addProperty("Updated_By", je_waterlabel_Updated_By);
            request.addProperty("Water_Discharge_status", je_waterlabel_Water_Discharge_status);
            request.addProperty("Water_Discharge_status_post", je_waterlabel_Water_Discharge_status_post);
            // The discharge rate is a string, passed through unchanged without any unit
            // conversion.
            request.addProperty("Water_Discharge_Rate_LPH", je_waterlabel_Water_Discharge_Rate_LPH);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    //*********Insert Data for Sanitary inspection

    public static String Sanitary_Insp(String sanitation_Habitation_ID,
                                       String sanitation_SVS_id_HandPump_id,
                                       String sanitation_Type_of_Sanitation,
                                       String sanitation_Within_10_M_Toilet,
                                       String sanitation_Floor_below_from_toilet,
                                       String sanitation_Any_Pollution_Within_10M,
                                       String sanitation_Water_Loggin_within_10M,
                                       String sanitation_Drainage_Damage,
                                       String sanitation_Animal_Within_10M,
                                       String sanitation_Diameter_less_tehan_2M,
                                       String sanitation_Water_Loggin_on_Platform,
                                       String sanitation_Platform_Diamage,
                                       String sanitation_Washing_Object_on_Platform,
                                       String sanitation_Submitted_By,
                                       String sanitation_Sanitation_date) {

        // Records a sanitary inspection around a water point through Water_Sanitation_by_Sahiya.
        // The fifteen string answers cover toilets, pollution, waterlogging, drainage, animals,
        // platform condition, and who submitted it and when.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Inspection_Sanitary;
        final String METHOD_NAME = METHOD_SANITATION;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Habitation_ID", sanitation_Habitation_ID);
            // SVS_id_HandPump_id takes the id of the inspected point. The water-quality methods
            // send the same key.
            request.addProperty("SVS_id_HandPump_id", sanitation_SVS_id_HandPump_id);
            request.addProperty("Type_of_Sanitation", sanitation_Type_of_Sanitation);
            request.addProperty("Within_10_M_Toilet", sanitation_Within_10_M_Toilet);
            request.addProperty("Floor_below_from_toilet", sanitation_Floor_below_from_toilet);
            request.addProperty("Any_Pollution_Within_10M", sanitation_Any_Pollution_Within_10M);
            request.addProperty("Water_Loggin_within_10M", sanitation_Water_Loggin_within_10M);
            request.addProperty("Drainage_Damage", sanitation_Drainage_Damage);
            request.addProperty("Animal_Within_10M", sanitation_Animal_Within_10M);
            // The key is spelled Diameter_less_tehan_2M and is sent as is.
            request.addProperty("Diameter_less_tehan_2M", sanitation_Diameter_less_tehan_2M);
            request.addProperty("Water_Loggin_on_Platform", sanitation_Water_Loggin_on_Platform);
            request.addProperty("Platform_Diamage", sanitation_Platform_Diamage);
            request.addProperty("Washing_Object_on_Platform", sanitation_Washing_Object_on_Platform);
            request.addProperty("Submitted_By", sanitation_Submitted_By);
            // Sanitation_date is a string in whatever format the caller uses; it is not parsed
            // here.
            request.addProperty("Sanitation_date", sanitation_Sanitation_date);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    //*********Insert Data for water quality testing

    public static String Waterquality_testing(String waterquality_Habitation_ID,
                                              String waterquality_SVS_id_HandPump_id,
                                              String waterquality_Type_of_Water_Source,
                                              String waterquality_Type_of_Kit,
                                              String waterquality_Is_Sample_Tested,
                                              String waterquality_Date_of_Sample,
                                              long waterquality_Parameter_Name,
                                              String waterquality_Parameter_Value,
                                              String waterquality_Submitted_By) {

        // Records a water quality test through Water_testing_by_Sahiya with Parameter_Name as a
        // long. Waterquality_testing_h2s calls the same operation with a string in that place.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Inspection_Water_testing_by_Sahiya;
        final String METHOD_NAME = METHOD_Water_testing_by_Sahiya;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Habitation_ID", waterquality_Habitation_ID);
            request.addProperty("SVS_id_HandPump_id", waterquality_SVS_id_HandPump_id);
            request.addProperty("Type_of_Water_Source", waterquality_Type_of_Water_Source);
            request.addProperty("Type_of_Kit", waterquality_Type_of_Kit);
            request.addProperty("Is_Sample_Tested", waterquality_Is_Sample_Tested);
            request.addProperty("Date_of_Sample", waterquality_Date_of_Sample);
            // The long goes out as a number, while the h2s variant sends text under this same key.
            // One operation therefore receives both forms.
            request.addProperty("Parameter_Name", waterquality_Parameter_Name);
            // Parameter_Value stays a string in both variants.
            request.addProperty("Parameter_Value", waterquality_Parameter_Value);
            request.addProperty("Submitted_By", waterquality_Submitted_By);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    //*********Insert Data for water quality testing (H2S)

    public static String Waterquality_testing_h2s(String waterquality_Habitation_ID,
                                                  String waterquality_SVS_id_HandPump_id,
                                                  String waterquality_Type_of_Water_Source,
                                                  String waterquality_Type_of_Kit,
                                                  String waterquality_Is_Sample_Tested,
                                                  String waterquality_Date_of_Sample,
                                                  String waterquality_Parameter_Name,
                                                  String waterquality_Parameter_Value,
                                                  String waterquality_Submitted_By) {

        // Same operation and keys as Waterquality_testing. Only Parameter_Name differs, and it is
        // passed here as a string.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Inspection_Water_testing_by_Sahiya;
        final String METHOD_NAME = METHOD_Water_testing_by_Sahiya;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Habitation_ID", waterquality_Habitation_ID);
            request.addProperty("SVS_id_HandPump_id", waterquality_SVS_id_HandPump_id);
            request.addProperty("Type_of_Water_Source", waterquality_Type_of_Water_Source);
            request.addProperty("Type_of_Kit", waterquality_Type_of_Kit);
            request.addProperty("Is_Sample_Tested", waterquality_Is_Sample_Tested);
            request.addProperty("Date_of_Sample", waterquality_Date_of_Sample);
            // Parameter_Name as text, the one difference from Waterquality_testing.
            request.addProperty("Parameter_Name", waterquality_Parameter_Name);
            request.addProperty("Parameter_Value", waterquality_Parameter_Value);
            request.addProperty("Submitted_By", waterquality_Submitted_By);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    //^^^^^^ update JE Inspection

    public static String JE_INSEPECTION(String je_insp_id,
                                        String je_insp_Habitation_ID,
                                        String je_insp_Status,
                                        String je_insp_Status_Functional_water_discharge,
                                        String je_insp_Status_Non_Functonal,
                                        String je_insp_rrp_RM_Parameter,
                                        String je_insp_Date_Of_RM_RRP,
                                        String je_insp_Updated_By,
                                        String je_insp_Photo_Of_RM_RRP,
                                        String je_insp_RRP_No_Of_Pipe_Installed,
                                        String je_insp_RRP_No_Of_Pipe_Changed) {

        // Sends a JE inspection of a hand pump through JE_INSEPECTION. It uses the keys of
        // Update_Shiya plus the repair date, the photo, and the counts of pipes installed and
        // changed.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Inspection_JE_Insepection;
        final String METHOD_NAME = METHOD_JE_Insepection;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("id", je_insp_id);
            request.addProperty("Habitation_ID", je_insp_Habitation_ID);
            request.addProperty("Status", je_insp_Status);
            request.addProperty("Status_Functional_water_discharge", je_insp_Status_Functional_water_discharge);
            request.addProperty("Status_Non_Functonal", je_insp_Status_Non_Functonal);
            request.addProperty("rrp_RM_Parameter", je_insp_rrp_RM_Parameter);
            // Date_Of_RM_RRP is sent as the caller's string, with no date handling here.
            request.addProperty("Date_Of_RM_RRP", je_insp_Date_Of_RM_RRP);
            request.addProperty("Updated_By", je_insp_Updated_By);
            request.addProperty("Photo_Of_RM_RRP", je_insp_Photo_Of_RM_RRP);
            request.addProperty("RRP_No_Of_Pipe_Installed", je_insp_RRP_No_Of_Pipe_Installed);
            // Pipe counts are text, and nothing here checks that the changed count stays within
            // the installed count.
            request.addProperty("RRP_No_Of_Pipe_Changed", je_insp_RRP_No_Of_Pipe_Changed);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Starts Jal Shiya login verification through Mobile_Number_Verifiy_Jal_Shiya, sending the
     * number under Mobile_No.
     */
    public static String Mobile_No_Verify_Jal_Shiya(String mobile_no) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_jal_shiya_mobile_no;
        final String METHOD_NAME = METHOD_jal_shiya_mobile_no;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Mobile_No, with capitals, is the key the Jal Shiya and lab methods both use.
            request.addProperty("Mobile_No", mobile_no);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Checks a Jal Shiya OTP through User_otp_Verification_Jal_Shiya. The action and operation
     * names are written inline rather than drawn from the constant table.
     */
    public static String OTP_Verify_by_jal_shiya(String mobile_no, String otp_ver) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        // The literal action is the namespace followed by the operation name on the next line, the
        // same shape as the constants.
        final String SOAP_ACTION = "https://water-portal.example/User_otp_Verification_Jal_Shiya";
        final String METHOD_NAME = "User_otp_Verification_Jal_Shiya";
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Mobile_No", mobile_no);
            // otp is lower case, while the number key is Mobile_No.
            request.addProperty("otp", otp_ver);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Calls Resend_OTP_Jal_Shiya with the number under Mobile_No. As in OTP_Verify_by_jal_shiya,
     * the action and the body name are literals.
     */
    public static String Mobile_No_Verify_Jal_Shiya_resend(String mobile_no) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = "https://water-portal.example/Resend_OTP_Jal_Shiya";
        final String METHOD_NAME = "Resend_OTP_Jal_Shiya";
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Mobile_No", mobile_no);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    //// For LAB Mobile mo verification
    public static String Mobile_No_LAB(String mobile_no) {
        // Starts lab login verification through Mobile_Number_Verifiy_lab, with the number under
        // Mobile_No.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_LAB_MOBILE_VERIFY;
        final String METHOD_NAME = METHOD_LAB_MOBILE_NO_VERIFY;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Mobile_No", mobile_no);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Resends a lab OTP through Resend_OTP_lab, with the action and body name written inline.
     */
    public static String Resend_Mobile_LAB(String mobile_no) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = "https://water-portal.example/Resend_OTP_lab";
        final String METHOD_NAME = "Resend_OTP_lab";
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Mobile_No", mobile_no);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Checks a lab OTP through User_otp_Verification_lab by sending the number and the code
     * together.
     */
    public static String OTP__lab(String mobile_no, String otp_lab) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = "https://water-portal.example/User_otp_Verification_lab";
        final String METHOD_NAME = "User_otp_Verification_lab";
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Mobile_No", mobile_no);
            // The code is a string, so leading zeros are kept.
            request.addProperty("otp", otp_lab);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    ////// Division name find
    public static String find_division_name(String district_name) {
        // Lists the divisions of a district given by name through Division_Detail.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_DIVISION;
        final String METHOD_NAME = METHOD_dist_code_Division;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // DistrictName is the same key Block_name sends, so the district string used there
            // fits here too.
            request.addProperty("DistrictName", district_name);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    //// Insert other water source data

    public static String Add_Handpump_other_water_source(
            String hand_pump_habitation_id,
            long hand_pump__water_source,
            String hand_pump_statud,
            String habdpump_land_mark,
            String habdpump_lat,
            String hand_pump_lon,
            String hand_pump_image_path,
            String hand_pump_submitted_by,
            String hand_pump_updated_by
    ) {

        // Adds a water source other than a hand pump through
        // Insert_other_water_source_Sanitary_survey. The source comes in as a long under
        // SourceName; the other eight values are strings.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_other_water_source;
        // Method_JE_WATERLABEL_other_source holds Insert_other_water_source_Sanitary_survey, the
        // same operation that SOAP_ACTION_other_water_source names.
        final String METHOD_NAME = Method_JE_WATERLABEL_other_source;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Habitation_ID", hand_pump_habitation_id);
            // The long goes out as a number under SourceName, so the server receives a numeric
            // code here rather than source text.
            request.addProperty("SourceName", hand_pump__water_source);
            request.addProperty("Status", hand_pump_statud);
            request.addProperty("Land_Mark", habdpump_land_mark);
            request.addProperty("Lat", habdpump_lat);
            request.addProperty("Lon", hand_pump_lon);
            request.addProperty("Image_Path", hand_pump_image_path);
            request.addProperty("Submitted_By", hand_pump_submitted_by);
            // Submitted_By and Updated_By are both sent, each from its own argument.
            request.addProperty("Updated_By", hand_pump_updated_by);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    //// Insert Santiry Data

    public static String Sanitary_Insp_other_source(String sanitation_Habitation_ID,
                                                    String sanitation_SVS_id_HandPump_id,
                                                    String sanitation_Type_of_Sanitation,
                                                    String sanitation_Within_10_M_Toilet,
                                                    String sanitation_Floor_below_from_toilet,
                                                    String sanitation_Any_Pollution_Within_10M,
                                                    String sanitation_Water_Loggin_within_10M,
                                                    String sanitation_Drainage_Damage,
                                                    String sanitation_Animal_Within_10M,
                                                    String sanitation_Diameter_less_tehan_2M,
                                                    String sanitation_Water_Loggin_on_Platform,
                                                    String sanitation_Platform_Diamage,
                                                    String sanitation_Washing_Object_on_Platform,
                                                    String sanitation_Submitted_By,
                                                    String sanitation_Sanitation_date) {

        // Sends the same fifteen answers under the same keys as Sanitary_Insp, but to the separate
        // operation Water_Sanitation_by_Sahiya_other_source.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Inspection_Sanitary_other;
        final String METHOD_NAME = METHOD_SANITATION_Other_Snitation;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Habitation_ID", sanitation_Habitation_ID);
            request.addProperty("SVS_id_HandPump_id", sanitation_SVS_id_HandPump_id);
            request.addProperty("Type_of_Sanitation", sanitation_Type_of_Sanitation);
            request.addProperty("Within_10_M_Toilet", sanitation_Within_10_M_Toilet);
            request.addProperty("Floor_below_from_toilet", sanitation_Floor_below_from_toilet);
            request.addProperty("Any_Pollution_Within_10M", sanitation_Any_Pollution_Within_10M);
            request.addProperty("Water_Loggin_within_10M", sanitation_Water_Loggin_within_10M);
            request.addProperty("Drainage_Damage", sanitation_Drainage_Damage);
            request.addProperty("Animal_Within_10M", sanitation_Animal_Within_10M);
            request.addProperty("Diameter_less_tehan_2M", sanitation_Diameter_less_tehan_2M);
            request.addProperty("Water_Loggin_on_Platform", sanitation_Water_Loggin_on_Platform);
            request.addProperty("Platform_Diamage", sanitation_Platform_Diamage);
            request.addProperty("Washing_Object_on_Platform", sanitation_Washing_Object_on_Platform);
            request.addProperty("Submitted_By", sanitation_Submitted_By);
            request.addProperty("Sanitation_date", sanitation_Sanitation_date);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    //*********Insert Data for water quality testing of other source

    public static String Waterquality_testing_other(String waterquality_Habitation_ID,
                                                    String waterquality_SVS_id_HandPump_id,
                                                    String waterquality_Type_of_Water_Source,
                                                    String waterquality_Type_of_Kit,
                                                    String waterquality_Is_Sample_Tested,
                                                    String waterquality_Date_of_Sample,
                                                    long waterquality_Parameter_Name,
                                                    String waterquality_Parameter_Value,
                                                    String waterquality_Submitted_By) {

        // Counterpart of Waterquality_testing with the same keys and a long Parameter_Name, sent
        // to Water_testing_by_Sahiya_other_source.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Inspection_Water_testing_by_Sahiya_other;
        final String METHOD_NAME = METHOD_Water_testing_by_Sahiya_other;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Habitation_ID", waterquality_Habitation_ID);
            request.addProperty("SVS_id_HandPump_id", waterquality_SVS_id_HandPump_id);
            request.addProperty("Type_of_Water_Source", waterquality_Type_of_Water_Source);
            request.addProperty("Type_of_Kit", waterquality_Type_of_Kit);
            request.addProperty("Is_Sample_Tested", waterquality_Is_Sample_Tested);
            request.addProperty("Date_of_Sample", waterquality_Date_of_Sample);
            // Numeric Parameter_Name here; Waterquality_testing_h2s_other sends text under this
            // key to the same operation.
            request.addProperty("Parameter_Name", waterquality_Parameter_Name);
            request.addProperty("Parameter_Value", waterquality_Parameter_Value);
            request.addProperty("Submitted_By", waterquality_Submitted_By);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    //*********Insert Data for water quality testing (H2S) of other source

    public static String Waterquality_testing_h2s_other(String waterquality_Habitation_ID,
                                                        String waterquality_SVS_id_HandPump_id,
                                                        String waterquality_Type_of_Water_Source,
                                                        String waterquality_Type_of_Kit,
                                                        String waterquality_Is_Sample_Tested,
                                                        String waterquality_Date_of_Sample,
                                                        String waterquality_Parameter_Name,
                                                        String waterquality_Parameter_Value,
                                                        String waterquality_Submitted_By) {

        // Same operation as Waterquality_testing_other, with Parameter_Name passed as a string.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Inspection_Water_testing_by_Sahiya_other;
        final String METHOD_NAME = METHOD_Water_testing_by_Sahiya_other;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Habitation_ID", waterquality_Habitation_ID);
            request.addProperty("SVS_id_HandPump_id", waterquality_SVS_id_HandPump_id);
            request.addProperty("Type_of_Water_Source", waterquality_Type_of_Water_Source);
            request.addProperty("Type_of_Kit", waterquality_Type_of_Kit);
            request.addProperty("Is_Sample_Tested", waterquality_Is_Sample_Tested);
            request.addProperty("Date_of_Sample", waterquality_Date_of_Sample);
            // Parameter_Name as text, the one difference from Waterquality_testing_other.
            request.addProperty("Parameter_Name", waterquality_Parameter_Name);
            request.addProperty("Parameter_Value", waterquality_Parameter_Value);
            request.addProperty("Submitted_By", waterquality_Submitted_By);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    // ISA Jal SMS Web Services
    public static String Mobile_No_ISA(String mobile_no) {
        // Starts ISA login verification through Mobile_Number_Verifiy_ISA, with the number under
        // the employee key emp_mobile_no.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_read_mobile_no_ISA;
        final String METHOD_NAME = METHOD_NAME_mobile_no_ISA;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("emp_mobile_no", mobile_no);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Checks an ISA OTP through User_otp_Verification_ISA, with the action and body names written
     * inline.
     */
    public static String OTP_ISA_VERIFICATION(String mobile_no, String opt_f) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = "https://water-portal.example/User_otp_Verification_ISA";
        final String METHOD_NAME = "User_otp_Verification_ISA";
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("emp_mobile_no", mobile_no);
            request.addProperty("otp", opt_f);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Resends an ISA OTP, sending the number under emp_mobile_no.
     */
    public static String Resend_Mobile_ISA(String mobile_no) {
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        // the two ISA resend constants hold each other's value: the METHOD_ one is the action URL
        final String SOAP_ACTION = METHOD_resend_otp_ISA;
        final String METHOD_NAME = SOAP_ACTION_resend_otp_ISA;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // emp_mobile_no, the same key as in Mobile_No_ISA and OTP_ISA_VERIFICATION.
            request.addProperty("emp_mobile_no", mobile_no);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Uploads a village water budget through Water_bugthing_ISA: location names, source type,
     * session, demand, supply, difference and submitter.
     */
    public static String Add_Water_Budget(String budget_dist_code,
                                          String budget_dist_div,
                                          String budget_block_name,
                                          String budget_panchayat_name,
                                          String budget_village_name,
                                          String budget_source_type,
                                          String budget_session,
                                          String budget_water_demand,
                                          String budget_water_supply,
                                          String budget_different,
                                          String budget_submitted_by) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Inspection_buggth;
        final String METHOD_NAME = Village_survey_bugth;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // budget_dist_code is sent under districtname.
            request.addProperty("districtname", budget_dist_code);
            request.addProperty("division", budget_dist_div);
            request.addProperty("blockname", budget_block_name);
            request.addProperty("panchayatname", budget_panchayat_name);
            request.addProperty("VillageName", budget_village_name);
            request.addProperty("Type_OF_source", budget_source_type);
            request.addProperty("Session", budget_session);
            request.addProperty("Water_demand", budget_water_demand);
            request.addProperty("Water_supply", budget_water_supply);
            // different is sent as given and is not computed from demand and supply. With demand
            // 500 and supply 350, the caller has to pass 150 itself to keep the three values
            // consistent.
            request.addProperty("different", budget_different);
            request.addProperty("submited_by", budget_submitted_by);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Uploads one household baseline survey through Baseline_Survey as thirty-one strings. They
     * cover location, mukhiya details, category, toilet, drinking-water source, tap connection,
     * costs, water quality, waste water, dust pits and submitter.
     */
    public static String Add_BASELINE_SURVEY(String BASELINE_dist_div
            , String dist_div_id
            , String BASELINE_block_name
            , String BASELINE_panchayat_name
            , String BASELINE_village_name
            , String BASELINE_tola
            , String BASELINE_mukhiya_name
            , String BASELINE_mukhiya_mobile_no
            , String BASELINE_mukhiya_aadhar_no
            , String BASELINE_category
            , String BASELINE_selfmade
            , String BASELINE_toilet_use_by
            , String BASELINE_drinking_water_from
            , String BASELINE_distance_from_water_source
            , String BASELINE_tap_connection_status
            , String BASELINE_water_supply_time
            , String BASELINE_water_supply_time_use
            , String BASELINE_tap_status
            , String BASELINE_tap_connection_cost
            , String BASELINE_water_connection_tax
            , String BASELINE_tap_connection_jal_cost_pay
            , String BASELINE_connection_water_cost
            , String BASELINE_want_to_tap_connection
            , String BASELINE_water_quality_test_yes_no
            , String BASELINE_wq_report
            , String BASELINE_dirty_water_dispose_facility
            , String BASELINE_pansokh
            , String BASELINE_dust_pit_house_hold
            , String BASELINE_dust_pit_house_hold_type
            , String BASELINE_dust_pit_plastic
            , String BASELINE_submitted_by) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SoapBase_line_Survey;
        final String METHOD_NAME = METHOD_Baseline_Survey;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // BASELINE_dist_div goes out as districtname, and dist_div_id goes out as division.
            request.addProperty("districtname", BASELINE_dist_div);
            request.addProperty("division", dist_div_id);
            request.addProperty("block", BASELINE_block_name);
            request.addProperty("panchayatname", BASELINE_panchayat_name);
            request.addProperty("villagename", BASELINE_village_name);
            request.addProperty("tollaname", BASELINE_tola);
            request.addProperty("mukhiyaname", BASELINE_mukhiya_name);
            request.addProperty("mobileno", BASELINE_mukhiya_mobile_no);
            // aadharno carries the caller's string as given, like every other field here.
            request.addProperty("aadharno", BASELINE_mukhiya_aadhar_no);
            request.addProperty("category_st_sc_gen", BASELINE_category);
            request.addProperty("selfmade", BASELINE_selfmade);
            request.addProperty("toilet_use_by", BASELINE_toilet_use_by);
            request.addProperty("drinking_water_from", BASELINE_drinking_water_from);
            request.addProperty("distance_from_water_source", BASELINE_distance_from_water_source);
            request.addProperty("tap_connection_status", BASELINE_tap_connection_status);
            request.addProperty("water_supply_time", BASELINE_water_supply_time);
            request.addProperty("water_supply_time_use", BASELINE_water_supply_time_use);
            request.addProperty("tap_status", BASELINE_tap_status);
            request.addProperty("tap_connection_cost", BASELINE_tap_connection_cost);
            request.addProperty("water_connection_tax", BASELINE_water_connection_tax);
            request.addProperty("tap_connection_jal_cost_pay", BASELINE_tap_connection_jal_cost_pay);
            request.addProperty("connection_water_cost", BASELINE_connection_water_cost);
            request.addProperty("want_to_tap_connection", BASELINE_want_to_tap_connection);
            request.addProperty("water_quality_test_yes_no", BASELINE_water_quality_test_yes_no);
            request.addProperty("wq_report", BASELINE_wq_report);
            request.addProperty("dirty_water_dispose_facility", BASELINE_dirty_water_dispose_facility);
            request.addProperty("pansokh", BASELINE_pansokh);
            request.addProperty("dust_pit_house_hold", BASELINE_dust_pit_house_hold);
            request.addProperty("dust_pit_house_hold_type", BASELINE_dust_pit_house_hold_type);
            request.addProperty("dust_pit_plastic", BASELINE_dust_pit_plastic);
            // Submited_by closes the request; the keys keep the spelling the operation reads.
            request.addProperty("Submited_by", BASELINE_submitted_by);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Uploads a village survey through Village_Survey_ISA. It covers population, houses, counts of
     * each water source type, tap connections, rainfall, water level, demand and availability,
     * water quality, disease and submitter.
     */
    public static String Add_Gramin_Survey(String GRAMIN_dist_div,
                                           String dist_div_id,
                                           String GRAMIN_block_name,
                                           String GRAMIN_panchayat_name,
                                           String GRAMIN_village_name,
                                           String GRAMIN_year,
                                           String GRAMIN_population,
                                           String GRAMIN_total_house,
                                           String GRAMIN_kuwa,
                                           String GRAMIN_chapakal,
                                           String GRAMIN_talab,
                                           String GRAMIN_nahar,
                                           String GRAMIN_nadi,
                                           String GRAMIN_chwa,
                                           String GRAMIN_dam,
                                           String GRAMIN_jheel,
                                           String GRAMIN_tap_connection,
                                           String GRAMIN_tap_smudayik,
                                           String GRAMIN_barasha_kiMatra,
                                           String GRAMIN_water_lbl,
                                           String GRAMIN_water_demand,
                                           String GRAMIN_water_availability,
                                           String GRAMIN_different,
                                           String GRAMIN_drink_water_quality,
                                           String GRAMIN_water_born_disease,
                                           String GRAMIN_submitted_by) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Survey_village;
        final String METHOD_NAME = Village_ias;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("districtname", GRAMIN_dist_div);
            request.addProperty("division", dist_div_id);
            request.addProperty("blockname", GRAMIN_block_name);
            request.addProperty("panchayatname", GRAMIN_panchayat_name);
            request.addProperty("VillageName", GRAMIN_village_name);
            request.addProperty("Years", GRAMIN_year);
            request.addProperty("Population", GRAMIN_population);
            request.addProperty("TotNoofHouse", GRAMIN_total_house);
            request.addProperty("kuwa", GRAMIN_kuwa);
            request.addProperty("chapakal", GRAMIN_chapakal);
            request.addProperty("talab", GRAMIN_talab);
            request.addProperty("nahar", GRAMIN_nahar);
            request.addProperty("nadi", GRAMIN_nadi);
            request.addProperty("chwa", GRAMIN_chwa);
            request.addProperty("dam", GRAMIN_dam);
            request.addProperty("jheel", GRAMIN_jheel);
            // khola_pola is always the integer 0, whatever the caller entered. As an Integer it is
            // serialized as a number, unlike the string fields around it.
            request.addProperty("khola_pola", 0);
            request.addProperty("tap_smudayik", GRAMIN_tap_smudayik);
            request.addProperty("Tap_connection", GRAMIN_tap_connection);
            // barasha_kal is likewise fixed at 0; no argument feeds it.
            request.addProperty("barasha_kal", 0);
            request.addProperty("barasha_ki_matra", GRAMIN_barasha_kiMatra);
            request.addProperty("water_lbl", GRAMIN_water_lbl);
            request.addProperty("water_demand", GRAMIN_water_demand);
            // water_aviliability is the key spelling sent; the value comes from
            // GRAMIN_water_availability.
            request.addProperty("water_aviliability", GRAMIN_water_availability);
            request.addProperty("different", GRAMIN_different);
            request.addProperty("DrinkWaterQuality", GRAMIN_drink_water_quality);
            request.addProperty("WaterBorneDiseas", GRAMIN_water_born_disease);
            request.addProperty("Submited_by", GRAMIN_submitted_by);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

     /**
      * Uploads a village sanitation survey through Swachh_Bharat_village. It carries mukhiya and
      * Jal Sahiya contacts, population by sex, pit and toilet counts, waste answers, cattle count
      * and submitter.
      */
     public static String swatch_bhara_gramin_survey(String dist_name, String dist_div_id, String block_name,
                                                  String panchayat_name, String village_name, String mukhiya_name,
                                                  String mukhiya_mobile_no, String jalsahiya_name,
                                                  String jalsahiya_mobile_no, String total_house_in_village,
                                                  String total_male_in_village, String total_female_in_village,
                                                  String safety_tank_less_than_15m_single_pit,
                                                  String safety_tank_less_than_15m_twin_pit,
                                                  String home_without_toilet, String school_toilet_active, String panchayat_bhawan_anganbadi_active, String willage_dump_yard,
                                                  String hardware_waste, String panchayat_kuda_for_kuda, String willage_community_biogass_toilet,
                                                  String willage_plastic_machine, String collection_per_month, String total_cattel_in_village,
                                                  String submited_by_name, String submited_by) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Swachh_Bharat_village;
        final String METHOD_NAME = METHOD_Swachh_Bharat_village;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("districtname", dist_name);
            request.addProperty("division", dist_div_id);
            request.addProperty("block", block_name);
            request.addProperty("panchayatname", panchayat_name);
            request.addProperty("villagename", village_name);
            request.addProperty("mukhiyaname", mukhiya_name);
            request.addProperty("mukhiymobileno", mukhiya_mobile_no);
            request.addProperty("jalsahiyaname", jalsahiya_name);
            request.addProperty("jalsahiyamobileno", jalsahiya_mobile_no);
            // total_house_in_village goes out as totalfamily_in_village.
            request.addProperty("totalfamily_in_village", total_house_in_village);
            request.addProperty("totalmale", total_male_in_village);
            request.addProperty("totalfemale",total_female_in_village);
            request.addProperty("no_of_safety_tank_single_pit", safety_tank_less_than_15m_single_pit);
            request.addProperty("no_of_safety_tank_two_pit", safety_tank_less_than_15m_twin_pit);
            request.addProperty("no_of_home_not_toilet", home_without_toilet);
            request.addProperty("active_toilet_school", school_toilet_active);
            request.addProperty("toilet_in_school_panchayat_bhawan_aganbari",panchayat_bhawan_anganbadi_active);
            // willage_dump_yard fills safety_tank_mal_dump_area. Several keys here differ from
            // their arguments, so match fields by key when changing the form.
            request.addProperty("safety_tank_mal_dump_area", willage_dump_yard);
            request.addProperty("hard_kachar_mng",hardware_waste);
            request.addProperty("plastic_kachra_mng_village", panchayat_kuda_for_kuda);
            request.addProperty("biogass_plant", willage_community_biogass_toilet);
            request.addProperty("plastic_kachra_mng", willage_plastic_machine);
            request.addProperty("plastic_kachra_mng_monthly", collection_per_month);
            request.addProperty("no_of_cattel_in_village",total_cattel_in_village);
            request.addProperty("Submited_by_name", submited_by_name);
            // Both Submited_by_name and Submited_by are sent.
            request.addProperty("Submited_by", submited_by);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Uploads an ISA activity record through Isa_upload_activity. It sends location, activity
     * type, period, submitter number, coordinates, image reference, remarks and submitter.
     */
    public static String Add_ISA_ACTIVITY(String ISA_disrtict_name,
                                          String ISA_disrtict_div_id,
                                          String ISA_block_name,
                                          String ISA_panchayat_name,
                                          String ISA_village_name,
                                          String ISA_activity,
                                          String ISA_month,
                                          String ISA_number,
                                          String ISA_lat,
                                          String ISA_long,
                                          String ISA_url,
                                          String ISA_remarks,
                                          String ISA_submittedBy) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Activity_isa;
        final String METHOD_NAME = METHOD_ISA_METHOND_ACTIVITY;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("districtname", ISA_disrtict_name);
            request.addProperty("division", ISA_disrtict_div_id);
            request.addProperty("blockname", ISA_block_name);
            request.addProperty("panchayatname", ISA_panchayat_name);
            request.addProperty("VillageName", ISA_village_name);
            request.addProperty("Activity_type", ISA_activity);
            // The argument ISA_month travels under the key financial_year.
            request.addProperty("financial_year", ISA_month);
            // Submited_Mobile_no holds ISA_number.
            request.addProperty("Submited_Mobile_no", ISA_number);
            request.addProperty("lat", ISA_lat);
            request.addProperty("lon", ISA_long);
            request.addProperty("image_path", ISA_url);
            request.addProperty("Remarks", ISA_remarks);
            request.addProperty("Submited_by", ISA_submittedBy);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Sends a community mobilisation activity through Isa_upload_activityCommunity_Mobilization.
     * It carries the fields of Add_ISA_ACTIVITY without the period and the remarks.
     */
    public static String Add_ISA_ACTIVITY_COMMUNITY(String ISA_disrtict_name,
                                                    String ISA_disrtict_div_id,
                                                    String ISA_block_name,
                                                    String ISA_panchayat_name,
                                                    String ISA_village_name,
                                                    String ISA_activity,
                                                    String ISA_number,
                                                    String ISA_lat,
                                                    String ISA_long,
                                                    String ISA_url,
                                                    String ISA_submittedBy) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Activity_isa_COMMUNITY;
        final String METHOD_NAME = METHOD_ISA_METHOND_ACTIVITY_COMMUNITY;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("districtname", ISA_disrtict_name);
            request.addProperty("division", ISA_disrtict_div_id);
            request.addProperty("blockname", ISA_block_name);
            request.addProperty("panchayatname", ISA_panchayat_name);
            request.addProperty("VillageName", ISA_village_name);
            request.addProperty("Activity_type", ISA_activity);
            request.addProperty("Submited_Mobile_no", ISA_number);
            request.addProperty("lat", ISA_lat);
            request.addProperty("lon", ISA_long);
            request.addProperty("image_path", ISA_url);
            request.addProperty("Submited_by", ISA_submittedBy);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Sends the same eleven fields as Add_ISA_ACTIVITY_COMMUNITY, but to the separate
     * JE_Community_Mobilization operation.
     */
    public static String Add_ISA_ACTIVITY_COMMUNITY_JE(String ISA_disrtict_name,
                                                       String ISA_disrtict_div_id,
                                                       String ISA_block_name,
                                                       String ISA_panchayat_name,
                                                       String ISA_village_name,
                                                       String ISA_activity,
                                                       String ISA_number,
                                                       String ISA_lat,
                                                       String ISA_long,
                                                       String ISA_url,
                                                       String ISA_submittedBy) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Activity_isa_COMMUNITY_JE;
        final String METHOD_NAME = METHOD_ISA_METHOND_ACTIVITY_COMMUNITY_JE;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("districtname", ISA_disrtict_name);
            request.addProperty("division", ISA_disrtict_div_id);
            request.addProperty("blockname", ISA_block_name);
            request.addProperty("panchayatname", ISA_panchayat_name);
            request.addProperty("VillageName", ISA_village_name);
            request.addProperty("Activity_type", ISA_activity);
            request.addProperty("Submited_Mobile_no", ISA_number);
            request.addProperty("lat", ISA_lat);
            request.addProperty("lon", ISA_long);
            request.addProperty("image_path", ISA_url);
            request.addProperty("Submited_by", ISA_submittedBy);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                // Logs result.toString(), which is the same text just stored in result1.
                Log.i("response", result.toString());
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

  // Get SCHeme Details For AEJE
  public static String Get_MVS_Scheme(String  district_name,String div_name) {
      // Lists MVS scheme names for a district and division given by name, through MVS_SchemeName.
      String result1 = null;
      final String NAMESPACE = "https://water-portal.example/";
      final String URL = URL_service;
      final String SOAP_ACTION = SOAP_ACTION_Scheme_name_mvs;
      final String METHOD_NAME = METHOD_Get_MVS_Scheme;
      try {
          SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
          request.addProperty("DistrictName", district_name);
          // DivisionName is the same key Block_name uses, so the same division string fits both
          // lookups.
          request.addProperty("DivisionName", div_name);

          SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
          envelope.setOutputSoapObject(request);
          envelope.dotNet = true;
          envelope.bodyOut = request;
          envelope.encodingStyle = SoapEnvelope.ENC;
          HttpTransportSE httpTransport = new HttpTransportSE(URL);
          httpTransport.debug = true;
          try {
              httpTransport.call(SOAP_ACTION, envelope);
              SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
              result1 = result.toString();
              Log.i("response", result1);
          } catch (IOException e) {
              result1 = "10";
          } catch (XmlPullParserException e) {
              result1 = "20";
          }

      } catch (Exception e) {

      }
      return result1;
  }

    // Insert Image json Data
    public static String Insert_MVS_ImageJS(String  image_data_js_1) {
        // Sends one jsonData string to Insert_MVS_Image. The caller serializes the whole image
        // record into that string before the call.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_Insert_MVS_Image;
        final String METHOD_NAME = Method_Add;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // The JSON travels as the text of one element. The XML serializer escapes it, so
            // quotes and angle brackets inside it survive transport.
            request.addProperty("jsonData", image_data_js_1);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    // Insert Asset image data
    public static String Insert_MVS_Image(String assets_id_1,
                                          String assets_scheme_name_1,
                                          String assets_lat_1,
                                          String assets_long_1,
                                          String assets_type_1,
                                          String assets_image_path_1,
                                          String assets_image_by_1) {

        // Sends an asset image record to the same Insert_MVS_Image operation as
        // Insert_MVS_ImageJS, but as seven separate properties instead of one jsonData string.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SOAP_ACTION_Insert_MVS_Image;
        final String METHOD_NAME = Method_Add;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("Schemeid", assets_id_1);
            request.addProperty("Scheme_Name", assets_scheme_name_1);
            request.addProperty("lat", assets_lat_1);
            // Longitude goes under longg, with two g's; the key is sent exactly as written.
            request.addProperty("longg", assets_long_1);
            request.addProperty("Imagetype", assets_type_1);
            request.addProperty("image_path1", assets_image_path_1);
            // inspectedby is all lower case, unlike Inspected_By elsewhere.
            request.addProperty("inspectedby", assets_image_by_1);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    //. Insert JAl Shiya Sahis Perfomance
    public static String Insert_Jalsahiya_Performance_Data(String  json_data_set_performance) {
        // Uploads Jal Sahiya performance data, packed into one jsonData string, through
        // sahiyaperformance.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Jalsahiya_performance;
        final String METHOD_NAME = METHOD_Jalsahiya_performance;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("jsonData",  json_data_set_performance);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                // Failures here return the exception's own message instead of "10". Callers of
                // this method cannot test for the numeric codes, and an exception without a
                // message yields null.
                result1 = e.getMessage();
            } catch (XmlPullParserException e) {
                // Parse failures likewise return the message text rather than "20".
                result1 = e.getMessage();
            }

        } catch (Exception e) {

        }
        return result1;
    }

    //. Insert Swachagrahi Perfomance
    public static String Insert_Swachagrahi_Performance_Data(String  json_data_set_performance) {
        // Swachagrahi counterpart of the performance upload, through
        // sahiya_swakhchaagrahi_performance. It uses the same jsonData key and the same
        // message-based error reporting.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Swachagrahi_Performance;
        final String METHOD_NAME = METHOD_Swachagrahi_Performance;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("jsonData",  json_data_set_performance);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                // Returns the exception message, as in Insert_Jalsahiya_Performance_Data, rather
                // than a numeric code.
                result1 = e.getMessage();
            } catch (XmlPullParserException e) {
                result1 = e.getMessage();
            }

        } catch (Exception e) {

        }
        return result1;
    }

    /**
     * Uploads an ISA water quality activity through Isa_water_activity, using exactly the thirteen
     * keys of Add_ISA_ACTIVITY.
     */
    public static String Add_ISA_WATER_QUALITY_ACTIVITY(String ISA_disrtict_name,
                                                        String ISA_disrtict_div_id,
                                                        String ISA_block_name,
                                                        String ISA_panchayat_name,
                                                        String ISA_village_name,
                                                        String ISA_activity,
                                                        String ISA_month,
                                                        String ISA_number,
                                                        String ISA_lat,
                                                        String ISA_long,
                                                        String ISA_url,
                                                        String ISA_remarks,
                                                        String ISA_submittedBy) {

        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Activity_ISA_WATER_QUALITY;
        final String METHOD_NAME = METHOD_ISA_WATER_QUALITY_METHOND_ACTIVITY;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("districtname", ISA_disrtict_name);
            request.addProperty("division", ISA_disrtict_div_id);
            request.addProperty("blockname", ISA_block_name);
            request.addProperty("panchayatname", ISA_panchayat_name);
            request.addProperty("VillageName", ISA_village_name);
            request.addProperty("Activity_type", ISA_activity);
            // As in Add_ISA_ACTIVITY, ISA_month goes out as financial_year.
            request.addProperty("financial_year", ISA_month);
            request.addProperty("Submited_Mobile_no", ISA_number);
            request.addProperty("lat", ISA_lat);
            request.addProperty("lon", ISA_long);
            request.addProperty("image_path", ISA_url);
            request.addProperty("Remarks", ISA_remarks);
            request.addProperty("Submited_by", ISA_submittedBy);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }


    // MHM survey by Jal Sahiya

    public static  String Add_MHM_SURVEY_BY_JALSAHIYA(String ISA_district_name_web,
                                                      String ISA_division_name_web,
                                                      String ISA_block_name_web,
                                                      String ISA_panchayat_name_web,
                                                      String ISA_village_name_web,
                                                      String ISA_place_name_web,
                                                      String ISA_jal_sahiya_present_female_web,
                                                      String ISA_jal_sahiya_girl_weg_web,
                                                      String ISA_pod_use_week_web,
                                                      String ISA_pod_use_washing_cloth_web,
                                                      String ISA_mahawari_knowledge_week_web,
                                                      String ISA_pod_necessary_week_web,
                                                      String ISA_pod_disable_girl_family_week_web,
                                                      String ISA_meeting_womeneque_bol_week_web,
                                                      String ISA_proper_disposal_week_web,
                                                      String ISA_allertive_method_week_web,
                                                      String ISA_GPDP_available_week_web,
                                                      String ISA_GPDP_accessiblity_week_web,
                                                      String ISA_mobile_no_weg_web) {

        // Uploads an MHM survey through MHM_Survey_Jalsahiya. It covers location and place,
        // attendance counts, pad and cloth use, knowledge and disposal answers, GPDP answers and a
        // mobile number.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = SoapBase_MHM_JALSAHIYA_Survey;
        final String METHOD_NAME = METHOD_MHM_JALSAHIYA_Survey;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("District", ISA_district_name_web);
            request.addProperty("Division", ISA_division_name_web);
            request.addProperty("Block", ISA_block_name_web);
            // The key is spelled Panchyat; the other keys here use the full word forms.
            request.addProperty("Panchyat", ISA_panchayat_name_web);
            request.addProperty("Village", ISA_village_name_web);
            request.addProperty("Place_Name", ISA_place_name_web);
            // Attendance counts are sent as text.
            request.addProperty("No_Person_Present", ISA_jal_sahiya_present_female_web);
            request.addProperty("No_Female", ISA_jal_sahiya_girl_weg_web);
            request.addProperty("Pad_Availability", ISA_pod_use_week_web);
            request.addProperty("cloth_Uses", ISA_pod_use_washing_cloth_web);
            request.addProperty("Mahawari_knowledge", ISA_mahawari_knowledge_week_web);
            request.addProperty("Mahawari_Necessary", ISA_pod_necessary_week_web);
            request.addProperty("mahawari_sankarman", ISA_pod_disable_girl_family_week_web);
            request.addProperty("mahawari_meeting", ISA_meeting_womeneque_bol_week_web);
            request.addProperty("safe_Disposal", ISA_proper_disposal_week_web);
            request.addProperty("safe_Disposal_Type", ISA_allertive_method_week_web);
            request.addProperty("GPDP", ISA_GPDP_available_week_web);
            request.addProperty("GPDP_Need", ISA_GPDP_accessiblity_week_web);
            // Mob_No is the last key and carries the caller's mobile number string.
            request.addProperty("Mob_No", ISA_mobile_no_weg_web);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                result1 = "10";
            } catch (XmlPullParserException e) {
                result1 = "20";
            }

        } catch (Exception e) {

        }
        return result1;
    }

    // Resolve Grivance

    public static String Resolve_Grevance_Data(String  json_resolve_grivance) {
        // Resolves grievances from one jsonData string through Grievance_Resolve_Json. Like the
        // performance uploads, it reports failures by exception message.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        // Built by joining the namespace and the operation name instead of taken from a constant.
        // The result has the same shape as the literal actions: namespace, then name.
        final String SOAP_ACTION = NAMESPACE + METHOD_Resolve_Grevance_Data;
        final String METHOD_NAME = METHOD_Resolve_Grevance_Data;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("jsonData",  json_resolve_grivance);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                // Returns the exception message rather than "10"; it may be null.
                result1 = e.getMessage();
            } catch (XmlPullParserException e) {
                result1 = e.getMessage();
            }

        } catch (Exception e) {

        }
        return result1;
    }

    // Handup pump complain by Citizen

    public static String Citizen_handpump_complain_Data(String  json_handpump_complain_citizen)
    {
        // Files citizen hand-pump complaints from one jsonData string through
        // Insert_Handpump_Complain_by_Citizen, reporting failures as exception messages.
        String result1 = null;
        final String NAMESPACE = "https://water-portal.example/";
        final String URL = URL_service;
        final String SOAP_ACTION = Soap_Handpump_Complain_by_Citizen;
        final String METHOD_NAME = METHOD_Handpump_Complain_by_Citizen;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("jsonData",  json_handpump_complain_citizen);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            httpTransport.debug = true;
            try {
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                result1 = result.toString();
                Log.i("response", result1);
            } catch (IOException e) {
                // The message replaces the numeric code, so callers see null when the exception
                // carries none.
                result1 = e.getMessage();
            } catch (XmlPullParserException e) {
                result1 = e.getMessage();
            }

        } catch (Exception e) {

        }
        return result1;
    }

}
