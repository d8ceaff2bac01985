package com.fennorel;

public final class R {
    public static final class attr {
        public static final int peakValue = 2130968866;
        public static final int speedOne = 2130968908;
        public static final int speedTwo = 2130968909;
        public static final int waveColor = 2130969004;
        public static final int waveHeight = 2130969005;
    }

    public static final class color {
        public static final int colorAccent = 2131099717;
        public static final int colorBlue = 2131099718;
        public static final int colorPrimary = 2131099719;
        public static final int colorPrimaryDark = 2131099720;
    }

    public static final class string {
        public static final int app_name = 2131623987;
    }

    public static final class styleable {
        public static final int[] DoubleWaveView;
        public static final int DoubleWaveView_peakValue = 0;
        public static final int DoubleWaveView_speedOne = 1;
        public static final int DoubleWaveView_speedTwo = 2;
        public static final int DoubleWaveView_waveColor = 3;
        public static final int DoubleWaveView_waveHeight = 4;

        static {
            DoubleWaveView = new int[]{2130968866, 2130968908, 2130968909, 2130969004, 2130969005};
        }
    }
}
