/*
 * Carries the login fields as public values. staff_type is not a constructor parameter; it is set
 * to 42 for every request. The constructor takes password before lang.
 */
package com.oblevel.queqhospitalsolution.data.model;

public class RequestLogin {

    public String station_code;
    public String login_name;
    public int staff_type;
    public String password;
    public String lang;

    public RequestLogin(String station_code, String login_name, String password, String lang) {
        this.station_code = station_code;
        this.login_name = login_name;
        staff_type = 42;
        this.password = password;
        this.lang = lang;
    }
}
