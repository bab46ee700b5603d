/*
 * Packs and unpacks an int of capability bits. The combine methods OR their arguments together,
 * and the get methods AND the value with a fixed mask to pull out one group. The masks cover bits
 * 0-2, 3-4, 5, 6, 7-8 and 9-11 and do not overlap.
 */
package unnamed;

import androidx.media3.exoplayer.RendererCapabilities;

public abstract class RendererCapabilityFlags {
    public static int buildCapabilityFlags(int formatSupport) {
        // For example, buildCapabilityFlags(4) gives 4 | 128 = 132, since combineFlags4 supplies
        // 128 in the fifth slot. getFormatSupportMask(132) is then 4 and getAdaptiveMask(132) is
        // 128.
        return combineFlags4(formatSupport, 0, 0, 0);
    }

    public static int combineFlags3(int formatSupport, int mode, int hardwareAccel) {
        return combineFlags6(formatSupport, mode, hardwareAccel, 0, 128, 0);
    }

    public static int combineFlags4(int formatSupport, int mode, int hardwareAccel, int tunneling) {
        return combineFlags6(formatSupport, mode, hardwareAccel, 0, 128, tunneling);
    }

    public static int combineFlags5(int formatSupport, int adaptive, int mode, int hardwareAccel, int decoderSupport) {
        return combineFlags6(formatSupport, adaptive, mode, hardwareAccel, decoderSupport, 0);
    }

    public static int combineFlags6(int formatSupport, int adaptive, int mode, int hardwareAccel, int decoderSupport, int tunneling) {
        // Because OR ignores order, the differing parameter names across the combine overloads do
        // not change the result, and bits that overlap between arguments simply merge.
        return formatSupport | adaptive | mode | hardwareAccel | decoderSupport | tunneling;
    }

    public static boolean isSupportedFormat(int formatSupport, boolean decoderSupport) {
        int formatSupportMask = getFormatSupportMask(formatSupport);
        // Accepts a low-three-bit value of 4 outright and 3 only when decoderSupport is true. For
        // example, 132 passes either way, while 3 with false fails.
        return formatSupportMask == 4 || (decoderSupport && formatSupportMask == 3);
    }

    public static int getFormatSupportMask(int formatSupport) {
        return formatSupport & 7;
    }

    public static int getAdaptiveMask(int formatSupport) {
        return formatSupport & 0x180;
    }

    public static int getModeMask(int formatSupport) {
        return formatSupport & 0x18;
    }

    public static int getHardwareAcceleratedMask(int formatSupport) {
        return formatSupport & 0x40;
    }

    public static int getDecoderMask(int formatSupport) {
        return formatSupport & 0xe00;
    }

    public static int getTunnelingMask(int formatSupport) {
        return formatSupport & 0x20;
    }

    public static void noOpCapabilities(RendererCapabilities rendererCapabilities) {
    }

    public static void noOpCapabilitiesListener(RendererCapabilities rendererCapabilities, RendererCapabilities.Listener listener) {
    }
}
