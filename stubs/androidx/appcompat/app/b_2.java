// Stand-in for AndroidX AlertDialog (short name b_2) and its Builder `a`, on the framework builder.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b_2 {
    public static class a extends AlertDialog.Builder {
        public a(Context context) {
            super(context);
        }

        public a k(CharSequence title) {
            setTitle(title);
            return this;
        }

        public a g(CharSequence message) {
            setMessage(message);
            return this;
        }

        public a i(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }

        public a d(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        public AlertDialog l() {
            return show();
        }
    }
}
