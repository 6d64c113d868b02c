// Stand-in for the Tencent X5 web view SDK (no registry serves it). o: an SSL error handler.
package e.i.a.a.a.e;

public interface o {

	void cancel();
}
