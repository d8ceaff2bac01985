/*
 * Tests product search as opened from the goods tab with an empty cart. search() types a keyword
 * and fires the keyboard's search action. The tests follow the results into the cart and checkout,
 * check the server-kept search history and its clearing, and check the messages for empty, blank
 * and unmatched keywords.
 */
package com.st.guotan.activity.getGood;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTestBase {


    /** Opened as the goods tab opens it, with an empty cart. */
    private SearchActivity open() {
        return launch(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("selectList", new ArrayList<>()).putExtra("totalPrice", 0.0).putExtra("goodsNum", 0));
    }

    private static void search(SearchActivity activity, String keyword) {
        EditText box = activity.findViewById(R.id.search);
        box.setText(keyword);
        // Sending IME_ACTION_SEARCH to the box acts as pressing search on the soft keyboard; no
        // button is clicked.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchAddFromResultsAndCheckout() {
        loggedIn("business", "13810000011");
        SearchActivity activity = open();
        search(activity, "大米");
        ListView list = activity.findViewById(R.id.listView);
        // Both conditions are needed: the result area must be shown, and the list must have laid
        // out a row before that row can be clicked.
        waitUntil(() -> activity.findViewById(R.id.listLinear).getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list).contains("大米"));

        click(list.getChildAt(0).findViewById(R.id.btnIncrease));
        // One tap on increase adds one bag at 45.00. The bar then shows ¥45.00, and checkout
        // carries one item with price 45.0 and count 1.
        settle(800);
        assertTrue(texts(activity).contains("¥45.00"));
        click(activity.findViewById(R.id.car_limit));
        Intent next = nextStarted();
        assertEquals(SureOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((List<?>) next.getSerializableExtra("sureList")).size());
        assertEquals(45.0, next.getDoubleExtra("surePrice", 0), 0.001);
        assertEquals(1, next.getIntExtra("sureNum", 0));
    }

    @Test
    public void historyTagsShowAndClearing() {
        String token = loggedIn("business", "13810000012").getToken();
        // Searching through the backend first leaves one history entry, which the screen should
        // show as a single tag when it opens.
        call("agent/serchProducts", json("token", token, "keyword", "橙汁"));
        SearchActivity activity = open();
        ViewGroup tags = activity.findViewById(R.id.flowLayout);
        waitUntil(() -> tags.getChildCount() == 1);
        assertEquals("橙汁", ((TextView) tags.getChildAt(0)).getText().toString());

        click(activity.findViewById(R.id.searchClear));
        waitUntil(() -> tags.getChildCount() == 0);
        JsonObject history = call("agent/searchHistory", json("token", token));
        // Clearing must also empty the history on the server, not only the tags.
        assertEquals(0, history.getAsJsonObject("data").getAsJsonArray("searchHistorys").size());
    }

    @Test
    public void emptyAndUnmatchedSearchesShowTheirMessages() {
        loggedIn("business", "13810000013");
        SearchActivity activity = open();
        search(activity, "");
        assertEquals("请输入搜索内容", toast());
        // A keyword of only spaces gets its own message, distinct from the one for an empty
        // keyword; both toasts are checked at once with no wait.
        search(activity, "   ");
        assertEquals("搜索内容不能全是空格", toast());
        search(activity, "自行车");
        waitUntil(() -> "没有搜索结果!".equals(toast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchRecord).getVisibility());
    }
}
