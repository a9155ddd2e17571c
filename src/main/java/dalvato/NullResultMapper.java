/*
 * ResultMapper that drops every Result and returns null, which TaskUtils.toVoidTask uses.
 */
package dalvato;

import api.Result;

final class NullResultMapper implements TaskUtils.ResultMapper {
    @Override
    public final Object map(Result result) {
        return null;
    }
}
