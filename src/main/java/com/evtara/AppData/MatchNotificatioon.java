/*
 * Lazily created single instance wrapping the first context it is given, used to reach the system
 * NotificationManager and cancel notifications by id.
 */
package com.evtara.AppData;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

public class MatchNotificatioon extends ContextWrapper {

    private static MatchNotificatioon matchNotificatioon;
    private NotificationManager manager;

    private MatchNotificatioon(Context base) {
        super(base);
    }

    public void cancelNotification(int id) {
        getManager().cancel(id);
    }

    public NotificationManager getManager() {
        // The service is looked up on first use and reused after.
        if(manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Later calls return the first instance, whatever context they pass.
     */
    public static MatchNotificatioon getHelper(Context context) {
        if(matchNotificatioon == null) {
            matchNotificatioon = new MatchNotificatioon(context);
        }
        return matchNotificatioon;
    }
}
