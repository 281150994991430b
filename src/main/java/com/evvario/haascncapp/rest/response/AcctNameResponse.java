/*
 * Maps a SOAP envelope that carries an account header reply onto plain Java objects with Simple
 * XML. The outer class only finds the reply element inside the envelope body, and the nested
 * AcctNameBody holds its fields. Callers call getBody() and then the body's getters. Because the
 * root is non-strict, elements in the envelope that are not mapped here are skipped and do not
 * fail the parse.
 */
package com.evvario.haascncapp.rest.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Envelope", strict = false)
@Element(name = "SOAP-ENV:Body")
public class AcctNameResponse {

    /**
     * The reply element is looked up under the SOAP-ENV:Body path and is required by default, so
     * an envelope without it makes deserialization throw instead of leaving body null.
     */
    @Path("SOAP-ENV:Body")
    @Element(name = "ZHMTC_GET_ACCT_HEADER_DATA.Response")
    public AcctNameBody body;

    public AcctNameBody getBody() {
        return body;
    }

    public void setBody(AcctNameBody body) {
        this.body = body;
    }

    public static class AcctNameBody {
        /**
         * ADMIN_FLAG is the only required element in the body, and it is parsed as an int, so a
         * missing or non-numeric value fails the whole parse.
         */
        @Element(name = "ADMIN_FLAG")
        public int adminFlag;
        /**
         * Every other element in the body is optional, and a missing one leaves its field null.
         */
        @Element(name = "CONTACT_NAME", required = false)
        public String contactName;
        @Element(name = "COUNTRY", required = false)
        public String country;
        @Element(name = "END_CUSTOMER_NAME", required = false)
        public String endCustomerName;
        @Element(name = "END_CUSTOMER_NUMBER", required = false)
        public String endCustomerNumber;
        @Element(name = "ET_RETURN", required = false)
        public String etReturn;
        @Element(name = "EXP_SMS_LONG_NUM", required = false)
        public String expSms;
        @Element(name = "EXP_SMS_STATUS", required = false)
        public String expSmsStatus;
        /**
         * Kept as text here, unlike the int-typed SMS_VERIF_STATUS in
         * NotificationDataResponse.NotifData.
         */
        @Element(name = "SMS_VERIF_STATUS", required = false)
        public String smsVerifStatus;

        public int getAdminFlag() {
            return adminFlag;
        }

        public void setAdminFlag(int adminFlag) {
            this.adminFlag = adminFlag;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getEndCustomerName() {
            return endCustomerName;
        }

        public void setEndCustomerName(String endCustomerName) {
            this.endCustomerName = endCustomerName;
        }

        public String getEndCustomerNumber() {
            return endCustomerNumber;
        }

        public void setEndCustomerNumber(String endCustomerNumber) {
            this.endCustomerNumber = endCustomerNumber;
        }

        public String getEtReturn() {
            return etReturn;
        }

        public void setEtReturn(String etReturn) {
            this.etReturn = etReturn;
        }

        public String getExpSms() {
            return expSms;
        }

        public void setExpSms(String expSms) {
            this.expSms = expSms;
        }

        public String getExpSmsStatus() {
            return expSmsStatus;
        }

        public void setExpSmsStatus(String expSmsStatus) {
            this.expSmsStatus = expSmsStatus;
        }

        public String getSmsVerifStatus() {
            return smsVerifStatus;
        }

        public void setSmsVerifStatus(String smsVerifStatus) {
            this.smsVerifStatus = smsVerifStatus;
        }
    }
}
