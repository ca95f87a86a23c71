// Stand-in for the UI library's dialog style levels (dialogstyle.StyleLevel), as the dialog builders name them.
package dialogstyle;

public enum StyleLevel {
    MID_END
}
