/*
 * A chain of holders: the target reaches its action only through outer.clickAction.perform().
 */
package app.scenemode.click

/** Target of ClickHandler mode 0: runs the click action of its outer owner. */
class ClickTarget(@JvmField val outer: Outer) {
    class Outer(@JvmField val clickAction: ClickAction)

    fun interface ClickAction {
        fun perform()
    }
}
