package dialog;

/**
 * Dialog constants.
 */
public final class DialogConstants
{
    /** Android resource id. */
    public static final int themeResId
            = 2131361810;

} // end class
