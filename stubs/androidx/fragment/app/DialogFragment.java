// Stand-in for androidx.fragment.app.DialogFragment: hands the work to the platform
// android.app.DialogFragment. Do not combine with the real androidx.fragment artifact.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        super.show(manager.platform, tag);
    }
}
