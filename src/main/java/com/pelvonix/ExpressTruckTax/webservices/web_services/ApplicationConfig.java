package com.pelvonix.ExpressTruckTax.webservices.web_services;

/**
 * Request methods passed to HeaderUtils, and the name of the setting that points the app at its
 * server. No server address is written here: the address comes from the Java system property
 * named by SERVER_URL_PROPERTY (e.g. -Dexpresstrucktax.server=http://host:port), read by Singleton.
 */
public class ApplicationConfig {

    public static final String POST_METHOD = "POST";

    public static final String GET_METHOD = "GET";

    /**
     * When this system property is set, every request goes to its scheme, host and port, keeping
     * its own path and query. When it is not set, the URLs go as written in ApiInterface.
     */
    public static final String SERVER_URL_PROPERTY = "expresstrucktax.server";
}
