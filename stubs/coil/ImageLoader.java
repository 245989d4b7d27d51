// Stand-in for Coil's image loader: placeholder at once, fetch and decode on a background thread,
// bitmap (or error image) set on the main thread unless disposed.
package coil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;
import coil.request.CachePolicy;
import coil.request.LoadRequest;
import coil.request.RequestDisposable;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thirty bitmaps are cached by count and decoded at full size here, while Coil sizes its memory
 * cache in bytes and downsamples to the target. Only file paths and http or https URLs load.
 */
public final class ImageLoader {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService pool = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    private final LruCache<String, Bitmap> cache = new LruCache<>(30);
    private final Map<ImageView, RequestDisposable> current = new WeakHashMap<>();

    ImageLoader() { }

    /** The defaults handed to a request builder: the default cache policy. */
    public CachePolicy getDefaults() { return CachePolicy.ENABLED; }

    public RequestDisposable load(LoadRequest r) {
        RequestDisposable job = new RequestDisposable();
        String key = r.data == null ? null : r.data.toString();
        boolean useCache = r.policy == CachePolicy.ENABLED && key != null;
        onMain(() -> {
            if (job.isDisposed()) return;
            synchronized (current) {
                RequestDisposable old = current.put(r.target, job);
                if (old != null) old.dispose();
            }
            Bitmap hit = useCache ? cache.get(key) : null;
            if (hit != null) {
                r.target.setImageBitmap(hit);
                return;
            }
            if (r.placeholder != 0) r.target.setImageResource(r.placeholder);
            pool.execute(() -> {
                Bitmap bm = null;
                try {
                    if (key != null) bm = load(key);
                } catch (Exception ignored) {
                }
                Bitmap done = bm;
                if (done != null && useCache) cache.put(key, done);
                main.post(() -> {
                    if (job.isDisposed()) return;
                    if (done != null) r.target.setImageBitmap(done);
                    else if (r.error != 0) r.target.setImageResource(r.error);
                });
            });
        });
        return job;
    }

    private void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run(); else main.post(task);
    }

    private static Bitmap load(String src) throws Exception {
        if (!src.startsWith("http://") && !src.startsWith("https://")) return BitmapFactory.decodeFile(src);
        // Each fetch goes to the network; Coil would also check its disk cache.
        HttpURLConnection c = (HttpURLConnection) new URL(src).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        try (InputStream in = c.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } finally {
            c.disconnect();
        }
    }
}
