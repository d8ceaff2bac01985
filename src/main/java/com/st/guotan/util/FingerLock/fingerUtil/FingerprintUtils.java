/*
 * Checks fingerprint support through FingerprintManagerCompat on the application context: whether
 * sensor hardware exists, and whether any fingerprint is enrolled.
 */
package com.st.guotan.util.FingerLock.fingerUtil;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.tb.framelibrary.base.MyApplication;

/**
 * 指纹识别的设备能力
 */
public class FingerprintUtils {

    /**
     * 本机是否已录入指纹（有指纹密码）
     */
    public static boolean isFingerPwd() {
        // This is a separate check from hardware: a device can have a sensor with nothing
        // enrolled.
        return FingerprintManagerCompat.from(MyApplication.getContext()).hasEnrolledFingerprints();
    }

    /**
     * 本机是否支持指纹（有指纹硬件）
     */
    public static boolean isFingerprint() {
        return FingerprintManagerCompat.from(MyApplication.getContext()).isHardwareDetected();
    }
}
