// Stand-in for the Facebook SDK: routes activity results to the callbacks registered for their request codes.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The public SDK interface declares only onActivityResult; this stub adds registration, and a
     * second handler for one request code replaces the first.
     */
    void registerCallback(int requestCode, ResultHandler handler);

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
