// Stand-in for the UI library's dialog style level (the device tier the dialog's blur is tuned for).
package dialogsupport;

public enum StyleLevel {
    MID_END
}
