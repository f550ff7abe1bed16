/*
 * A reference to a property: its receiver, owner class, name and signature. compute asks
 * getReflected once and keeps what it gives; synthetic marks a synthetic Java property.
 */
package unnamed;

public abstract class PropertyRefBase implements ReflectedCallable {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public boolean synthetic;
    private ReflectedCallable reflected;

    public PropertyRefBase(Object receiver, Class owner, String name, String signature) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    public abstract ReflectedCallable getReflected();

    public ReflectedCallable compute() {
        if (reflected == null) reflected = getReflected();
        return reflected;
    }
}
