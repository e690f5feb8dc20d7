/*
 * Robolectric tests of Globals: removing listeners from the shared bus, one during a post, and
 * falling back to a default color.
 */
package Classes;

import static org.junit.Assert.assertEquals;

import Listner_you.GlobalEvent;
import Listner_you.Listner;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {
    /**
     * This is the app-wide static bus. Each test uses its own tags, so only the listeners a test
     * registers match its posts.
     */
    GlobalEvent bus = Globals.getGlobalEvent();
    List<Object> received = new ArrayList<>();

    @Test
    public void aRemovedListenerGetsNoMoreEvents() {
        Listner l = bus.addEventListner("t1", event -> received.add(event.obj));
        bus.myCallback("a", "t1");
        bus.myCallback("other tag", "t2");
        bus.removeEventListner(l);
        bus.myCallback("b", "t1");
        assertEquals(List.of("a"), received);
    }

    @Test
    public void aHandlerMayUnregisterItselfDuringAPost() {
        // The one-slot array lets the lambda reach its own registration and remove it.
        Listner[] self = new Listner[1];
        self[0] = bus.addEventListner("t3", event -> {
            received.add("once " + event.obj);
            bus.removeEventListner(self[0]);
        });
        bus.addEventListner("t3", event -> received.add("always " + event.obj));
        bus.myCallback(1, "t3");
        bus.myCallback(2, "t3");
        // Post 1 walks a copy holding both listeners. The first adds "once 1" and removes itself,
        // and the second adds "always 1". Post 2 finds only the second listener.
        assertEquals(List.of("once 1", "always 1", "always 2"), received);
    }

    @Test
    public void aMissingOrBadColourFallsBackToTheDefault() {
        assertEquals(Color.RED, Globals.getColorOrGetDefault("#ff0000", "#00ff00"));
        // Parsing null throws, so the default, green, is returned.
        assertEquals(Color.GREEN, Globals.getColorOrGetDefault(null, "#00ff00"));
        assertEquals(Color.GREEN, Globals.getColorOrGetDefault("not a colour", "#00ff00"));
    }
}
