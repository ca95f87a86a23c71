/*
 * Runs CardInfoProvider under Robolectric, feeding it JSON kept in the default preferences under
 * "card" as an object with a "child" array. With nothing stored it must yield eight default cards.
 * With stored cards it keeps their order and drops entries it cannot draw, and buildCardData lists
 * at most four.
 */
package app.cardinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import androidx.preference.PreferenceManager;
import app.cards.CardUtils;
import com.coloros.shortcut.ui.bean.CardInfo;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardInfoProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withNothingStoredTheEightDefaultCardsCanBeDrawnAndTheFirstFourAreAdded() {
        List<CardInfo> cards = CardInfoProvider.loadCards(app);

        assertEquals(8, cards.size());
        for (int i = 0; i < 8; i++) {
            CardInfo card = cards.get(i);
            // Defaults carry ids 1 to 8 in order, and only the first four start as added.
            assertEquals(i + 1, card.getCardId());
            assertEquals(i < 4, card.getAlreadyAdded());
            assertNotEquals(-1, card.getItemIcon());
            assertTrue(card.getCardName().length() > 0);
            // parseColor throws on text it cannot read, so a bad default colour fails the test
            // here.
            Color.parseColor(card.getTextColor());
        }
    }

    @Test
    public void storedCardsKeepTheirOrderDropUndrawableOnesAndTheCardShowsAtMostFour() throws Exception {
        JSONArray child = new JSONArray();
        // Five of these seven entries must load, with 8 first and 4 fourth. Dropping id 9, whose
        // icon is "none", and id 7, whose colour is empty, leaves 8, 6, 5, 4, 3; the first four of
        // those are shown.
        String[][] stored = {{"8", "pmgx", "#FFFFFF"}, {"9", "none", "#FFFFFF"}, {"7", "zfbccm", ""},
                {"6", "zfbfkm", "#000000"}, {"5", "wxccm", "#000000"}, {"4", "sdt", "#000000"}, {"3", "zfbsys", "#000000"}};
        for (String[] card : stored) {
            child.put(new JSONObject().put("cardId", Integer.parseInt(card[0])).put("itemIcon", card[1])
                    .put("textColor", card[2]).put("cardNameId", "alipay_ride_code").put("alreadyAdded", true));
        }
        // commit writes synchronously, so the loadCards call just below already sees the value.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("card", new JSONObject().put("child", child).toString()).commit();

        List<CardInfo> cards = CardInfoProvider.loadCards(app);
        assertEquals(5, cards.size());
        assertEquals(8, cards.get(0).getCardId());
        // The name comes from the card_name_ string resource that matches the stored cardNameId.
        assertEquals(app.getString(com.coloros.scenemode.R.string.card_name_alipay_ride_code), cards.get(0).getCardName());

        JSONArray shown = CardInfoProvider.buildCardData(app).getJSONArray("cards");
        assertEquals(4, shown.length());
        // cardCode holds the card id as a string.
        assertEquals("8", shown.getJSONObject(0).get("cardCode"));
        assertEquals("4", shown.getJSONObject(3).get("cardCode"));
    }

    @Test
    public void theScanCardIsNamedByItsId() {
        assertEquals(app.getString(com.coloros.scenemode.R.string.card_name_wx_scan), CardUtils.getCardName(app, "wx_scan"));
    }
}
