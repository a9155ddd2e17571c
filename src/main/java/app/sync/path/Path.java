/*
 * A path is a key array plus a start offset. popFront returns a new Path on the same array, one
 * offset further, so stepping through a path copies nothing.
 */
package app.sync.path;

import index.PathKey;

/**
 * Immutable sequence of keys from the root; popFront shares the key array.
 */
public class Path
{
    private static final Path EMPTY_PATH = new Path();

    private final PathKey[] pieces;
    private final int start;

    public Path(PathKey... segments)
    {
        // The varargs array is cloned, so later changes to the caller's array never reach the
        // path. That clone is what lets popFront share the array.
        this(segments.clone(), 0);
    }

    private Path(PathKey[] pieces, int start)
    {
        this.pieces = pieces;
        this.start = start;
    }

    public static Path getEmptyPath()
    {
        return EMPTY_PATH;
    }

    public boolean isEmpty()
    {
        // start equals the length after the last key has been popped, and popFront never moves it
        // past that.
        return this.start >= this.pieces.length;
    }

    /**
     * Null on an empty path.
     */
    public PathKey getFront()
    {
        return this.isEmpty() ? null : this.pieces[this.start];
    }

    /**
     * The empty path stays empty.
     */
    public Path popFront()
    {
        return this.isEmpty() ? this : new Path(this.pieces, this.start + 1);
    }

    @Override
    public String toString()
    {
        if (this.isEmpty())
        {
            // An empty path prints as "/". A path with keys a and b prints as "/a/b", using
            // whatever each key prints.
            return "/";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = this.start; i < this.pieces.length; i++)
        {
            builder.append('/').append(this.pieces[i]);
        }
        return builder.toString();
    }
}
