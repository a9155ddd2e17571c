/*
 * Looks up string resources by name, using the Context's Resources and the package that owns
 * DialogConstants.themeResId.
 */
package dalvato;

import android.content.Context;
import android.content.res.Resources;

import dialog.DialogConstants;

public class ResourceStringReader {
    private final Resources resources;
    private final String packageName;

    public ResourceStringReader(Context context) {
        Checks.checkNotNull(context);
        this.resources = context.getResources();
        this.packageName = this.resources.getResourcePackageName(DialogConstants.themeResId);
    }

    public String getStringByName(String name) {
        int resId = this.resources.getIdentifier(name, "string", this.packageName);

        // getIdentifier returns 0 when no string of that name exists, so unknown names give null
        // instead of an exception.
        if (resId == 0) {
            return null;
        } else {
            return this.resources.getString(resId);
        }
    }
}
