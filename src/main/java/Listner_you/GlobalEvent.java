package Listner_you;

import Events.Event;

import Interfaces.EventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus: handlers are registered under a tag and called with every object posted
 * under it.
 */
public class GlobalEvent {
    List<Listner> listners = new ArrayList<>();

    public Listner addEventListner(String tag, EventHandler handler) {
        Listner l = new Listner(tag, handler);
        listners.add(l);
        return l;
    }

    public void removeEventListner(Listner l) {
        listners.remove(l);
    }

    public void myCallback(Object obj, String tag) {
        Event event = new Event(obj);
        // Handlers may add or remove listeners while being called, so a copy is walked, and a
        // listener removed meanwhile is skipped.
        for (Listner l : new ArrayList<>(listners)) {
            if (l.tag.equals(tag) && listners.contains(l)) {
                l.handler.callback(event);
            }
        }
    }
}
