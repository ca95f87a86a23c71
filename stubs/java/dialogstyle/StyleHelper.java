// Stand-in for the UI library's dialog style helper (COUIAlertDialogBuilder.styleHelper): keeps the style it is set to.
package dialogstyle;

public class StyleHelper {
    public boolean styled;
    public StyleLevel level;

    public void setStyle(boolean styled, StyleLevel level) {
        this.styled = styled;
        this.level = level;
    }
}
