package core.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CommandTest {

    /** A command of its own thread that keeps the new value it ran with. */
    static class Probe extends Command {
        Object newValue;
        final CountDownLatch done = new CountDownLatch(1);

        public boolean isRunnable() {
            return true;
        }

        public void execute() {
            newValue = getValue(NEW_PROPERTY_VALUE);
            done.countDown();
        }
    }

    @Test
    public void aPropertyChangeNamedAfterTheCommandRunsItWithTheNewValue() throws Exception {
        Probe probe = new Probe();
        // a name equal to the class name, but built at run time
        String name = new StringBuffer(Probe.class.getName()).toString();
        probe.propertyChange(new PropertyChangeEvent(this, name, "old", "new"));
        assertTrue(probe.done.await(10, TimeUnit.SECONDS));
        assertEquals("new", probe.newValue);
    }
}
