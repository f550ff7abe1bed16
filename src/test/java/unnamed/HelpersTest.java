/*
 * Robolectric unit tests that each build one small helper directly and check its returned values,
 * identities or thrown exceptions. The tests share no state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.WindowInsets;

import java.util.List;
import java.util.concurrent.CancellationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void appComponentsReadsTheStoreOnEachCall() {
        UserPreferences store = new UserPreferences();
        AppComponents components = new AppComponents(null, store, new ReminderScheduler());
        // The value is set after construction, so the assert shows that getLastUpdated reads the
        // store on each call rather than a value captured when the object was built.
        store.lastUpdated = 1_700_000_000_000L;
        assertEquals(1_700_000_000_000L, components.getLastUpdated());
    }

    @Test
    public void byteUtilLoadsAndChecks() {
        assertEquals(0, ByteUtil.EMPTY_BYTES.length);
        // Both 32-bit halves of 0x100000001 are 1, so folding the halves together with XOR gives
        // the expected 0.
        assertEquals(0, ByteUtil.hashLong(0x100000001L));
        assertEquals("gone", assertThrows(NullPointerException.class, () -> ByteUtil.checkNotNull(null, "gone")).getMessage());
    }

    @Test
    public void continuationsResumeAndCancel() {
        RunnerContinuation frame = new RunnerContinuation(new ContinuationRunner(), null);
        assertEquals("done", frame.invokeSuspend("done"));
        // With a null cause and the flag set to true, the state creates its own
        // CancellationException whose message names the frame.
        CancelledContinuationState cancelled = new CancelledContinuationState(frame, null, true);
        assertTrue(cancelled.cause instanceof CancellationException);
        assertEquals("Continuation " + frame + " was cancelled normally", cancelled.cause.getMessage());
        IllegalStateException cause = new IllegalStateException();
        // An explicit cause is kept as the same instance.
        assertSame(cause, new CancelledContinuationState(frame, cause, false).cause);
    }

    @Test
    public void slotArrayGrowsAtLeastDoubling() {
        ConcurrentSlotArray slots = new ConcurrentSlotArray(4);
        SlotValue value = new SlotValue() {};
        // Index 5 does not fit a capacity of 4, so the array doubles to 8.
        slots.putSlot(5, value);
        assertEquals(8, slots.size());
        assertSame(value, slots.getSlot(5));
        assertNull(slots.getSlot(100));
        // Index 20 needs 21 slots, which is more than doubling 8 gives, so the size becomes
        // exactly 21 and slot 5 keeps its value.
        slots.putSlot(20, value);
        assertEquals(21, slots.size());
        assertSame(value, slots.getSlot(5));
    }

    @Test
    public void classReferencesAndLists() {
        assertEquals(new JavaClassReference(String.class), new JavaClassReference(String.class));
        assertFalse(new JavaClassReference(String.class).equals(new JavaClassReference(Integer.class)));
        assertEquals("class java.lang.String (Kotlin reflection is not available)", new JavaClassReference(String.class).toString());
        // Calling listOf with no arguments returns the shared empty singleton instead of a new
        // list.
        assertSame(EmptyImmutableList.INSTANCE, ListFactory.listOf());
        assertEquals(List.of("a", "b"), ListFactory.listOf("a", "b"));
    }

    @Test
    public void syntheticPropertyHasNoReflection() {
        SyntheticPropertyReference property = new SyntheticPropertyReference(null, String.class, "length", "getLength()I");
        assertThrows(ReflectionNotFoundException.class, () -> property.getValue("abc"));
        // The synthetic flag is set straight on the field, after which the support check throws.
        property.synthetic = true;
        assertThrows(UnsupportedOperationException.class, property::checkReflectionSupported);
    }

    @Test
    public void typefaceFromOneFamily() throws Exception {
        TypefaceCreator creator = new TypefaceCreator();
        // The family instance comes from its public no-argument constructor.
        assertNotNull(creator.createTypeface(creator.familyClass.getConstructor().newInstance()));
    }

    @Test
    public void insetsVisibilityFromPlatformTypes() {
        WindowInsets insets = new WindowInsets.Builder().setVisible(WindowInsets.Type.statusBars(), false)
                .setVisible(WindowInsets.Type.ime(), true).build();
        // The impl is given the platform insets built above, and the checks below read visibility
        // through integer type masks.
        WindowInsetsImplApi30 impl = new WindowInsetsImplApi30(null, insets);
        assertFalse(impl.isTypeVisible(1));
        assertTrue(impl.isTypeVisible(8));
        // The consumed wrapper holds the platform's CONSUMED instance itself, not a copy.
        assertSame(WindowInsets.CONSUMED, WindowInsetsWrapper.consumed);
    }
}
