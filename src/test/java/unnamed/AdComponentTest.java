/*
 * Builds AdComponent from hand-made modules and checks its accessors and its wiring by reading
 * providers from the positional inputs arrays. The provider lookups rely on input indexes, so
 * reordering constructor arguments breaks these tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdComponentTest {
    private AdModule adModule;
    private AdComponent component;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Runs each task at once on the calling thread.
        Executor executor = Runnable::run;
        adModule = new AdModule(context, executor);
        component = new AdComponent(new AppModule(context, executor), adModule, new AdSignalsProvider(), new AdRequestConfig(new View(context)), new AdComponentParams());
    }

    @Test
    public void accessorsReturnTheirParts() {
        assertNotNull(component.viewSignals());
        assertNotNull(component.standardParts());
        assertNotNull(component.extendedParts());
        assertNotNull(component.controller());
        assertNotNull(component.outputs());
        assertNotNull(component.lifecycle());
        // These two accessors must return the same instance on every call. The others only need to
        // return something.
        assertSame(component.mediaSignals(), component.mediaSignals());
        assertSame(component.sources(), component.sources());
    }

    @Test
    public void setBuilderGivesEveryContribution() {
        // Input 0 of the media-signals part provides a set that must hold both overlay listener
        // sets, five elements in all.
        Set<?> signals = (Set<?>) ((InstanceProvider) component.mediaSignals().inputs[0]).get();
        assertTrue(signals.containsAll((Set<?>) AdModule.overlayListeners(adModule).get()));
        assertTrue(signals.containsAll((Set<?>) AdModule.overlayExtraListeners(adModule).get()));
        // plus the holder, the signals listener set's one element and the native signals
        assertEquals(5, signals.size());
    }

    @Test
    public void controllerGetsTheDelegatesProduct() {
        // Input 8 of the controller provides a part whose input 3 must be the batch-signals
        // factory.
        InstanceProvider adGroupSignals = (InstanceProvider) component.controller().inputs[8];
        assertTrue(((AdPart) adGroupSignals.get()).inputs[3] instanceof AdBatchSignalsFactory);
    }
}
