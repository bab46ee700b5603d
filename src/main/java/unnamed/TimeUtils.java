/*
 * Static one-line helpers over java.time for month starts, the UTC zone, localized day names and
 * the short date pattern. One more helper sets a bitmap decode option's preferred color space.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.util.Locale;

public abstract class TimeUtils {
    public static ZonedDateTime startOfMonth(ZonedDateTime zonedDateTime) {
        // Only the day changes; the time of day and zone are kept. For example, the 17th at 09:30
        // becomes the 1st at 09:30 in the same zone.
        return zonedDateTime.withDayOfMonth(1);
    }

    public static LocalDate firstOfMonth(int year, int month) {
        // Throws DateTimeException for a month outside 1 to 12.
        return LocalDate.of(year, month, 1);
    }

    public static ZoneId utcZone() {
        return ZoneId.of("UTC");
    }

    public static String fullDayName(DayOfWeek dayOfWeek, Locale locale) {
        return dayOfWeek.getDisplayName(TextStyle.FULL, locale);
    }

    public static String narrowDayName(DayOfWeek dayOfWeek, Locale locale) {
        return dayOfWeek.getDisplayName(TextStyle.NARROW, locale);
    }

    public static String shortDatePattern(Chronology chronology, Locale locale) {
        // Passing null as the time style asks for a date-only pattern.
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, null, chronology, locale);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }
}
