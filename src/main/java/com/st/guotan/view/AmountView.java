/*
 * Quantity stepper that keeps a count between 0 and a stock limit. The count can be changed with
 * two buttons or by typing. Button clicks change amount and write it back into the text field.
 * Typed text is parsed back into amount in afterTextChanged and clamped to the stock, so the field
 * and the count stay in step. After each click the listener gets the current amount, and an
 * increase click can also start a fly-to-cart animation.
 */
package com.st.guotan.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.devwu.utils.ToastUtil;
import com.st.guotan.R;
import com.st.guotan.util.CarAnimation;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private CarAnimation animation;
    private EditText etAmount;
    private ImageButton btnDecrease;
    private ImageButton btnIncrease;
    private int amount = 0;         //购买数量
    /**
     * Upper bound for amount; it defaults to 1, so without setGoods_storage only 0 or 1 can be
     * reached.
     */
    private int goods_storage = 1; //库存数量
    private OnAmountChangeListener mListener;

    private ImageView iv_shop_car;

    private RelativeLayout rootContainer;
    /**
     * When true, each increase click starts the cart animation, even a click that the stock limit
     * then refuses.
     */
    private boolean isAddCar = true;

    public CarAnimation getCarAnimation() {
        return animation;
    }

    public void setAddCar(boolean addCar) {
        isAddCar = addCar;
    }

    public void setIv_shop_car(ImageView iv_shop_car) {
        this.iv_shop_car = iv_shop_car;
    }

    public void setRootContainer(RelativeLayout rootContainer){
        this.rootContainer = rootContainer;
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // setLayoutId is called during construction, so a subclass override runs before that
        // subclass's own fields are set. The layout it returns must hold views with the ids
        // etAmount, btnDecrease and btnIncrease.
        LayoutInflater.from(context).inflate(setLayoutId(), this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (ImageButton) findViewById(R.id.btnDecrease);
        btnIncrease = (ImageButton) findViewById(R.id.btnIncrease);

        btnDecrease.setBackgroundColor(getResources().getColor(R.color.white));
        btnIncrease.setBackgroundColor(getResources().getColor(R.color.white));

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

        animation = new CarAnimation();
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * 设置库存数量
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecrease:
                // Amount never goes below 0; a decrease click at 0 changes nothing but still
                // notifies the listener with 0.
                if (amount > 0) {
                    amount--;
                    etAmount.setText(amount+"");
                }
                break;
            case R.id.btnIncrease:
                if (isAddCar){
                    animation.addCarAnimator(rootContainer, v, iv_shop_car, getContext(), 500, R.drawable.icon_red_round_ball);
                }
                // Example: with storage 3 and amount 3, the click only shows the toast and amount
                // stays 3.
                if (amount < goods_storage) {
                    amount++;
                    etAmount.setText(amount+"");
                }else{
                    ToastUtil.showShort("不能超出库存!");
                }
                break;

        }
        etAmount.clearFocus();
        // Runs for both buttons, with the amount after the click whether or not it changed; typed
        // edits never reach the listener.
        if (mListener != null) mListener.onAmountChange(this, v,amount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // An empty field leaves amount at its last value, so clearing the text does not reset it
        // to 0.
        if (text.isEmpty()) return;
        amount = Integer.valueOf(s.toString());
        // Clamping calls setText, which re-enters this method, and the second pass parses the
        // stock value itself and stops. Example: with storage 5, typing 8 sets amount to 8, then
        // the field becomes 5 and amount 5.
        if (amount > goods_storage) {
            etAmount.setText(goods_storage + "");
        }
    }


    protected int setLayoutId() {
        return R.layout.view_amount;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View amountView, View v, int amount);
    }

    public void setReduceImg(int res) {
        btnDecrease.setImageResource(res);

    }

    public void setAddImg(int res) {
        btnIncrease.setImageResource(res);

    }

    public void setTextSize(int textSize){
        // The size is taken in raw pixels, not scaled sp.
        etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setCenterText(String centerText){
        // Setting the text also runs afterTextChanged, which clamps any value above the stock.
        amount = Integer.valueOf(centerText);
        etAmount.setText(centerText);
    }
}
