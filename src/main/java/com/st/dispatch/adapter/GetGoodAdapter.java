/*
 * Fills each row of a delivery order list and reacts to taps on it. getView reuses a row's
 * ViewHolder and writes the item's estimated receive date, brokerage, addresses and distances. It
 * parses the stored login info and sets the labels and actions that depend on the order status.
 * The action button opens a confirmation popup (pop) or an info dialog (initDialog), or routes to
 * the verification screens. Confirming in the popup posts an EventBus bundle keyed by order
 * number. Popups are shown over mainBoss, and the tap handlers read unFinishCount, loginInfo and
 * dataList when the tap happens, not when the row was bound.
 */
package com.st.dispatch.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.st.dispatch.activity.main.DispatchOrderDetailActivity;
import com.st.dispatch.bean.MainOrderInfo;
import com.st.guotan.R;
import com.st.guotan.activity.login.AuditActivity;
import com.st.guotan.activity.login.RealnameCertificationActivity;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.util.TimeUtil;
import com.tb.framelibrary.base.MyBaseAdapter;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetGoodAdapter extends MyBaseAdapter {
    /**
     * Overwritten on every getView call; the tap handlers do not use it but look the item up again
     * in dataList by position.
     */
    private MainOrderInfo.OrdersBean mainInfo;
    private Context context;
    private PopWindowUtil popWindowUtil;
    private RelativeLayout mainBoss;
    /**
     * Shared across all rows: it holds the holder of whichever row was bound last, so it is only
     * meaningful within one getView call.
     */
    private ViewHolder viewHolder;
    private ViewHolderPopT viewHolderPopT;
    private ViewHolderPop viewHolderPop;
    /**
     * Reparsed from preferences on every getView; the handlers read this field at tap time, so
     * they see the most recent parse.
     */
    private LoginInfo loginInfo;
    /**
     * Replaced each time initDialog runs; the dialog's button dismisses whatever dialog this field
     * holds when it is tapped.
     */
    private Dialog dialog;
    private ViewHolderPopX viewHolderPopX;
    /**
     * Compared with 3 when a status-1 order's button is tapped: 3 or fewer opens the confirmation
     * popup, 4 or more shows the limit dialog.
     */
    private int unFinishCount;
   private  String role;

    /**
     * The value is read at tap time, so an update takes effect without rebinding rows; it is also
     * passed to the detail screen.
     */
    public void setUnFinishCount(int unFinishCount) {
        this.unFinishCount = unFinishCount;
    }

    /**
     * The role is read once here, so later changes to the stored role are not seen by this
     * adapter.
     */
    public GetGoodAdapter(List list, Context context) {
        super(list, context);
        this.context = context;
        popWindowUtil = new PopWindowUtil();
        role = ShareUserInfoUtil.getInstance(true).getString("role");
    }

    /**
     * pop and initPop use this layout as the anchor for showAtLocation, so it has to be set before
     * any row button is tapped.
     */
    public void setMainBoss(RelativeLayout mainBoss) {
        this.mainBoss = mainBoss;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and given a holder; a recycled row brings its holder in the
        // tag, and its views still show the previous item until overwritten below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_dispatch_main_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        mainInfo = (MainOrderInfo.OrdersBean) dataList.get(position);
        viewHolder.orderId.setText(SpannableStringUtils.getBuilder(context.getResources().getString(R.string.dispatchMain01)).append(TimeUtil.friendlyDate(Long.valueOf(mainInfo.getEstReceiveDate())))
                .setForegroundColor(context.getResources().getColor(R.color.blackColor)).create());
        viewHolder.type.setText(SpannableStringUtils.getBuilder(String.format("%.2f", mainInfo.getReward().getBrokerage())).setProportion(1.4f).append(context.getResources().getString(R.string.myOrder04)).setProportion(0.8f).create());
        viewHolder.get.setText(mainInfo.getAgent().getAddress());
        viewHolder.receive.setText(mainInfo.getAddress());
        double d1 = mainInfo.getDistance();
        double d2 = mainInfo.getOrderDistance();
        if (d1 < 1000 && d2 < 1000) {
            // Math.round returns a long, which becomes a double here, so the string always has a
            // ".0" part; e.g. 456.6 becomes 457.0, "457.0", and the substring before the dot shows
            // "457m".
            double i1 = Math.round(d1);
            double i2 = Math.round(d2);
            String s1 = String.valueOf(i1);
            String s2 = String.valueOf(i2);
            viewHolder.location.setText("取货距离" + s1.substring(0, s1.indexOf(".")) + "m，送货距离" + s2.substring(0, s2.indexOf(".")) + "m");
        } else if (d1 < 1000 && d2 > 1000) {
            double i1 = Math.round(d1);
            String s = String.valueOf(i1);
            double i2 = d2 / 1000;
            viewHolder.location.setText("取货距离" + s.substring(0, s.indexOf(".")) + "m，送货距离" + String.format("%.1f", i2) + "km");
        } else if (d1 > 1000 && d2 < 1000) {
            double i2 = Math.round(d2);
            String s = String.valueOf(i2);
            double i1 = d1 / 1000;

            viewHolder.location.setText("取货距离" + String.format("%.1f", i1) + "km" + "，送货距离" + s.substring(0, s.indexOf(".")) + "m");
        } else {
            double i1 = d1 / 1000;
            double i2 = d2 / 1000;
            viewHolder.location.setText("取货距离" + String.format("%.1f", i1) + "km" + "，送货距离" + String.format("%.1f", i2) + "km");
        }

        // The login info is reparsed from the "delivererInfo" preference for each row; its
        // approval state decides what the button and row taps do.
        SPUtils spUtils = new SPUtils("delivererInfo");
        String loginString = spUtils.getString("delivererInfo");
        Gson gson = new Gson();
        loginInfo = gson.fromJson(loginString, LoginInfo.class);
        // Distance and view10 show unless the status below hides them. Other views keep what the
        // previous binding set for statuses other than 1, 2, 3 and 11.
        viewHolder.location.setVisibility(View.VISIBLE);
        viewHolder.view10.setVisibility(View.VISIBLE);
        switch (mainInfo.getOrderStatus()) {
            case 1:
                // The right margin set for status 1 is never restored in the other cases, so a
                // recycled row keeps it.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.type.getLayoutParams();
                layoutParams.setMargins(0, 0, DimensUtil.getDimensValue(R.dimen.x24), 0);
                viewHolder.type.setLayoutParams(layoutParams);
                viewHolder.label.setVisibility(View.GONE);
                viewHolder.ByOther.setText(context.getResources().getString(R.string.dispatchMain02));
                viewHolder.view01.setVisibility(View.VISIBLE);
                viewHolder.view02.setVisibility(View.GONE);
                viewHolder.ByOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Approval state: 1 is approved, 0 either shows the audit page (if already
                        // submitted) or the real-name form, and -1 shows the audit page with state
                        // -1. Any other value does nothing.
                        switch (loginInfo.getApproved()) {
                            case 1:
                                if (unFinishCount <= 3) {
                                    // At the call sites sure is mainBt08 and cancel is mainBt09;
                                    // pop puts each on the view of the opposite name.
                                    pop(context.getResources().getString(R.string.mainBt61), R.mipmap.jiedan, context.getResources().getString(R.string.mainBt08), context.getResources().getString(R.string.mainBt09), position);
                                } else {
                                    initDialog();
                                }
                                break;
                            case 0:
                                if (loginInfo.isSubmit()) {
                                    context.startActivity(new Intent(context,AuditActivity.class)
                                            .putExtra("role",role)
                                            .putExtra("phone",loginInfo.getPhone())
                                            .putExtra("state", 0));
                                } else {
                                    context.startActivity(new Intent(context,RealnameCertificationActivity.class)
                                            .putExtra("role",role)
                                            .putExtra("phone",loginInfo.getPhone()));
                                }
                                break;
                            case -1:
                                context.startActivity(new Intent(context,AuditActivity.class)
                                        .putExtra("role",role)
                                        .putExtra("state", -1)
                                        .putExtra("phone",loginInfo.getPhone()));
                        }


                    }
                });
                break;
            case 2:
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.label.setImageDrawable(context.getResources().getDrawable(R.mipmap.label_going));
                viewHolder.location.setVisibility(View.GONE);
                viewHolder.ByOther.setText(context.getResources().getString(R.string.myOrder12));
                viewHolder.view01.setVisibility(View.VISIBLE);
                viewHolder.view02.setVisibility(View.GONE);
                viewHolder.ByOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same popup as the status-1 action, with a different title and
                        // image; pop's confirm handler maps status 2 to "arriveEnd".
                        pop(context.getResources().getString(R.string.dispatchMain06), R.mipmap.songda, context.getResources().getString(R.string.mainBt08), context.getResources().getString(R.string.mainBt09), position);
                    }
                });
                break;
            case 3:
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.label.setImageDrawable(context.getResources().getDrawable(R.mipmap.label_end));
                // Statuses 3 and 11 hide view01 and view10 and show view02.
                viewHolder.view01.setVisibility(View.GONE);
                viewHolder.view10.setVisibility(View.GONE);
                viewHolder.view02.setVisibility(View.VISIBLE);
                break;
            case 11:
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.label.setImageDrawable(context.getResources().getDrawable(R.mipmap.label_get));
                viewHolder.view01.setVisibility(View.GONE);
                viewHolder.view10.setVisibility(View.GONE);
                viewHolder.view02.setVisibility(View.VISIBLE);
                break;
        }
        // Reattached on every bind so that the captured position matches the item now shown in
        // this row.
        viewHolder.clickItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginInfo.getApproved() == 1) {
                    Log.e("position--->", "position:" + position);
                    // The item is read from dataList at tap time and passed to the detail screen
                    // with unFinishCount and its status.
                    context.startActivity(new Intent(context, DispatchOrderDetailActivity.class).putExtra("mainInfo", (Serializable) dataList.get(position)).putExtra("unFinishCount", unFinishCount).putExtra("orderStatus", ((MainOrderInfo.OrdersBean) dataList.get(position)).getOrderStatus()));

                } else if (loginInfo.getApproved() == 0) {
                    // "审核中" means under review; the else branch, reached for -1 or any other
                    // value, shows "审核失败", review failed.
                    ToastUtils.showToastBottom("审核中");
                } else {
                    ToastUtils.showToastBottom("审核失败");
                }
            }
        });
        return convertView;
    }

    //弹窗
    private void initDialog() {
        // Builds a new dialog on each call and keeps it in the dialog field, which the button's
        // handler dismisses.
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.pop_peisong_dialog, null);
        viewHolderPopX = new ViewHolderPopX(view);
        viewHolderPopX.title.setText(context.getResources().getString(R.string.dispatchMain04));
        viewHolderPopX.content.setText(context.getResources().getString(R.string.dispatchMain05));
        viewHolderPopX.sure.setText(context.getResources().getString(R.string.mainBt09));
        viewHolderPopX.image.setImageResource(R.mipmap.peisong);
        viewHolderPopX.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.bindDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The context must be an Activity here; any other Context makes this cast throw.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        // Sized from the display, e.g. on 1080×1920 the dialog is 756 wide and 960 high.
        lp.height = (int) (d.getHeight() * 0.5);
        lp.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        window.setAttributes(lp);
        dialog.show();
    }

    //弹窗
    private void initPop() {
        // Shows a fixed-width popup centred on mainBoss. "tv_after" only closes it; "tv_go" opens
        // real-name certification with role "distributor" and the stored phone, not the role
        // field.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_real_verify, null);
        viewHolderPop = new ViewHolderPop(view);
        popWindowUtil.makePopupWindow(context, view, DimensUtil.getDimensValue(R.dimen.x600), WindowManager.LayoutParams
                .WRAP_CONTENT, R.style.PopupWindow_anim_style, R.color.transparent, true);
        popWindowUtil.showAtLocation(mainBoss, 0, 0, Gravity.CENTER);
        viewHolderPop.tv_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        viewHolderPop.tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, RealnameCertificationActivity.class).putExtra("role", "distributor").putExtra("phone", ShareUserInfoUtil.getInstance(true).getString("phone")));
                popWindowUtil.dissmiss();
            }
        });
    }

    /**
     * Each call inflates a new popup and rebinds viewHolderPopT. The view named cancel shows the
     * sure argument and only dismisses; the view named sure shows the cancel argument and is the
     * one that posts the event.
     */
    private void pop(String title, int image, String sure, String cancel, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_cancel, null);
        viewHolderPopT = new ViewHolderPopT(view);
        popWindowUtil.makePopupWindow(context, view, DimensUtil.getDimensValue(R.dimen.x500), DimensUtil.getDimensValue(R.dimen.x460), R.style.PopupWindow_anim_style, R.color.transparent, true);
        popWindowUtil.showAtLocation(mainBoss, 0, 0, Gravity.CENTER);
        viewHolderPopT.cancel.setText(sure);
        viewHolderPopT.sure.setText(cancel);
        viewHolderPopT.title.setText(title);
        viewHolderPopT.image.setImageResource(image);
        viewHolderPopT.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });
        viewHolderPopT.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
                Bundle bundle = new Bundle();
                bundle.putString("flag", "GetGoodAdapter");
                // The status is read again at tap time: 2 maps to "arriveEnd", 1 and 10 to
                // "getOrder", and any other status leaves "type" out of the bundle.
                switch (((MainOrderInfo.OrdersBean) dataList.get(position)).getOrderStatus()) {
                    case 2:
                        bundle.putString("type", "arriveEnd");
                        break;
                    case 1:
                        bundle.putString("type", "getOrder");
                        break;
                    case 10:
                        bundle.putString("type", "getOrder");
                        break;
                }
                bundle.putString("orderNo", ((MainOrderInfo.OrdersBean) dataList.get(position)).getOrderSn());
                //抢单
                EventBus.getDefault().post(new EventBusInfo(bundle));

            }
        });
    }

    /**
     * Static, so it holds no adapter reference; it is stored in the row's tag and its fields are
     * filled by the matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.orderId)
        TextView orderId;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.get)
        TextView get;
        @Bind(R.id.view)
        AppCompatImageView view;
        @Bind(R.id.receive)
        TextView receive;
        @Bind(R.id.location)
        TextView location;
        @Bind(R.id.ByOther)
        TextView ByOther;
        @Bind(R.id.label)
        ImageView label;
        @Bind(R.id.view01)
        View view01;
        @Bind(R.id.view02)
        View view02;
        @Bind(R.id.view10)
        View view10;
        @Bind(R.id.clickItem)
        LinearLayout clickItem;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner, not static, holders for popup layouts, each bound once per inflation and then dropped
     * along with the popup.
     */
    class ViewHolderPop {
        @Bind(R.id.tv_after)
        TextView tv_after;
        @Bind(R.id.tv_go)
        TextView tv_go;

        public ViewHolderPop(View view) {
            ButterKnife.bind(this, view);
        }

    }

    class ViewHolderPopT {
        @Bind(R.id.cancel)
        TextView cancel;
        @Bind(R.id.sure)
        TextView sure;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.image)
        ImageView image;

        ViewHolderPopT(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderPopX {
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.sure)
        TextView sure;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.image)
        ImageView image;

        ViewHolderPopX(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
