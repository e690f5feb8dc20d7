package Events;

/**
 * One posted event; obj is the object that was posted.
 */
public class Event {
    public Object obj;

    public Event(Object obj) {
        this.obj = obj;
    }
}
