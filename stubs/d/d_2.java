// Stand-in for the image loader library's loader: placeholder at once, fetch and decode on a
// background thread, bitmap (or error image) set on the main thread unless cancelled.
package d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;
import d.o.b_2;
import d.o.h_2;
import d.o.i_2;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class d_2 {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService pool = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    private final LruCache<String, Bitmap> cache = new LruCache<>(30);
    private final Map<ImageView, i_2> current = new WeakHashMap<>();

    d_2() { }

    /** The defaults handed to a request builder: the default cache policy. */
    public b_2 a() { return b_2.ENABLED; }

    public i_2 b(h_2 r) {
        i_2 job = new i_2();
        String key = r.data == null ? null : r.data.toString();
        boolean useCache = r.policy == b_2.ENABLED && key != null;
        onMain(() -> {
            if (job.isCancelled()) return;
            synchronized (current) {
                i_2 old = current.put(r.target, job);
                if (old != null) old.e();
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
                    if (job.isCancelled()) return;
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
