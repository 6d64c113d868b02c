// Stand-in for the Tencent X5 web view SDK (no registry serves it). r: a resource response; f() is its status code, d() its reason.
package e.i.a.a.a.e;

public interface r {

	int f();

	String d();
}
