package Listner_you;

import Interfaces.EventHandler_yo;

/**
 * One registration on the event bus: the handler called for events posted under tag.
 */
public class Listner {
    public String tag;
    public EventHandler_yo handler;

    public Listner(String tag, EventHandler_yo handler) {
        this.tag = tag;
        this.handler = handler;
    }
}
