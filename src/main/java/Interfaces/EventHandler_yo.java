package Interfaces;

import Events.Event1;

/**
 * Called by the global event bus for each event posted under the tag it was registered with.
 */
public interface EventHandler_yo {
    void callback(Event1 event);
}
