// Stand-in for the image loader library's entry point: b() gives the shared loader.
package d;

public final class a {
    private static final d_2 LOADER = new d_2();

    public static d_2 b() { return LOADER; }
}
