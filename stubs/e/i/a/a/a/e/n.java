// Stand-in for the Tencent X5 web view SDK (no registry serves it). n: an SSL error.
package e.i.a.a.a.e;

public interface n {
}
