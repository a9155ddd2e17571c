/*
 * Hosts a caller-supplied Dialog inside a framework DialogFragment. newInstance keeps the dialog
 * and an optional cancel listener in fields, and onCreateDialog hands that same dialog to the
 * framework when it asks for one. Cancellation comes back through onCancel, which forwards it to
 * the stored listener. A fragment without a stored dialog falls back to a blank AlertDialog and
 * turns dialog display off.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import dalvato.Checks;

/**
 * A fragment that shows a given dialog, or an empty dialog when none was set.
 */
public class DialogHostFragment
extends DialogFragment
{
    /** Hold state of the current dialog. */
	private Dialog                          dialog;

	/** Listener to cancel the dialog. */
	private DialogInterface.OnCancelListener
                                            cancelListener;

	/** Empty dialog. */
	private Dialog                          defaultDialog;

	public static DialogHostFragment newInstance(
			final Dialog dialog,
			final DialogInterface.OnCancelListener cancelListener)
	{
		final DialogHostFragment instance = new DialogHostFragment();
		instance.dialog = Checks.checkNotNull(dialog, "Cannot display null dialog");
		// Cancel and dismiss listeners already set on the passed dialog are removed, so
		// cancellation reaches the caller only through onCancel.
		dialog.setOnCancelListener(null);
		dialog.setOnDismissListener(null);
		// A null listener leaves the field null, and onCancel then does nothing.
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
		// The dialog is null whenever the fragment was built through the no-arg constructor
		// instead of newInstance.
		if( dialog == null)
        {
            this.setShowsDialog(false);
            // The blank dialog is built once and reused on later calls.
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
