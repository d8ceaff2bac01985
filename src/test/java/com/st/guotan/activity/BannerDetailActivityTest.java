/*
 * Drives the home banner of MainActivity: banner() waits for its two pages, tapOn jumps to a page
 * and taps it, and nextStarted shows what was opened. Page 0 must start BannerDetailActivity with
 * a link built from Constant.baseUrl, which its WebView then loads; page 1 must start nothing.
 */
package com.st.guotan.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.tb.framelibrary.base.Constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BannerDetailActivityTest extends AppTestBase {


    @Test
    public void bannerWithALinkOpensItsPage() {
        loggedIn("business", "13800000961");
        tapOn(banner(), 0);
        Intent next = nextStarted();
        assertEquals(Constant.baseUrl + "page/about.html", next.getStringExtra("link"));
        BannerDetailActivity screen = launch(BannerDetailActivity.class, next);
        WebView web = screen.findViewById(R.id.webView);
        assertEquals(next.getStringExtra("link"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bannerWithoutALinkOpensNothing() {
        loggedIn("business", "13800000962");
        tapOn(banner(), 1);
        assertNull(nextStarted());
    }

    /** The home banner once the first page of orders has filled it. */
    private ConvenientBanner banner() {
        MainActivity home = launch(MainActivity.class);
        ConvenientBanner banner = home.findViewById(R.id.banner);
        // Tapping before both pages exist would hit an empty pager, so the banner is returned only
        // once it holds two children.
        waitUntil(() -> banner.getViewPager().getChildCount() == 2);
        return banner;
    }

    /** A finger's tap through the window on this page of the banner (brought in as a swipe ends). */
    private static void tapOn(ConvenientBanner banner, int page) {
        // Passing false skips the scroll animation, so the page is already in place when the tap
        // arrives.
        banner.getViewPager().setCurrentItem(page, false);
        tapOn(banner.getRootView(), banner);
    }
}
