/*
 * Both overloads throw AssertionError with the message after "hardAssert failed: ". They run
 * whether or not JVM assertions are enabled.
 */
package app.sync.tree;

/**
 * Internal consistency checks; a failure is a bug, not bad input.
 */
public class Validation
{
    public static void hardAssert(boolean condition)
    {
        hardAssert(condition, "");
    }

    public static void hardAssert(boolean condition, String message)
    {
        if (!condition)
        {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
