/*
 * Static helpers that pair a call into Google Play services or Android with simple arithmetic,
 * map, bundle or string work. Three of them add two ints to a size computed from one int. The
 * others read a binder-backed interface from a Parcel, check a list argument before indexing it,
 * store an RGB colour or the current time, or log a prefixed value. None keeps state, so the
 * helpers can be called in any order.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzgya;
import com.google.android.gms.internal.cast.zzwu;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzll;

import java.util.HashMap;
import java.util.List;

public abstract class MiscHelpers {
    /**
     * Returns zzgya.zzD(nVarInt) plus extra plus nTag, in plain int arithmetic that wraps on
     * overflow.
     */
    public static int sumUInt32Size(int nVarInt, int extra, int nTag) {
        return zzgya.zzD(nVarInt) + extra + nTag;
    }

    /**
     * Recycles the parcel after reading it, so the caller hands the parcel over and must not read
     * from it or recycle it again.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper iObjectWrapperAsInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return iObjectWrapperAsInterface;
    }

    /**
     * zzh.zza receives the command's name(), expectedCount and the whole list before list.get
     * runs. An index past the end still throws IndexOutOfBoundsException from get.
     */
    public static Object getListArgument(zzbk command, int expectedCount, List list, int index) {
        zzh.zza(command.name(), expectedCount, list);
        return list.get(index);
    }

    /**
     * Color.rgb sets alpha to 255, so red 255, green 0, blue 0 stores 0xFFFF0000. The boxed int
     * replaces any earlier value under key.
     */
    public static void putColorRgb(int red, int green, int blue, HashMap map, String key) {
        map.put(key, Color.rgb(red, green, blue));
    }

    /**
     * Example: prefix "count=" with value 3 builds the text count=3 and hands it to zzea.zzf under
     * tag.
     */
    public static void logWithPrefix(int value, String prefix, String tag) {
        StringBuilder sb2 = new StringBuilder(prefix);
        sb2.append(value);
        zzea.zzf(tag, sb2.toString());
    }

    /**
     * Stores milliseconds from the clock returned by zzv.zzD(), replacing any long already stored
     * under key.
     */
    public static void putCurrentTime(Bundle bundle, String key) {
        bundle.putLong(key, zzv.zzD().currentTimeMillis());
    }

    /**
     * String.valueOf turns a null value into the text null, but a null prefix throws
     * NullPointerException at concat.
     */
    public static void logConcatenated(String value, String prefix, String tag) {
        String concat = prefix.concat(String.valueOf(value));
        zzea.zzf(tag, concat);
    }

    /**
     * Same sum as sumUInt32Size, except the first term comes from zzll.zzz.
     */
    public static int sumInt64Size(int nVarInt, int extra, int nTag) {
        return zzll.zzz(nVarInt) + extra + nTag;
    }

    /**
     * Same sum again, with the first term from zzwu.zzz.
     */
    public static int sumInt32Size(int nVarInt, int extra, int nTag) {
        return zzwu.zzz(nVarInt) + extra + nTag;
    }
}
