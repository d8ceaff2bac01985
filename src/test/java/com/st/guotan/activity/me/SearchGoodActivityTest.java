/*
 * Checks the order search screen: a search that finds an order lists it and keeps the search word
 * as a history tag, a search with no match shows its message and still keeps the word, and
 * clearing the history removes the tags and the backend's saved list. search() types a word and
 * sends the keyboard's search action, which is what starts the request.
 */
package com.st.guotan.activity.me;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchGoodActivityTest extends AppTestBase {

    private static void search(SearchGoodActivity activity, String keyword) {
        EditText box = activity.findViewById(R.id.search);
        box.setText(keyword);
        // The search runs from the editor's search action, not from a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFindsTheOrderAndTheWordBecomesATag() {
        String token = loggedIn("business", "13810000051").getToken();
        JsonArray products = new JsonArray();
        // One line of three units of product 105, so the search word should match this order.
        products.add(json("product_id", "105", "option_id", "1", "spec_id", "1", "quantity", "3", "is_gift", "false"));
        JsonObject body = json("token", token);
        body.add("products", products);
        String sn = call("agent/createPurchaseOrder", body).getAsJsonObject("data").get("order_sn").getAsString();

        SearchGoodActivity activity = launch(SearchGoodActivity.class);
        search(activity, "抽纸");
        ExpandableListView list = activity.findViewById(R.id.myExpandableListView);
        // The result area becomes visible and the list draws its rows only after the reply is
        // handled.
        waitUntil(() -> activity.findViewById(R.id.listLinear).getVisibility() == View.VISIBLE && list.getChildCount() > 1);
        String shown = texts(list);
        // The check requires the order number, the product word and the amount 59.70 in the list
        // text.
        assertTrue(shown, shown.contains(sn) && shown.contains("抽纸") && shown.contains("59.70"));

        // A second screen shows the saved history, so the earlier word appears as the only tag.
        SearchGoodActivity again = launch(SearchGoodActivity.class);
        ViewGroup tags = again.findViewById(R.id.flowLayout);
        waitUntil(() -> tags.getChildCount() == 1);
        assertEquals("抽纸", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void noMatchShowsItsMessageAndClearingEmptiesTheTags() {
        String token = loggedIn("business", "13810000052").getToken();
        SearchGoodActivity activity = launch(SearchGoodActivity.class);
        search(activity, "大米");
        // A search with no match shows its toast.
        waitUntil(() -> "没有搜索结果!".equals(toast()));
        ViewGroup tags = activity.findViewById(R.id.flowLayout);
        // The word is saved as a tag even though nothing matched.
        waitUntil(() -> tags.getChildCount() == 1);

        // The clear button is clicked directly, and then the looper is run so the tags are
        // removed.
        activity.findViewById(R.id.searchClear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> tags.getChildCount() == 0);
        // The backend's saved history is empty too, not only the tags on screen.
        assertEquals(0, call("agent/searchHistory", json("token", token)).getAsJsonObject("data").getAsJsonArray("searchHistorys").size());
    }
}
