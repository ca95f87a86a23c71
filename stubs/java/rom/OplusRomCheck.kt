// Stand-in for the vendor ROM check (rom.OplusRomCheck): reads the ROM brand property.
package rom

object OplusRomCheck {
    @JvmStatic
    fun isOplusRom(): Boolean = com.oplus.wrapper.os.SystemProperties.get("ro.build.version.oplusrom").isNotEmpty()
}
