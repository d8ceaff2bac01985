package com.st.guotan.adapter;

/**
 * 配送员银行卡列表：BindAccountActivity 只声明了这个字段，没有创建它，也不调用它的成员
 */
public class DeliverBankCardAdapter {
}
