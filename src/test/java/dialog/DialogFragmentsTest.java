/*
 * Shows a Dialog through the platform host fragment and through the support fragment, then cancels
 * it. Each test checks that the cancel listener passed to newInstance received exactly that
 * dialog. Both creators reject a null dialog with the same message.
 */
package dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogFragmentsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity and an
     * empty list of cancelled dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<DialogInterface> cancelled = new ArrayList<>();

    private void assertShownAndCancelled(Dialog dialog) {
        // show only queues a fragment transaction on the main looper, so the dialog is not showing
        // until the looper runs; the second idle lets the queued cancel reach the listener.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(dialog), cancelled);
    }

    @Test
    public void hostFragmentShowsDialogAndForwardsCancel() {
        Dialog dialog = new Dialog(activity);
        DialogHostFragment.newInstance(dialog, cancelled::add).show(activity.getFragmentManager(), "host");
        assertShownAndCancelled(dialog);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> DialogHostFragment.newInstance(null, null));
        assertEquals("Cannot display null dialog", e.getMessage());
    }

    @Test
    public void supportFragmentShowsDialogAndForwardsCancel() {
        Dialog dialog = new Dialog(activity);
        DialogSupportFragment.newInstance(dialog, cancelled::add)
                .show(new FragmentManager(activity.getFragmentManager()), "support");
        assertShownAndCancelled(dialog);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> DialogSupportFragment.newInstance(null, null));
        assertEquals("Cannot display null dialog", e.getMessage());
    }
}
