// Stand-in for the UI library's anchored-dialog layout state type (the provider side).
package app.guide;

public interface PopupLayoutProvider {
}
