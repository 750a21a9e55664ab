/*
 * Stand-in for the OneSignal push SDK, which no registry here serves. It holds only the start-up
 * chain that the splash calls, keeps the chosen options and reaches no push service.
 */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        private boolean unsubscribeWhenDisabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            this.unsubscribeWhenDisabled = set;
            return this;
        }

        public void init() {
            Log.i("OneSignal", "push not started (stand-in) for " + context.getPackageName()
                    + ", display " + displayOption + ", unsubscribe " + unsubscribeWhenDisabled);
        }
    }
}
