/*
 * Two fragment types register themselves with an event bus while resumed and unregister on pause.
 * One extends the support library fragment and the other the platform fragment. Both look up the
 * bus through the static factory's holder. So factory and its holder must be assigned before
 * either fragment is created or resumed, or the lookup throws a NullPointerException.
 */
package com.jd.un.push.eventbus.util;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Bundle;

import com.jd.un.push.eventbus.EventBus2;

public class ErrorDialogManager {
    public static ErrorDialogFactory<?> factory;

    public static class SupportManagerFragment extends androidx.fragment.app.Fragment {
        private EventBus2 eventBus;
        private boolean skipResume;

        public SupportManagerFragment() {
        }

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The bus is registered here and skipResume is set, so the onResume that directly
            // follows onCreate does not register a second time.
            this.eventBus = ErrorDialogManager.factory.holder.getEventBus();
            this.eventBus.register(this);
            this.skipResume = true;
        }

        public void onResume() {
            super.onResume();
            if (this.skipResume) {
                this.skipResume = false;
            } else {
                // Later resumes fetch the bus again because onPause unregistered it, and the
                // provider may now return a different bus.
                this.eventBus = ErrorDialogManager.factory.holder.getEventBus();
                this.eventBus.register(this);
            }

        }

        public void onPause() {
            this.eventBus.unregister(this);
            super.onPause();
        }
    }

    @TargetApi(11)
    public static class HoneycombManagerFragment extends Fragment {
        private EventBus2 eventBus;

        public HoneycombManagerFragment() {
        }

        /**
         * This variant has no onCreate registration, so every resume performs the lookup and
         * registration.
         */
        public void onResume() {
            super.onResume();
            this.eventBus = ErrorDialogManager.factory.holder.getEventBus();
            this.eventBus.register(this);
        }

        public void onPause() {
            this.eventBus.unregister(this);
            super.onPause();
        }
    }
}
