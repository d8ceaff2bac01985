/*
 * Checks that tapping an order's location in the main screen's order list starts the map screen
 * with that order's address and coordinates. It then checks that the map places a single marker at
 * those coordinates. Last, choosing Baidu navigation from the map's dialog must give a
 * not-installed toast.
 */
package com.st.guotan.activity.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class LookMapActivityTest extends AppTestBase {


    @Test
    public void addressOpensTheMapWithTheOrderMarked() {
        loggedIn("business", "13800000941");
        MainActivity home = launch(MainActivity.class);
        ExpandableListView list = home.findViewById(R.id.myExpandableListView);
        // The list fills after the screen opens, so the test waits for an adapter with three
        // groups before it looks up and clicks any location view.
        waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        views(list, R.id.location).get(0).performClick();
        Intent next = nextStarted();
        assertEquals("城西区古墩路8号", next.getStringExtra("address"));
        LookMapActivity screen = launch(LookMapActivity.class, next);
        MapView map = screen.findViewById(R.id.map);
        waitUntil(() -> map.getMap().getMarkers().size() == 1);
        LatLng at = map.getMap().getMarkers().get(0).getPosition();
        // The lnglat extra holds longitude first, then latitude, joined by a comma; the marker's
        // position is rebuilt in that same order to compare.
        assertEquals(next.getStringExtra("lnglat"), at.longitude + "," + at.latitude);
        map.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.baiDuMap).performClick();
        assertEquals("请先安装百度地图！", toast());
    }

}
