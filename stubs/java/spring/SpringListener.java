// Stand-in for the UI library's spring listener.
package spring;

public interface SpringListener {
    void onSpringEnd();

    void onSpringUpdate(Spring spring);
}
