/*
 * The reply to one channel call, handed in by the engine that sent it.
 */
package unnamed;

public interface MethodResult {
    void success(Object result);

    void notImplemented();
}
