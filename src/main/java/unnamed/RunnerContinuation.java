/*
 * Continuation frame for a ContinuationRunner: resuming stores the result, sets the top bit of
 * resultFlags and hands this frame back to the owner's run method.
 */
package unnamed;

public final class RunnerContinuation extends ContinuationBase {
    public final ContinuationRunner owner;
    public Object result;
    public int resultFlags;
    public int label;
    public RunnerContinuation(final ContinuationRunner owner, final ContinuationBase base) {
        super(base);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resultFlags |= 0x80000000;
        return owner.run(this);
    }
}
