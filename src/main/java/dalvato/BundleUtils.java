package dalvato;

import android.os.Bundle;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class BundleUtils {
    /**
     * Null equals only null. Values are compared with equals, so nested Bundles and arrays compare
     * by identity.
     */
    public static boolean equalBundles(Bundle b1, Bundle b2) {
        Set keys;
        if (b1 == null || b2 == null) {
            return b1 == b2;
        } else if (b1.size() != b2.size()) {
            return false;
        } else {
            keys = b1.keySet();
            // With the sizes already equal, containment in one direction is enough to show the key
            // sets match.
            if (!keys.containsAll(b2.keySet())) {
                return false;
            } else {
                Iterator iterator = keys.iterator();
                String key;
                Object object1;
                Object object2;
                boolean equal;

                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                    object1 = b1.get(key);
                    object2 = b2.get(key);
                    equal= equalObjects(object1, object2);
                    if (!equal) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    /**
     * Null-safe equality; two nulls are equal.
     */
    public static boolean equalObjects(Object obj1, Object obj2) {
        if (obj1 == obj2) {
            return true;
        } else if (obj1 == null) {
            return false;
        } else {
            return obj1.equals(obj2);
        }
    }

    /**
     * Element order matters and null elements hash as 0.
     */
    public static int hashObjects(Object... objects) {
        return Arrays.hashCode(objects);
    }

    /**
     * Produces text such as "Foo{a=1, b=null}".
     */
    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object, null);
    }

    public static final class ToStringHelper {
        private final Object value;
        private final List parts;

        /**
         * The second argument is ignored. The value must be non-null.
         */
        ToStringHelper(Object value, ConstructorToken implementation) {
            Checks.checkNotNull(value);
            this.value = value;
            this.parts = new ArrayList();
        }

        @CanIgnoreReturnValue
        public ToStringHelper add(String fieldName, Object fieldValue) {
            Checks.checkNotNull(fieldName);
            // Null field values print as "null".
            String part = fieldName + "=" + fieldValue;
            this.parts.add(part);
            return this;
        }

        @Override
        public String toString() {
            // 100 is only the starting capacity, not a limit.
            StringBuilder result = new StringBuilder(100);
            result.append(this.value.getClass().getSimpleName());
            result.append('{');
            int size = this.parts.size();

            for(int idx = 0; idx < size; ++idx) {
                result.append((String)this.parts.get(idx));
                if (idx < size - 1) {
                    result.append(", ");
                }
            }

            result.append('}');
            return result.toString();
        }

    }
}
