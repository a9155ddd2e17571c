/*
 * Holds a layout resource id as a compile-time int constant.
 */
package res;

public final class ResourceIds {
    public static final int layoutId = 2131034189;
}
