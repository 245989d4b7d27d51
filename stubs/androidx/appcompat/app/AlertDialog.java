// Stand-in for AndroidX AlertDialog: its Builder is the framework builder.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {
    /**
     * create() and show() give android.app.AlertDialog here, not the AndroidX dialog.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
