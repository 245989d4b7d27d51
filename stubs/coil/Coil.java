// Stand-in for Coil's entry point: loader() gives the shared image loader.
package coil;

public final class Coil {
    private static final ImageLoader LOADER = new ImageLoader();

    public static ImageLoader loader() { return LOADER; }
}
