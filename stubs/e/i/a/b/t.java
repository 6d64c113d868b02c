// Stand-in for the Tencent X5 web view SDK (no registry serves it). t: a value callback (the file chooser's).
package e.i.a.b;

public interface t<T> {
}
