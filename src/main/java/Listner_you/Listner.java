package Listner_you;

import Interfaces.EventHandler;

/**
 * One registration on the event bus: the handler called for events posted under tag.
 */
public class Listner {
    public String tag;
    public EventHandler handler;

    public Listner(String tag, EventHandler handler) {
        this.tag = tag;
        this.handler = handler;
    }
}
