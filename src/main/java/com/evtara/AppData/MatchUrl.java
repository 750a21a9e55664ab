package com.evtara.AppData;

public class MatchUrl {

    /**
     * Base address of the match feed; public and not final, so any class can reassign it.
     */
    public static String B_URL = "http://matchfeed.example";

    /**
     * Address of the privacy page that the splash shows on first run.
     */
    public static String PRIVACY_URL = "https://www.blogger.com/feeds/541163826670451129/pages/default/3647535833118854031?alt=json";

   
}
