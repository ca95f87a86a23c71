/*
 * Tests the card editor ChangeServiceActivity. open stores a "card" JSON in the default shared
 * preferences, launches the editor, and finds its bottom-sheet panel and the pick fragment inside
 * it. The pick fragment lists added cards in cardRecyclerView and the rest in bottomRecyclerView;
 * an item's iv_add_btn moves it between the two. The panel menu either saves the change or closes
 * without saving. Saving must rewrite the stored order and push the card through SeedlingTool,
 * while closing must leave the preferences unchanged. tearDown resets SeedlingTool's static state,
 * which every test shares.
 */
package com.coloros.shortcut.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.coloros.scenemode.R;
import com.coloros.shortcut.ui.BaseCardEditActivity;
import com.coloros.shortcut.ui.BaseViewModel;
import com.coloros.shortcut.ui.adapter.BottomAdapter;
import com.coloros.shortcut.ui.adapter.CardInfoEditAdapter;
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment;
import com.oplus.pantanal.seedling.bean.SeedlingCard;
import com.oplus.pantanal.seedling.util.SeedlingTool;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChangeServiceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These four fields are set by open. After a recreate, the test must look panel and pick up
     * again, because the old instances are gone.
     */
    private ActivityController<ChangeServiceActivity> controller;
    private ChangeServiceActivity activity;
    private SimpleModeFunctionPickFragment pick;
    private BasePanelFragment panel;

    /** Stores the cards (ids, the first `added` of them added) and opens the editor from its manifest entry. */
    private void open(int added, int... ids) throws Exception {
        // The icons are indexed by card id, so ids must lie in 1 to 8. Index 0 is never used, and
        // an id of 9 throws ArrayIndexOutOfBoundsException.
        String[] icons = {"", "wxsys", "wxfkm", "zfbsys", "sdt", "wxccm", "zfbfkm", "zfbccm", "pmgx"};
        JSONArray child = new JSONArray();
        for (int i = 0; i < ids.length; i++) {
            // alreadyAdded is true for the first `added` ids. For example, open(3, 2, 1, 4, 8, 5)
            // marks 2, 1 and 4 as added and 8 and 5 as not added.
            child.put(new JSONObject().put("cardId", ids[i]).put("itemIcon", icons[ids[i]]).put("textColor", "#FFFFFF")
                    .put("cardNameId", "flashlight").put("background", new JSONArray().put("#FF0000"))
                    .put("alreadyAdded", i < added));
        }
        // commit writes synchronously, so the data is stored before the activity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("card", new JSONObject().put("child", child).toString()).commit();
        controller = Robolectric.buildActivity(ChangeServiceActivity.class, new Intent(app, ChangeServiceActivity.class));
        activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        COUIBottomSheetDialogFragment sheet = (COUIBottomSheetDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ChangeServiceActivity");
        // The sheet, found by its tag, holds the panel as its contentFragment. The pick fragment
        // sits in the panel's content_fragment container.
        panel = (BasePanelFragment) sheet.contentFragment;
        pick = (SimpleModeFunctionPickFragment) panel.getChildFragmentManager().findFragmentById(R.id.content_fragment);
    }

    /**
     * Reads card ids from the adapter's item list, in adapter order, rather than from child views,
     * so the result shows the data even for items that are not laid out. The adapter is either a
     * BottomAdapter or a CardInfoEditAdapter.
     */
    private static List<Integer> shown(RecyclerView grid) {
        List<Integer> ids = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(adapter instanceof BottomAdapter ? ((BottomAdapter) adapter).getItems().get(i).getCardId()
                    : ((CardInfoEditAdapter) adapter).getItems().get(i).getCardId());
        }
        return ids;
    }

    /**
     * Keeps the stored order, taking only the entries whose alreadyAdded equals `added`.
     */
    private static List<Integer> stored(JSONArray child, boolean added) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < child.length(); i++) {
            if (child.getJSONObject(i).getBoolean("alreadyAdded") == added) {
                ids.add(child.getJSONObject(i).getInt("cardId"));
            }
        }
        return ids;
    }

    private void clickMenu(int id) {
        // The menu item is fired through panel.f's menu. idleFor then advances the main looper
        // clock by 400 ms, so messages posted with a delay up to that long also run.
        panel.f.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @After
    public void tearDown() {
        // These are static and shared across tests, so one test's cards and updates must not leak
        // into the next.
        SeedlingTool.supported = false;
        SeedlingTool.seedlingCardMap.clear();
        SeedlingTool.updates.clear();
    }

    @Test
    public void deletingAndAddingThenSavingStoresTheNewOrderAndRefreshesTheCard() throws Exception {
        SeedlingTool.supported = true;
        // With support on and an entry under this key, saving has a card to refresh, and the test
        // reads that push later.
        SeedlingTool.seedlingCardMap.put("536878349", new ArrayList<>(Collections.singletonList(new SeedlingCard("1&1&1"))));
        open(3, 2, 1, 4, 8, 5);

        RecyclerView cards = pick.getDataBinding().cardRecyclerView;
        RecyclerView bottom = pick.getDataBinding().bottomRecyclerView;
        assertEquals(List.of(2, 1, 4), shown(cards));
        assertEquals(List.of(8, 5), shown(bottom));
        assertEquals(app.getString(R.string.card_name_flashlight),
                ((TextView) cards.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, bottom.getChildCount());

        // Child 1 of the added list is card 1. Removing it appends it to the bottom list, giving
        // [8, 5, 1].
        cards.getChildAt(1).findViewById(R.id.iv_add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, 4), shown(cards));
        assertEquals(List.of(8, 5, 1), shown(bottom));
        // Child 0 of the bottom list is card 8. Adding it appends it to the added list, giving [2,
        // 4, 8].
        bottom.getChildAt(0).findViewById(R.id.iv_add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, 4, 8), shown(cards));

        clickMenu(R.id.menu_action_secondary_action);

        JSONArray child = new JSONObject(PreferenceManager.getDefaultSharedPreferences(app).getString("card", ""))
                .getJSONArray("child");
        assertEquals(List.of(2, 4, 8), stored(child, true));
        // The stored unadded order is 5 then 1, which is the bottom list minus the card that was
        // added.
        assertEquals(List.of(5, 1), stored(child, false));
        // The newest update carries three cards, with card 8's code third, matching the saved
        // order.
        JSONArray pushed = SeedlingTool.updates.get(SeedlingTool.updates.size() - 1).getSecond().getJSONArray("cards");
        assertEquals(3, pushed.length());
        assertEquals("8", pushed.getJSONObject(2).getString("cardCode"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFifthCardIsRefusedAndClosingKeepsTheStoredOrder() throws Exception {
        // Four cards are already added and only card 7 is left, so tapping it is refused and both
        // lists stay as they were.
        open(4, 3, 1, 2, 4, 7);
        String before = PreferenceManager.getDefaultSharedPreferences(app).getString("card", "");
        RecyclerView bottom = pick.getDataBinding().bottomRecyclerView;

        bottom.getChildAt(0).findViewById(R.id.iv_add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(3, 1, 2, 4), shown(pick.getDataBinding().cardRecyclerView));
        assertEquals(List.of(7), shown(bottom));

        // Card 3 is removed, then the editor is closed. The removal must be discarded: the
        // preferences must still equal `before` and no update may be pushed.
        pick.getDataBinding().cardRecyclerView.getChildAt(0).findViewById(R.id.iv_add_btn).performClick();
        clickMenu(R.id.menu_action_close);

        assertEquals(before, PreferenceManager.getDefaultSharedPreferences(app).getString("card", ""));
        assertTrue(activity.isFinishing());
        assertFalse(SeedlingTool.updates.size() > 0);
    }

    @Test
    public void recreatingKeepsOneSheetWithItsCards() throws Exception {
        open(1, 1, 2);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // After recreate, exactly one top-level fragment must exist, which shows the sheet was not
        // added a second time.
        assertEquals(1, fragments.getFragments().size());
        // The restored panel is found through the restored sheet's child fragment manager, by its
        // panel_container id.
        panel = (BasePanelFragment) fragments.findFragmentByTag("ChangeServiceActivity").getChildFragmentManager()
                .findFragmentById(R.id.panel_container);
        pick = (SimpleModeFunctionPickFragment) panel.getChildFragmentManager().findFragmentById(R.id.content_fragment);
        // open(1, 1, 2) added only card 1, so the restored list must still show just [1].
        assertEquals(List.of(1), shown(pick.getDataBinding().cardRecyclerView));
    }

    @Test
    public void openingTheEditorLeavesTheAppFontScale() throws Exception {
        // The editor must leave the application's configured font scale of 1.3 as it is.
        RuntimeEnvironment.setFontScale(1.3f);
        open(1, 1);
        assertEquals(1.3f, app.getResources().getConfiguration().fontScale, 0f);
    }

    public static class OtherViewModel extends BaseViewModel {
    }

    /**
     * An empty subclass: the test checks that the base class creates the view model named by its
     * type argument.
     */
    public static class OtherEditActivity extends BaseCardEditActivity<OtherViewModel, ViewDataBinding> {
    }

    @Test
    public void anEditScreenGetsTheViewModelItDeclares() {
        OtherViewModel viewModel = Robolectric.buildActivity(OtherEditActivity.class).setup().get().getViewModel();
        assertNotNull(viewModel);
    }
}
