/*
 * Index-addressed slots in an atomic array that grows on demand; reads beyond the current length
 * return null instead of throwing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ConcurrentSlotArray {
    private volatile AtomicReferenceArray<Object> array;

    public ConcurrentSlotArray(int size) {
        this.array = new AtomicReferenceArray<>(size);
    }

    public final int size() {
        return array.length();
    }

    public final Object getSlot(int index) {
        AtomicReferenceArray<Object> current = array;
        if (index < current.length()) return current.get(index);
        return null;
    }

    public final void putSlot(int index, SlotValue value) {
        AtomicReferenceArray<Object> current = array;
        int currentSize = current.length();
        if (index < currentSize) current.set(index, value);
        else {
            // Growth at least doubles: size 4 with index 5 grows to max(6, 8) = 8, while index 20
            // grows to 21; an empty array grows to index + 1.
            int newSize = Math.max(index + 1, 2 * currentSize);
            AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<>(newSize);
            for (int i = 0; i < currentSize; i++) newArray.set(i, current.get(i));
            newArray.set(index, value);
            array = newArray;
        }
    }
}
