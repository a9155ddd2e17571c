/*
 * Asks for packs asynchronously and registers a listener for loaded packs.
 */
package app.loader;

import app.async.AsyncResult;
import app.packs.PackResult;

public interface PackLoader {
    AsyncResult<PackResult> requestPacks(boolean clear);
    void onPackLoaded(PackListener listener);
}
