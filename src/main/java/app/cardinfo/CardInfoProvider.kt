/*
 * Builds the shortcut card list and the seedling card's JSON from one source. loadCards parses the
 * stored JSON when it holds a non-empty child array, and otherwise builds JSON objects from
 * DEFAULT_CARDS. Both paths then go through toCardInfo and the same filter. buildCardData keeps
 * only the added cards, caps them at MAX_ADDED and adds the torch flag. Nothing is cached: every
 * call rereads the default preferences, so saved edits show up on the next call. getCardInfo and
 * getCardData return exactly what buildCardData returns.
 */
package app.cardinfo

import android.content.Context
import android.graphics.Color
import androidx.preference.PreferenceManager
import app.cards.CardUtils
import com.coloros.shortcut.FunctionSpecManager
import com.coloros.shortcut.ui.bean.CardInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * The shortcut cards: the stored list (default preference "card", {"child":[...]}) or the defaults, and the
 * data the seedling card shows.
 */
object CardInfoProvider {
    /** The seedling card shows at most this many added cards. */
    private const val MAX_ADDED = 4

    /** cardId (the router's cardCode), icon, name key, package, text colour, background; the first four start added. */
    private val DEFAULT_CARDS = listOf(
        arrayOf("1", "wxsys", "wx_scan", "com.tencent.mm", "#FFFFFFFF", "#FF1AAD19", "#FF0E7C3A"),
        arrayOf("2", "wxfkm", "wx_payment_code", "com.tencent.mm", "#FFFFFFFF", "#FF1AAD19", "#FF0E7C3A"),
        arrayOf("3", "zfbsys", "alipay_scan", "com.eg.android.AlipayGphone", "#FFFFFFFF", "#FF1677FF", "#FF0A4FB5"),
        arrayOf("4", "sdt", "flashlight", "", "#FF000000", "#FFFFD36B", "#FFF5A623"),
        arrayOf("5", "wxccm", "wx_ride_code", "com.tencent.mm", "#FFFFFFFF", "#FF1AAD19", "#FF0E7C3A"),
        arrayOf("6", "zfbfkm", "alipay_payment_code", "com.eg.android.AlipayGphone", "#FFFFFFFF", "#FF1677FF", "#FF0A4FB5"),
        arrayOf("7", "zfbccm", "alipay_ride_code", "com.eg.android.AlipayGphone", "#FFFFFFFF", "#FF1677FF", "#FF0A4FB5"),
        arrayOf("8", "pmgx", "screen_sharing", "", "#FFFFFFFF", "#FFB07CD8", "#FF8E44AD")
    )

    /**
     * The stored cards in their stored order, or the defaults when nothing readable is stored. Cards whose
     * icon is unknown or whose text colour does not parse are left out.
     */
    @JvmStatic
    fun loadCards(context: Context): List<CardInfo> {
        // A missing preference gives null here. A value that is not a JSON object, or that lacks
        // the child array, becomes null through runCatching, so both cases fall through to the
        // defaults.
        val stored = PreferenceManager.getDefaultSharedPreferences(context).getString(CardInfo.CARD, null)
        val children = stored?.let { runCatching { JSONObject(it).getJSONArray(CardInfo.CHILD) }.getOrNull() }
        val cards = if (children == null || children.length() == 0) {
            // Defaults are built as JSON so they take the same path as stored cards. Index i below
            // MAX_ADDED marks a card added, so the cards with ids 1 to 4 start added and those
            // with ids 5 to 8 do not.
            DEFAULT_CARDS.mapIndexed { i, d ->
                JSONObject().put(CardInfo.CARDID, d[0].toInt()).put(CardInfo.ITEMICONSTR, d[1])
                    .put(CardInfo.CARDNAMEID, d[2]).put(CardInfo.PACKAGENAME, d[3]).put(CardInfo.TEXTCOLOR, d[4])
                    .put(CardInfo.BACKGROUND, JSONArray(listOf(d[5], d[6]))).put(CardInfo.BGCOLOR, d[6])
                    .put(CardInfo.ALREADYADDED, i < MAX_ADDED)
            }
        } else {
            (0 until children.length()).mapNotNull { children.optJSONObject(it) }
        }
        // Entries that are not JSON objects were already dropped by mapNotNull. Here a card whose
        // icon resolves to -1, or whose text colour fails Color.parseColor, is dropped. The cards
        // that remain keep their stored order.
        return cards.map { toCardInfo(context, it) }
            .filter { it.itemIcon != -1 && runCatching { Color.parseColor(it.textColor) }.isSuccess }
    }

    private fun toCardInfo(context: Context, json: JSONObject) = CardInfo().apply {
        alreadyAdded = json.optBoolean(CardInfo.ALREADYADDED)
        bgcolor = json.optString(CardInfo.BGCOLOR)
        imageLink = json.optString(CardInfo.IMAGELINK)
        cardId = json.optInt(CardInfo.CARDID, -1)
        isenable = json.optInt(CardInfo.ISENABLE, 1)
        cardNameId = json.optString(CardInfo.CARDNAMEID)
        // A missing background array gives an empty array, never null, so buildCardData can always
        // copy it.
        background = json.optJSONArray(CardInfo.BACKGROUND)?.let { a -> Array(a.length()) { a.optString(it) } } ?: arrayOf()
        textColor = json.optString(CardInfo.TEXTCOLOR)
        itemIconStr = json.optString(CardInfo.ITEMICONSTR)
        packageName = json.optString(CardInfo.PACKAGENAME)
        itemIcon = CardUtils.getCardIconRes(itemIconStr)
        cardName = CardUtils.getCardName(context, cardNameId)
    }

    /**
     * The seedling card's data: the added cards in order (at most four), each with the cardCode the router
     * reads, and the torch state.
     */
    @JvmStatic
    fun buildCardData(context: Context): JSONObject {
        val cards = JSONArray()
        // Order follows loadCards, so the first four added cards win. If the stored list marks
        // cards 2, 5, 6, 7 and 8 as added, card 8 is left out.
        loadCards(context).filter { it.alreadyAdded }.take(MAX_ADDED).forEach {
            cards.put(
                JSONObject().put("cardCode", it.cardId.toString()).put("name", it.cardName).put("icon", it.itemIconStr)
                    .put(CardInfo.TEXTCOLOR, it.textColor).put(CardInfo.BACKGROUND, JSONArray(it.background.toList()))
            )
        }
        // The torch flag is read at build time, so each call reports the state as it is at that
        // moment.
        return JSONObject().put("cards", cards).put("flashlight", FunctionSpecManager.InstanceHolder.getInstance().enabled)
    }

    @JvmStatic
    fun getCardInfo(context: Context): JSONObject = buildCardData(context)

    @JvmStatic
    fun getCardData(context: Context): JSONObject = buildCardData(context)
}
