/*
 * Tests the goods tab of the home screen: loading the catalogue, cart totals and the cart sheet,
 * checkout extras, a search screen whose cart changes come back, an empty catalogue, a product
 * listed in several catalogues, and clearing the cart after an order. goodsTab taps the tab and
 * finds the FragmentGetGood view. openCatalogue waits until the sticky list has rows, and addFirst
 * taps "+" and waits out the animation. Some tests reshape the stub backend's catalogues by
 * reflection before the screen loads them, so the change shows in the first reply.
 */
package com.st.guotan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.activity.getGood.SearchActivity;
import com.st.guotan.activity.getGood.SureOrderActivity;
import com.tb.framelibrary.eventBus.EventBusInfo;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentGetGoodTest extends AppTestBase {


    /** The goods tab of the home screen, as a tap on it opens it. */
    private static View goodsTab(MainActivity main) {
        click(main.findViewById(R.id.radioButton02));
        Fragment getGood = null;
        // If the manager holds more than one FragmentGetGood, the last one is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentGetGood) getGood = f;
        return getGood.getView();
    }

    /** The goods tab of the home screen, with the catalogue loaded from the backend. */
    private View openCatalogue(MainActivity main) {
        View root = goodsTab(main);
        StickyListHeadersListView list = root.findViewById(R.id.stickListView);
        // Waits for both an adapter and at least one row, since the catalogue arrives
        // asynchronously.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return root;
    }

    private View openCatalogue(String phone) {
        loggedIn("business", phone);
        return openCatalogue(launch(MainActivity.class));
    }

    /** The cart total in the bottom bar. */
    private static String amount(View root) {
        return ((TextView) root.findViewById(R.id.tv_amount)).getText().toString();
    }

    /** Taps the search box; the search screen gets the intent as the system hands it over, a copy. */
    private SearchActivity openSearch(View root) {
        click(root.findViewById(R.id.toolBarLeftLinear));
        Intent open = nextStarted();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        // The intent is written into a parcel and read back after rewinding to position 0. This
        // gives the search screen unparcelled copies of every extra, so nothing is shared with the
        // goods tab by reference.
        open.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return launch(SearchActivity.class, Intent.CREATOR.createFromParcel(parcel));
    }

    /** Taps "+" on the first product row (矿泉水, ¥24.00) and lets the fly-to-cart animation end. */
    private void addFirst(View root, int times) {
        // The sticky list wraps a plain ListView, and its first child is the first product row.
        View row = ((StickyListHeadersListView) root.findViewById(R.id.stickListView)).getWrappedList().getChildAt(0);
        for (int i = 0; i < times; i++) click(row.findViewById(R.id.btnIncrease));
        // 800 ms covers the fly-to-cart animation before totals are read.
        settle(800);
    }

    @Test
    @Config(qualifiers = "de") // a locale whose decimal separator is a comma
    public void catalogueToCartSheetToConfirmOrder() {
        View root = openCatalogue("13810000001");
        String shown = texts(root);
        assertTrue(shown, shown.contains("饮料") && shown.contains("粮油") && shown.contains("矿泉水"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.car_nonselect).getVisibility());

        addFirst(root, 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.car_badge).getVisibility());
        // Two at ¥24.00 make 48, shown with a comma under this locale.
        assertTrue(texts(root).contains("¥48,00"));

        click(root.findViewById(R.id.carRL));
        settle(200);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        String inSheet = texts(sheet.getWindow().getDecorView());
        // The sheet formats the total with a space after the sign, "¥ 48,00".
        assertTrue(inSheet, inSheet.contains("共计2件商品") && inSheet.contains("矿泉水") && inSheet.contains("¥ 48,00"));

        click(sheet.findViewById(R.id.tv_settlement));
        Intent next = nextStarted();
        assertEquals(SureOrderActivity.class.getName(), next.getComponent().getClassName());
        List<?> sureList = (List<?>) next.getSerializableExtra("sureList");
        // One product line even though its quantity is 2. The price travels as a double, so 48.0
        // is checked independently of the locale.
        assertEquals(1, sureList.size());
        assertEquals(48.0, next.getDoubleExtra("surePrice", 0), 0.001);
        assertEquals(2, next.getIntExtra("sureNum", 0));
    }

    @Test
    public void productAddedInSearchComesBackIntoTheCart() {
        View root = openCatalogue("13810000003");
        SearchActivity search = openSearch(root);
        EditText box = search.findViewById(R.id.search);
        box.setText("大米");
        // Fires the keyboard's search action the way the search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.listView);
        waitUntil(() -> results.getChildCount() > 0);
        click(results.getChildAt(0).findViewById(R.id.btnIncrease));
        settle(800);
        click(search.findViewById(R.id.cancel));

        assertEquals(View.VISIBLE, root.findViewById(R.id.car_badge).getVisibility());
        // One tap on the first hit leaves ¥45.00 in the goods tab's cart, so the search screen's
        // change came back despite the copied intent.
        assertTrue(texts(root).contains("¥45.00"));
    }

    @Test
    public void theCartComesBackFromSearchAsTheUserLeftIt() {
        View root = openCatalogue("13810000004");
        addFirst(root, 2);
        // Search left without searching: the cart stays.
        click(openSearch(root).findViewById(R.id.cancel));
        assertEquals(View.VISIBLE, root.findViewById(R.id.car_badge).getVisibility());
        // Still 2 × ¥24.00, formatted with a point under the default locale.
        assertEquals("¥48.00", amount(root));

        // One taken off in the search screen's cart sheet.
        SearchActivity search = openSearch(root);
        click(search.findViewById(R.id.carRL));
        settle(200);
        // Taking one off in the search screen's sheet leaves 1 × ¥24.00 once back on the goods
        // tab.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDecrease));
        click(search.findViewById(R.id.cancel));
        assertEquals("¥24.00", amount(root));
    }

    @Test
    public void anEmptyCatalogueOpensWithNoTabs() throws Exception {
        loggedIn("business", "13810000005");
        stubCatalogs().clear(); // the backend lists no goods at all
        // A crash stops the app on a device; here it fails the test.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> {
            // Turns an uncaught exception on the main thread into a test failure. The previous
            // handler is restored in finally so later tests keep it.
            throw new AssertionError("the app crashed", e);
        });
        try {
            View root = goodsTab(launch(MainActivity.class));
            // 1500 ms lets the empty reply arrive and be processed before the tab count is read.
            settle(1500);
            assertEquals(0, ((TabLayout) root.findViewById(R.id.tabLayout)).getTabCount());
            assertEquals(0, ((StickyListHeadersListView) root.findViewById(R.id.stickListView)).getAdapter().getCount());
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
    }

    /** The backend's catalogues, as it lists them. */
    @SuppressWarnings("unchecked")
    private List<Object> stubCatalogs() throws Exception {
        Field catalogs = StubServer.class.getDeclaredField("catalogs");
        catalogs.setAccessible(true);
        // Returns the server's live list, so changes to it affect the replies that follow.
        return (List<Object>) catalogs.get(server);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> products(Object catalog) throws Exception {
        // Looked up on the catalogue's runtime class, since the test has no type for it.
        Field products = catalog.getClass().getDeclaredField("products");
        products.setAccessible(true);
        return (List<Object>) products.get(catalog);
    }

    /** 矿泉水 listed under all three catalogues shows once, and the last tab brings its own first product to the top. */
    @Test
    public void aProductInEveryCatalogueShowsOnceAndTabsFindTheirGoods() throws Exception {
        List<Object> catalogs = stubCatalogs();
        Object water = products(catalogs.get(0)).get(0);
        products(catalogs.get(1)).add(water); // 粮油: 大米, 花生油, 矿泉水
        products(catalogs.get(2)).add(0, water); // 日用: 矿泉水, 抽纸, 洗衣液
        View root = openCatalogue("13810000007");
        StickyListHeadersListView list = root.findViewById(R.id.stickListView);
        // The two added copies of 矿泉水 are not counted again.
        assertEquals(6, list.getAdapter().getCount());

        TabLayout tabs = root.findViewById(R.id.tabLayout);
        tapOn(root, tabs.getTabAt(2).getCustomView());
        // Idling the main looper runs the scroll that the tab tap posts.
        shadowOf(Looper.getMainLooper()).idle();
        View top = list.getWrappedList().getChildAt(0); // 日用's first product, at the very top
        // 抽纸 heads the third tab even though 矿泉水 is listed first there, because 矿泉水 already
        // appears earlier in the list.
        assertTrue(texts(top), texts(top).startsWith("抽纸") && top.getTop() == 0);
    }

    /** Placing an order empties the cart when the user comes back, and only that once. */
    @Test
    public void aPlacedOrderEmptiesTheCartOnceOnReturn() {
        loggedIn("business", "13810000006");
        // Built directly rather than through launch, so the test can pause, resume and destroy it.
        // The finally block destroys it even if an assertion fails.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            View root = openCatalogue(home.get());
            addFirst(root, 1);
            // What PayActivity posts once the order exists.
            Bundle placed = new Bundle();
            placed.putString("flag", "PayActivity");
            EventBus.getDefault().post(new EventBusInfo(placed));
            // The cart is emptied when the screen resumes after the event, not when the event is
            // posted.
            home.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, root.findViewById(R.id.car_badge).getVisibility());

            // A second resume without a new event must keep this one item: 1 × ¥24.00.
            addFirst(root, 1);
            home.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, root.findViewById(R.id.car_badge).getVisibility());
            assertEquals("¥24.00", amount(root));
        } finally {
            home.pause().stop().destroy();
        }
    }

    @Test
    public void clearingTheCartEmptiesItAndCheckoutThenDoesNothing() {
        View root = openCatalogue("13810000002");
        addFirst(root, 1);
        click(root.findViewById(R.id.carRL));
        settle(200);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Clearing closes the sheet, hides the badge and shows the empty-cart icon; checkout then
        // starts nothing.
        click(sheet.findViewById(R.id.cleanCar));

        assertFalse(sheet.isShowing());
        assertEquals(View.GONE, root.findViewById(R.id.car_badge).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.car_nonselect).getVisibility());
        click(root.findViewById(R.id.car_limit));
        assertNull(nextStarted());
    }
}
