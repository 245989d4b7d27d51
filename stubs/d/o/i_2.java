// Stand-in for the image loader library's request handle: e() cancels, nothing is set afterwards.
package d.o;

public final class i_2 {
    private volatile boolean cancelled;

    public void e() { cancelled = true; }

    public boolean isCancelled() { return cancelled; }
}
