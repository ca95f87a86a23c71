package app.cardinfo

import android.content.Context
import androidx.preference.PreferenceManager
import org.json.JSONObject

/** Card data for the seedling card: the stored card configuration (default prefs "card"). */
object CardInfoProvider {
    @JvmStatic
    fun getCardData(context: Context): JSONObject =
        JSONObject(PreferenceManager.getDefaultSharedPreferences(context).getString("card", null) ?: "{\"child\":[]}")

    @JvmStatic
    fun getCardInfo(context: Context): JSONObject = getCardData(context)
}
