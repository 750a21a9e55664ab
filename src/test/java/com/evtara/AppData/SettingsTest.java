/*
 * Checks that creating the application applies both server replies to MAConst, and that a reply
 * missing keys keeps the old values.
 */
package com.evtara.AppData;

import com.evtara.AppRun;
import com.evtara.MAConst;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * With lazy loading the application is created only at the first getApplication call, so its
 * requests start after the field is cleared.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest extends AppRun {

    @Test
    public void appLoadsAdSettingsAndGrid() throws Exception {
        MAConst.ad_inter3 = "";
        RuntimeEnvironment.getApplication();
        waitUntil(() -> MAConst.gridModels.size() == 3 && "inter-3".equals(MAConst.ad_inter3));
        assertEquals("banner-1", MAConst.ad_banner1);
        assertEquals("Score Book", MAConst.gridModels.get(0).getAname());
        assertEquals("com.example.scorebook", MAConst.gridModels.get(0).getApackageName());
        assertEquals(base + "/img/lineup.png", MAConst.gridModels.get(0).getAicon());
    }

    @Test
    public void missingKeyKeepsItsValue() throws Exception {
        // MAConst is static and shared across tests, so a marker value that survives proves the
        // absent key changed nothing.
        MAConst.ad_banner2 = "kept";
        LMatch.setAdSettings("{\"isadd\": \"admob\", \"isAdFirst\": false}");
        assertEquals("admob", MAConst.isadd);
        assertFalse(MAConst.isAdFirst);
        assertEquals("kept", MAConst.ad_banner2);
    }
}
