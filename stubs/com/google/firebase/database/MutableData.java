// Stand-in for Firebase's MutableData: the value a transaction reads and replaces.
package com.google.firebase.database;

public class MutableData {
    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        // Only Integer gets converted; Firebase's mapper converts other types too.
        if (value instanceof Number && valueType == Integer.class)
            return valueType.cast(((Number) value).intValue());
        return valueType.cast(value);
    }

    // setValue
    public void d(Object value) {
        this.value = value;
    }
}
