// Stand-in for the logger library's Android adapter: writes through android.util.Log.
package e.e.b;

import android.util.Log;

public class a {
    public void log(int priority, String message) { Log.println(priority, "memer", message); }
}
