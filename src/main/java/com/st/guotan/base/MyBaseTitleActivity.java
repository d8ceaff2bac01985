/*
 * Title-bar base that opens the lock-switch store before the base class's own onCreate runs.
 */
package com.st.guotan.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.st.guotan.util.FingerLock.fingerUtil.SPUtilLocks;
import com.tb.framelibrary.base.TitleBaseActivity;

/**
 * 带标题栏的基类，spUtils 为手势锁、指纹锁开关的存储（"ST"）
 */
public class MyBaseTitleActivity extends TitleBaseActivity {
    protected SPUtilLocks spUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate so it is ready if setup run by the base onCreate reads it.
        spUtils = new SPUtilLocks(this, "ST");
        super.onCreate(savedInstanceState);
    }
}
