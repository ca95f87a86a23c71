// Stand-in for the seedling card host's card provider base: the host calls it by method name with the card id.
package com.oplus.pantanal.seedling;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import com.oplus.pantanal.seedling.bean.SeedlingCard;
import com.oplus.pantanal.seedling.util.SeedlingTool;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public abstract class SeedlingCardWidgetProvider extends ContentProvider {
    public void onCardCreate(Context context, SeedlingCard card) {}
    public void onCardObserve(Context context, List<SeedlingCard> cards) {}
    public void onShow(Context context, SeedlingCard card) {}
    public void onHide(Context context, SeedlingCard card) {}
    public void onSubscribed(Context context, SeedlingCard card) {}
    public void onUnSubscribed(Context context, SeedlingCard card) {}
    public void onUpdateData(Context context, SeedlingCard card, Bundle data) {}
    public void onDestroy(Context context, SeedlingCard card) {}

    /** Pushes the data of one card to the host. */
    public void updateAllCardData(SeedlingCard card, JSONObject data) {
        SeedlingTool.INSTANCE.updateData(card, data);
    }

    /** method: the callback name; arg: the card id "serviceId&cardId&hostId"; extras: the data of onUpdateData. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Context context = getContext();
        SeedlingCard card = new SeedlingCard(arg);
        // A host that calls in supports cards; they are filed under the card type, the id's first part.
        SeedlingTool.supported = true;
        List<SeedlingCard> cards = SeedlingTool.seedlingCardMap.computeIfAbsent(arg.split("&")[0], k -> new ArrayList<>());
        switch (method) {
            case "onCardCreate":
                cards.add(card);
                onCardCreate(context, card);
                onCardObserve(context, cards);
                break;
            case "onShow": onShow(context, card); break;
            case "onHide": onHide(context, card); break;
            case "onSubscribed": onSubscribed(context, card); break;
            case "onUnSubscribed": onUnSubscribed(context, card); break;
            case "onUpdateData": onUpdateData(context, card, extras != null ? extras : new Bundle()); break;
            case "onDestroy":
                cards.removeIf(c -> c.getCardId().equals(card.getCardId()));
                onDestroy(context, card);
                break;
            default: return super.call(method, arg, extras);
        }
        return null;
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

    /** Deferred host tasks run on these objects (the host's own work is not here; runs are recorded). */
    public static final java.util.List<Object> ranTasks = new java.util.ArrayList<>();

    public static void a(SeedlingCardWidgetProvider target) {
        ranTasks.add(target);
    }
}
