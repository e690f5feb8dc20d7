package Events;

/**
 * One posted event; obj is the object that was posted.
 */
public class Event1 {
    public Object obj;

    public Event1(Object obj) {
        this.obj = obj;
    }
}
