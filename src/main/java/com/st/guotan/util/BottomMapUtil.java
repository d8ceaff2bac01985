/*
 * Shows a bottom sheet offering two external map apps and opens the chosen one with a search for
 * the address set through setAddr. The constructor binds a ViewHolder to the inflated sheet. The
 * holder's click handler checks that the target package is installed, then either launches it or
 * shows a toast, and it dismisses the sheet in every branch. The address is read only when an
 * option is tapped, so setAddr can be called at any point before that.
 */
package com.st.guotan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.st.guotan.R;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

public class BottomMapUtil extends BaseBottomUtil {

    private String addr;


    public BottomMapUtil(Context context, int layoutId, int style) {
        super(context, layoutId, style);
        // The holder is kept in no field; the click listeners bound to the sheet's views keep it
        // reachable.
        new ViewHolder(boomSheetView);
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * 高德
     */
    public void invokingGD() {
        Intent intent = new Intent();
        // setPackage limits resolution to that one app, so startActivity would throw
        // ActivityNotFoundException if it were missing; onUClick checks installation before
        // calling this.
        intent.setPackage("com.autonavi.minimap");
        // Uri.encode escapes spaces and non-ASCII characters in the address so it fits as a query
        // value.
        intent.setData(Uri.parse("androidamap://poi?sourceApplication=softname&" + "keywords=" + Uri.encode(addr)));
        context.startActivity(intent);
    }

    /**
     * 百度
     */
    public void invokingBaiDu() {
        Intent intent = new Intent();
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse("baidumap://map/geocoder?src=openApiDemo&" + "address=" + Uri.encode(addr)));
        context.startActivity(intent);
    }


    class ViewHolder {
        @Bind(R.id.bottomMapLinear)
        LinearLayout bottomMapLinear;
        @Bind(R.id.baiDuMap)
        TextView baiDuMap;
        @Bind(R.id.gaoDeMap)
        TextView gaoDeMap;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        @OnClick({R.id.baiDuMap, R.id.frameCancel, R.id.gaoDeMap})
        public void onUClick(View view) {
            switch (view.getId()) {
                case R.id.baiDuMap:
                    if (SystemBarUtil.isAvilible(context, "com.baidu.BaiduMap")) {
                        invokingBaiDu();
                    } else {
                        ToastUtils.showToastBottom("请先安装百度地图！");
                    }
                    // The sheet is dismissed whether the app was launched or only the toast was
                    // shown.
                    dismissDialog();
                    return;
                case R.id.gaoDeMap:
                    if (SystemBarUtil.isAvilible(context, "com.autonavi.minimap")) {
                        invokingGD();
                    } else {
                        ToastUtils.showToastBottom("请先安装高德地图！");
                    }
                    dismissDialog();
                    return;

                case R.id.frameCancel:
                    dismissDialog();
                    return;
            }


        }
    }

}
