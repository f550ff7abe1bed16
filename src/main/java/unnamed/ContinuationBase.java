/*
 * A continuation frame: invokeSuspend resumes it with a result; completion is the frame that
 * called it, which continues when this one is done.
 */
package unnamed;

public abstract class ContinuationBase implements ContinuationHandle {
    public final ContinuationBase completion;

    public ContinuationBase(ContinuationBase completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
