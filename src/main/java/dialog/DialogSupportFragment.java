/*
 * Hosts a caller-supplied Dialog inside an androidx DialogFragment. newInstance stores the dialog
 * and an optional cancel listener, and onCreateDialog returns that stored dialog. Cancellation is
 * forwarded from onCancel to the stored listener. When no dialog was stored, for example after
 * construction without newInstance, the fragment stops showing as a dialog and returns a lazily
 * built, blank AlertDialog.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import dalvato.Checks;

public class DialogSupportFragment
extends DialogFragment
{
    /** Hold state of the current dialog. */
    private Dialog dialog;

    /** Listener to cancel the dialog. */
    private DialogInterface.OnCancelListener cancelListener;

    /** Empty dialog. */
    private Dialog defaultDialog;


    public static DialogSupportFragment newInstance(
            final Dialog dialog,
            final DialogInterface.OnCancelListener cancelListener)
    {
        final DialogSupportFragment instance = new DialogSupportFragment();
        instance.dialog = Checks.checkNotNull(dialog, "Cannot display null dialog");
        // Clearing the dialog's own cancel and dismiss listeners leaves onCancel as the one path
        // that reports cancellation to the caller.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        if (cancelListener != null)
        { instance.cancelListener = cancelListener; }

        return instance;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        if (cancelListener != null)
        { cancelListener.onCancel(dialogInterface); }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        if( dialog == null)
        {
            // Without a dialog to host, the fragment no longer shows one as a window.
            setShowsDialog(false);
            // The blank dialog is created on the first such call and then kept for later ones.
            if( defaultDialog == null)
            {
                defaultDialog = new AlertDialog.Builder( Checks.checkContext( getActivity()) )
                        .create();
            }
            return defaultDialog;
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        super.show(manager, tag);
    }


} // end class
