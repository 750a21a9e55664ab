/*
 * Plain data holder for three strings, exposed through getter and setter pairs named for an app's
 * package name, icon and name; no value is checked, so any may stay null.
 */
package com.evtara.AppData;

public class GridModel {

    String japppk;
    String jappic;
    String jappn;

    public String getApackageName() {
        return japppk;
    }

    public void setApackageName(String japppk) {
        this.japppk = japppk;
    }

    public String getAicon() {
        return jappic;
    }

    public void setAicon(String jappic) {
        this.jappic = jappic;
    }

    public String getAname() {
        return jappn;
    }

    public void setAname(String jappn) {
        this.jappn = jappn;
    }
}
