package com.st.guotan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.activity.getGood.SearchActivity;
import com.st.guotan.activity.getGood.SureOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentGetGoodTest extends AppTestBase {


    /** The goods tab of the home screen, with the catalogue loaded from the backend. */
    private View openCatalogue(String phone) {
        loggedIn("business", phone);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.radioButton02));
        Fragment getGood = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentGetGood) getGood = f;
        View root = getGood.getView();
        StickyListHeadersListView list = root.findViewById(R.id.stickListView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return root;
    }

    /** Taps "+" on the first product row (矿泉水, ¥24.00) and lets the fly-to-cart animation end. */
    private void addFirst(View root, int times) {
        View row = ((StickyListHeadersListView) root.findViewById(R.id.stickListView)).getWrappedList().getChildAt(0);
        for (int i = 0; i < times; i++) click(row.findViewById(R.id.btnIncrease));
        settle(800);
    }

    @Test
    public void catalogueToCartSheetToConfirmOrder() {
        View root = openCatalogue("13810000001");
        String shown = texts(root);
        assertTrue(shown, shown.contains("饮料") && shown.contains("粮油") && shown.contains("矿泉水"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.car_nonselect).getVisibility());

        addFirst(root, 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.car_badge).getVisibility());
        assertTrue(texts(root).contains("¥48.00"));

        click(root.findViewById(R.id.carRL));
        settle(200);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        String inSheet = texts(sheet.getWindow().getDecorView());
        assertTrue(inSheet, inSheet.contains("共计2件商品") && inSheet.contains("矿泉水") && inSheet.contains("¥ 48.00"));

        click(sheet.findViewById(R.id.tv_settlement));
        Intent next = nextStarted();
        assertEquals(SureOrderActivity.class.getName(), next.getComponent().getClassName());
        List<?> sureList = (List<?>) next.getSerializableExtra("sureList");
        assertEquals(1, sureList.size());
        assertEquals(48.0, next.getDoubleExtra("surePrice", 0), 0.001);
        assertEquals(2, next.getIntExtra("sureNum", 0));
    }

    @Test
    public void productAddedInSearchComesBackIntoTheCart() {
        View root = openCatalogue("13810000003");
        click(root.findViewById(R.id.toolBarLeftLinear));
        Intent open = nextStarted();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        SearchActivity search = launch(SearchActivity.class, open);
        EditText box = search.findViewById(R.id.search);
        box.setText("大米");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.listView);
        waitUntil(() -> results.getChildCount() > 0);
        click(results.getChildAt(0).findViewById(R.id.btnIncrease));
        settle(800);
        click(search.findViewById(R.id.cancel));

        assertEquals(View.VISIBLE, root.findViewById(R.id.car_badge).getVisibility());
        assertTrue(texts(root).contains("¥45.00"));
    }

    @Test
    public void clearingTheCartEmptiesItAndCheckoutThenDoesNothing() {
        View root = openCatalogue("13810000002");
        addFirst(root, 1);
        click(root.findViewById(R.id.carRL));
        settle(200);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.cleanCar));

        assertFalse(sheet.isShowing());
        assertEquals(View.GONE, root.findViewById(R.id.car_badge).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.car_nonselect).getVisibility());
        click(root.findViewById(R.id.car_limit));
        assertNull(nextStarted());
    }
}
