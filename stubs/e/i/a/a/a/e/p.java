// Stand-in for the Tencent X5 web view SDK (no registry serves it). p: a resource load error.
package e.i.a.a.a.e;

public interface p {
}
