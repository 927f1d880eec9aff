package pl.droidsonroids.gif;

public final class R {
    public R() {
    }

    public static final class attr {
        public static final int freezesAnimation = 2130968826;
        public static final int gifSource = 2130968828;
        public static final int isOpaque = 2130968853;

        public attr() {
        }
    }

    public static final class styleable {
        public static final int[] GifTextureView = new int[]{2130968828, 2130968853};
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = new int[]{2130968826};
        public static final int GifView_freezesAnimation = 0;

        public styleable() {
        }
    }
}
