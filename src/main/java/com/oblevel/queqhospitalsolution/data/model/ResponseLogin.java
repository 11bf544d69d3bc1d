/*
 * Models the login reply as Gson reads it, with each public field bound to its JSON key. It also
 * holds a set of string key names and the code that return_code is compared against. Gson finds no
 * no-argument constructor here, so it creates the object without running the constructor below.
 * Only keys present in the JSON set fields, and the rest keep Java defaults.
 */
package com.oblevel.queqhospitalsolution.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseLogin {

    public static String LOGIN_RETURN_CODE_KEY = "LOGIN_RETURN_CODE_KEY";
    public static String LOGIN_RETURN_MESSAGE_KEY = "LOGIN_RETURN_MESSAGE_KEY";
    public static String USER_NAME_LOGIN_KEY = "USER_NAME_LOGIN_KEY";
    public static String Login_HOSPITAL_NAME_KEY = "LOGIN_HOSPITAL_NAME_KEY";
    public static String Login_STATION_NAME_KEY = "LOGIN_STATION_NAME_KEY";
    public static String Login_ROOM_NAME_KEY = "LOGIN_ROOM_NAME_KEY";
    public static String Login_USER_NAME_KEY = "LOGIN_USER_NAME_KEY";
    public static String Login_USER_TOKEN_KEY = "LOGIN_USER_TOKEN_KEY";
    public static String Login_HOSPITAL_LOGO_KEY = "LOGIN_HOSPITAL_LOGO_KEY";
    public static String Login_RECEIPT_AMOUNT_KEY = "LOGIN_RECEIPT_AMOUNT_KEY";
    public static String Login_QUEUE_NUMBER_TYPE_KEY = "LOGIN_QUEUE_NUMBER_TYPE_KEY";
    public static String LOGIN_ZONE_LINKS_KEY = "LOGIN_ZONE_LINKS_KEY";
    public static String LOGIN_ZONE_LINKS_KEY_API = "LOGIN_ZONE_LINKS_KEY_API";
    public static String LOGIN_LANG_KEY = "LOGIN_LANG_KEY";
    public static String LOGIN_PARAMETER_KEY = "LOGIN_PARAMETER_KEY";
    /**
     * Compared as a string, so leading zeros count: "0000" matches only itself, not "0".
     * SUCCESS_CODE.equals(return_code) gives false instead of throwing when return_code is null.
     */
    public static final String SUCCESS_CODE = "0000";

    @SerializedName("return_code")
    public String return_code;

    @SerializedName("return_message")
    public String return_message;

    @SerializedName("user_name")
    public String user_name;

    @SerializedName("hospital_name")
    public String hospital_name;

    @SerializedName("station_name")
    public String station_name;

    @SerializedName("room_name")
    public String room_name;

    @SerializedName("user_token")
    public String user_token;

    @SerializedName("hospital_logo")
    public String hospital_logo;

    @SerializedName("parameter")
    public String parameter;

    /**
     * receipt_amount and queue_number_type are primitive ints. A key missing from the JSON leaves
     * 0, which cannot be told apart from a 0 that was actually sent.
     */
    @SerializedName("receipt_amount")
    public int receipt_amount;

    @SerializedName("queue_number_type")
    public int queue_number_type;

    @SerializedName("zone_links")
    public String zone_links;

    @SerializedName("zone_links_api")
    public String zone_links_api;

    @SerializedName("lang")
    public String lang;

    public String userNameLogin;

    public ResponseLogin(String return_code, String return_message, String user_name, String hospital_name, String station_name, String room_name, String user_token, String hospital_logo, String parameter, int receipt_amount, int queue_number_type, String zone_links, String zone_links_api, String lang) {
        this.return_code = return_code;
        this.return_message = return_message;
        this.user_name = user_name;
        this.hospital_name = hospital_name;
        this.station_name = station_name;
        this.room_name = room_name;
        this.user_token = user_token;
        this.hospital_logo = hospital_logo;
        this.parameter = parameter;
        this.receipt_amount = receipt_amount;
        this.queue_number_type = queue_number_type;
        this.zone_links = zone_links;
        this.zone_links_api = zone_links_api;
        this.lang = lang;
    }

    /**
     * Leaves out parameter and userNameLogin. The two int fields are quoted like strings, for
     * example receipt_amount='2'.
     */
    @Override
    public String toString() {
        return "ResponseLogin{" +
                "return_code='" + return_code + '\'' +
                ", return_message='" + return_message + '\'' +
                ", user_name='" + user_name + '\'' +
                ", hospital_name='" + hospital_name + '\'' +
                ", station_name='" + station_name + '\'' +
                ", room_name='" + room_name + '\'' +
                ", user_token='" + user_token + '\'' +
                ", hospital_logo='" + hospital_logo + '\'' +
                ", receipt_amount='" + receipt_amount + '\'' +
                ", queue_number_type='" + queue_number_type + '\'' +
                ", zone_links='" + zone_links + '\'' +
                ", zone_links_api='" + zone_links_api +
                '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
