/*
 * Abstract subclass of o that adds a SparseArray g mapping int keys to i0 values.
 */
package e.a.a.a;

import android.util.SparseArray;

public abstract class w0 extends o {
	public final SparseArray<i0> g = new SparseArray<>();

	public w0(final Object token, final f_2 f2) {
		super(token, f2);
	}

}
