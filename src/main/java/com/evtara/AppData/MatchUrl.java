package com.evtara.AppData;

public class MatchUrl {

    /**
     * Base address of the match feed; public and not final, so any class can reassign it.
     */
    public static String B_URL = "http://matchfeed.example";

   
}
