// Stand-in for the UMeng share SDK's com.umeng.socialize.shareboard.ShareBoardConfig (not served by any registry; no board is shown): the share board's look.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;

    public void setMenuItemBackgroundShape(int shape) {
    }

    public void setCancelButtonVisibility(boolean visible) {
    }

    public void setIndicatorVisibility(boolean visible) {
    }

    public void setTitleText(String text) {
    }

    public void setCancelButtonText(String text) {
    }

    public void setCancelButtonBackground(int color) {
    }

    public void setShareboardBackgroundColor(int color) {
    }
}
