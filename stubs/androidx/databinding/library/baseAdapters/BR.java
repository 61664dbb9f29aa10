/*
 * Stand-in for the data binding adapters library's BR (androidx.databinding.library.baseAdapters):
 * its only id is _all.
 */
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
