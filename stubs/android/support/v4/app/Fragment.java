// Stand-in for the Android support library (com.android.support:support-v4, not resolvable here; ARouter 1.5.2 calls it): only the members ARouter uses.
// No route in this app builds a support Fragment; ARouter only tests instanceof and calls setArguments.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    /**
     * Lacks the support library's throw once the fragment's state is saved.
     */
    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
