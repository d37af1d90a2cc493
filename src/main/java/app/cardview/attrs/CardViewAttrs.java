/*
 * Holds public int constants and int arrays in one holder class. The scalar constants are blank
 * finals given their values once in the static initializer, and the arrays are built when the
 * class initializes.
 */
package app.cardview.attrs;

public final class CardViewAttrs {
    /**
     * Because these are assigned in a static block rather than at declaration, they are not
     * compile-time constants. They can't be switch case labels, and callers read them from this
     * class at runtime instead of inlining them.
     */
    public static final int ATTR_FLAG_A;
    public static final int ATTR_FLAG_B;
    public static final int ATTR_FLAG_C;
    public static final int ATTR_MAX;
    public static final int ATTR_MODE_A;
    public static final int ATTR_MODE_B;
    public static final int ATTR_MODE_C;
    public static final int ATTR_MODE_D;
    public static final int ATTR_MODE_E;
    public static final int ATTR_MODE_F;
    public static final int ATTR_MODE_G;
    public static final int ATTR_MODE_H;
    public static final int ATTR_MODE_I;
    public static final int ATTR_ALPHA;
    public static final int ATTR_SIZE_A;
    public static final int ATTR_SIZE_B;
    public static final int ATTR_SIZE_C;
    public static final int ATTR_SIZE_D;
    public static final int ATTR_SHAPE;
    public static final int ATTR_STATE_A;
    public static final int ATTR_STATE_B;
    public static final int ATTR_STATE_C;
    public static final int[] COLOR_ATTRS = new int[]{16842755, 16843245, 2130968638, 2130969466};
    public static final int[] CARD_VIEW_ATTRS = new int[]{16842960, 2130968965, 2130969019, 2130969030, 2130969229, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969548};
    public static final int[] SHADOW_ATTRS = new int[]{16844014, 2130968579, 2130969397, 2130969909};
    public static final int[] ELEVATION_ATTRS = new int[]{2130969686};
    public static final int[] PADDING_ATTRS = new int[]{16842753, 16842960, 2130969554};

    static {
        // Several names share a value, so a value can't be mapped back to a single name.
        // ATTR_ALPHA, ATTR_SIZE_A, ATTR_FLAG_A and ATTR_FLAG_B are all 0, and ATTR_MAX,
        // ATTR_MODE_A, ATTR_SIZE_C and ATTR_STATE_B are all 2.
        ATTR_MAX         = 0x00000002;

        ATTR_ALPHA       = 0x00000000;
        ATTR_SHAPE       = 0x00000001;

        ATTR_MODE_A      = 0x00000002;
        ATTR_MODE_B      = 0x00000003;
        ATTR_MODE_C      = 0x00000004;
        ATTR_MODE_D      = 0x00000005;
        ATTR_MODE_E      = 0x00000006;
        ATTR_MODE_F      = 0x00000007;
        ATTR_MODE_G      = 0x00000008;
        ATTR_MODE_H      = 0x00000009;
        ATTR_MODE_I      = 0x0000000a;

        ATTR_SIZE_A      = 0x00000000;
        ATTR_SIZE_B      = 0x00000001;
        ATTR_SIZE_C      = 0x00000002;
        ATTR_SIZE_D      = 0x00000003;

        ATTR_STATE_A     = 0x00000001;
        ATTR_STATE_B     = 0x00000002;
        ATTR_STATE_C     = 0x00000003;

        ATTR_FLAG_A      = 0;
        ATTR_FLAG_B      = 0;
        ATTR_FLAG_C      = 1;
    }
}
