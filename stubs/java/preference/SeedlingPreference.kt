// Stand-in for the seedling preference of the settings library (preference.SeedlingPreference).
package preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

open class SeedlingPreference(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
    var seedling = true

    fun isSeedling(): Boolean = seedling
}
