/*
 * Base URL and container identifier, which also appears inside RequestAPI's path.
 */
package com.teltalix.bedtimestoriesand.RetrofitApiCall;

class Services {
    public static String SERVER_URL = "https://api.apple-cloudkit.com/";
    public static String appContainerIdentifier = "iCloud.com.BedTimeStories.app";
}
