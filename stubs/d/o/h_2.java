// Stand-in for the image loader library's built request (made by d.o.d_2.v()).
package d.o;

import android.widget.ImageView;

public final class h_2 {
    public final Object data;
    public final ImageView target;
    public final int placeholder, error;
    public final b_2 policy;

    h_2(Object data, ImageView target, int placeholder, int error, b_2 policy) {
        this.data = data;
        this.target = target;
        this.placeholder = placeholder;
        this.error = error;
        this.policy = policy;
    }
}
