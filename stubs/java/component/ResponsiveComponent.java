// Stand-in for the UI library's responsive component: re-lays its text out when its size changes.
package component;

public interface ResponsiveComponent {
    void updateTextLayout();
}
