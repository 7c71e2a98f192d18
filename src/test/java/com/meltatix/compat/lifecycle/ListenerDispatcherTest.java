/*
 * Builds a dispatcher over a single anonymous listener that overrides only the login and logout
 * callbacks. Both calls are made on the dispatcher, and the listener must see each once, in the
 * same order. Extending LifecycleListenerAdapter lets the listener leave the other callbacks
 * alone.
 */
package com.meltatix.compat.lifecycle;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The dispatcher hands each lifecycle event to the listeners of its list.
 */
public class ListenerDispatcherTest {

    @Test
    public void eventsReachTheListeners() {
        List<String> events = new ArrayList<>();
        LifecycleListenerAdapter listener = new LifecycleListenerAdapter() {
            @Override
            public void onLoginSuccess() {
                events.add("login");
            }

            @Override
            public void onLogout() {
                events.add("logout");
            }
        };
        ListenerDispatcher dispatcher = new ListenerDispatcher(Collections.singletonList(listener));
        dispatcher.onLoginSuccess();
        dispatcher.onLogout();
        assertEquals(Arrays.asList("login", "logout"), events);
    }
}
