/* Stand-in for the pull-to-refresh library's refresh listener, under the name the code uses
 * (the real library can't be had here). */
package b.a.a.a.a;

import android.view.View;

public interface h {
	/** A refresh was started by pulling down the given view. */
	void a(View view);
}
