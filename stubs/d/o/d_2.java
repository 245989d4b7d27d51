// Stand-in for the image loader library's request builder: data (URL or file path), target, placeholder, error, cache policy.
package d.o;

import android.content.Context;
import android.widget.ImageView;

public final class d_2 {
    private Object data;
    private ImageView target;
    private int placeholder, error;
    private b_2 policy;

    /** defaults: the loader's default cache policy (d.d_2.a()). */
    public d_2(Context context, b_2 defaults) { policy = defaults; }

    public d_2 w(Object data) { this.data = data; return this; }
    public d_2 z(ImageView target) { this.target = target; return this; }
    public d_2 y(int res) { placeholder = res; return this; }
    public d_2 x(int res) { error = res; return this; }
    public d_2 t(b_2 policy) { this.policy = policy; return this; }
    public h_2 v() { return new h_2(data, target, placeholder, error, policy); }
}
