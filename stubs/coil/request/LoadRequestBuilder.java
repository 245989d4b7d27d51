// Stand-in for Coil's request builder: data (URL or file path), target, placeholder, error, memory cache policy.
package coil.request;

import android.content.Context;
import android.widget.ImageView;

public final class LoadRequestBuilder {
    private Object data;
    private ImageView target;
    private int placeholder, error;
    private CachePolicy policy;

    /** defaults: the loader's default cache policy (ImageLoader.getDefaults()). */
    public LoadRequestBuilder(Context context, CachePolicy defaults) { policy = defaults; }

    public LoadRequestBuilder data(Object data) { this.data = data; return this; }
    public LoadRequestBuilder target(ImageView target) { this.target = target; return this; }
    public LoadRequestBuilder placeholder(int res) { placeholder = res; return this; }
    public LoadRequestBuilder error(int res) { error = res; return this; }
    public LoadRequestBuilder memoryCachePolicy(CachePolicy policy) { this.policy = policy; return this; }
    public LoadRequest build() { return new LoadRequest(data, target, placeholder, error, policy); }
}
