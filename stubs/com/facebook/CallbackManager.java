// Stand-in for the Facebook SDK's CallbackManager: routes an activity result to the callback of the dialog that asked
// for it, by request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

    /** True when the result belonged to a registered dialog. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Registers what runs for a request code's result. */
    void registerCallback(int requestCode, ResultHandler handler);

    interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                private final Map<Integer, ResultHandler> handlers = new HashMap<>();

                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    ResultHandler handler = handlers.get(requestCode);
                    if (handler == null) {
                        return false;
                    }
                    handler.onActivityResult(resultCode, data);
                    return true;
                }

                @Override
                public void registerCallback(int requestCode, ResultHandler handler) {
                    handlers.put(requestCode, handler);
                }
            };
        }
    }
}
