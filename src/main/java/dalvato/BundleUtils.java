/*
 * Static helpers for comparing Bundles and arbitrary objects, hashing several values together, and
 * building a ClassName{field=value, ...} string. equalBundles compares key by key through
 * equalObjects. toStringHelper returns a fresh ToStringHelper that collects name=value parts in
 * insertion order until toString joins them.
 */
package dalvato;

import android.os.Bundle;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class BundleUtils {
    public static boolean equalBundles(Bundle first, Bundle second) {
        Set keys;
        // Two nulls count as equal; one null against a non-null Bundle does not.
        if (first == null || second == null) {
            return first == second;
        } else if (first.size() != second.size()) {
            return false;
        } else {
            keys = first.keySet();
            // The sizes already match, so holding all of the second's keys means both key sets are
            // the same.
            if (!keys.containsAll(second.keySet())) {
                return false;
            } else {
                Iterator iterator = keys.iterator();
                String key;

                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                    // Values go through equals, so arrays stored in a Bundle compare by identity,
                    // because arrays do not override equals.
                    if (!equalObjects(first.get(key), second.get(key))) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    /**
     * Identical references, including two nulls, are equal; otherwise a null first argument is
     * unequal, and the rest is decided by first.equals(second).
     */
    public static boolean equalObjects(Object first, Object second) {
        if (first == second) {
            return true;
        } else if (first == null) {
            return false;
        } else {
            return first.equals(second);
        }
    }

    /**
     * Arrays.hashCode starts at 1 and folds each element as 31*result+hash, so hashObjects(a, b)
     * is 31*(31+h(a))+h(b), and null hashes to 0.
     */
    public static int hashObjects(Object... objects) {
        return Arrays.hashCode(objects);
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object, null);
    }

    public static final class ToStringHelper {
        private final Object value;
        private final List parts;

        /**
         * value must be non-null because toString reads its class name.
         */
        ToStringHelper(Object value, ConstructorToken implementation) {
            Checks.checkNotNull(value);
            this.value = value;
            this.parts = new ArrayList();
        }

        @CanIgnoreReturnValue
        public ToStringHelper add(String fieldName, Object fieldValue) {
            Checks.checkNotNull(fieldName);
            // The value is turned into text now by concatenation, so later changes to it do not
            // show, and a null value prints as null.
            this.parts.add(fieldName + "=" + fieldValue);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder result = new StringBuilder(100);
            result.append(this.value.getClass().getSimpleName());
            result.append('{');
            int size = this.parts.size();

            for(int idx = 0; idx < size; ++idx) {
                result.append((String)this.parts.get(idx));
                // The separator goes only between parts: parts a=1 and b=2 on a Foo give Foo{a=1,
                // b=2}, and no parts give Foo{}.
                if (idx < size - 1) {
                    result.append(", ");
                }
            }

            result.append('}');
            return result.toString();
        }

    }
}
