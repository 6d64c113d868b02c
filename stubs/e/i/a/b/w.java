// Stand-in for the Tencent X5 web view SDK (no registry serves it). w: settings; JavaScript, mixed content
// and user agent go to Android's, the rest are held.
package e.i.a.b;

import android.webkit.WebSettings;

import java.util.HashMap;
import java.util.Map;

public class w {

	private final WebSettings settings;
	private final Map<String, Object> held = new HashMap<>();

	public w(WebSettings settings) {
		this.settings = settings;
	}

	public void k0(boolean enabled) {
		settings.setJavaScriptEnabled(enabled);
	}

	public void U(int mixedContentMode) {
		settings.setMixedContentMode(mixedContentMode);
	}

	public void E0(String userAgent) {
		settings.setUserAgentString(userAgent);
	}

	public String J() {
		return settings.getUserAgentString();
	}

	public void s0(int value) { held.put("s0", value); }
	public void T(boolean value) { held.put("T", value); }
	public void B0(boolean value) { held.put("B0", value); }
	public void c0(boolean value) { held.put("c0", value); }
	public void d0(boolean value) { held.put("d0", value); }
	public void O(boolean value) { held.put("O", value); }
	public void W(boolean value) { held.put("W", value); }
	public void L(boolean value) { held.put("L", value); }
	public void K(boolean value) { held.put("K", value); }
	public void N(boolean value) { held.put("N", value); }
	public void M(boolean value) { held.put("M", value); }
	public void j0(boolean value) { held.put("j0", value); }
}
