// Stand-in for Coil's built request (made by LoadRequestBuilder.build()).
package coil.request;

import android.widget.ImageView;

/**
 * Keeps only five of the many options that Coil's request carries.
 */
public final class LoadRequest {
    public final Object data;
    public final ImageView target;
    public final int placeholder, error;
    public final CachePolicy policy;

    LoadRequest(Object data, ImageView target, int placeholder, int error, CachePolicy policy) {
        this.data = data;
        this.target = target;
        this.placeholder = placeholder;
        this.error = error;
        this.policy = policy;
    }
}
