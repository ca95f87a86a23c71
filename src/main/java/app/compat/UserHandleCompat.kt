/*
 * Returns UserHandle.myUserId(), the id of the user that runs this process.
 */
package app.compat

/** The current user's id on systems before the vendor wrapper. */
object UserHandleCompat {
    @JvmStatic
    fun myUserId(): Int = android.os.UserHandle.myUserId()
}
