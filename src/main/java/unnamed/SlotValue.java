/*
 * A value kept in a ConcurrentSlotArray slot.
 */
package unnamed;

public interface SlotValue {
}
