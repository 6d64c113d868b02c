// Stand-in for the Tencent X5 web view SDK (no registry serves it). q: a resource request; a() tells whether it is for the main frame.
package e.i.a.a.a.e;

import android.net.Uri;

public interface q {

	boolean a();

	Uri getUrl();
}
