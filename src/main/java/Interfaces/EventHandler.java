package Interfaces;

import Events.Event;

/**
 * Called by the global event bus for each event posted under the tag it was registered with.
 */
public interface EventHandler {
    void callback(Event event);
}
