// Stand-in for Coil's request handle: dispose() cancels, nothing is set afterwards.
package coil.request;

public final class RequestDisposable {
    private volatile boolean disposed;

    public void dispose() { disposed = true; }

    public boolean isDisposed() { return disposed; }
}
