// Stand-in for androidx.fragment.app.FragmentManager: wraps the platform
// android.app.FragmentManager. Do not combine with the real androidx.fragment artifact.
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }
}
