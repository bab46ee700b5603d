/*
 * Turns server date values into display strings. formatTimestamp accepts digits as Unix seconds or
 * milliseconds, or UTC text in two layouts, and renders them with a pt-BR locale in the device
 * time zone; blank, zero and similar inputs become unlimited. formatDuration turns minutes into
 * hours plus minutes, and formatTime turns a Unix time into a clock string. On bad input they
 * return the input or an empty string rather than throwing.
 */
package solvotor.pro.essenciais.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Classe para formatação de tempo e datas
 * - Suporta timestamps UNIX (segundos/milissegundos) e strings
 * - Interpreta EXP_DATE como UTC, ignorando fuso horário local do device
 * - Tratamento de erros para formatos inválidos
 * - Formatação da saída em pt-BR
 */
public class FormatUtils {

    public static String formatTimestamp(String timestamp, String pattern) {
        // Null, blank, 0, the text null and any casing of unlimited all yield the literal
        // unlimited.
        if (timestamp == null || timestamp.trim().isEmpty() || timestamp.equals("0") || timestamp.equals("null") || timestamp.equalsIgnoreCase("unlimited")) return "unlimited";

        try {
            Date date = null;

            if (timestamp.matches("\\d+")) {
                // More than 19 digits overflows long and throws; the outer catch then returns the
                // input.
                long ts = Long.parseLong(timestamp);
                // Ten digits or fewer are read as seconds, so 1700000000 becomes 1700000000000 ms;
                // a 13-digit value is used as milliseconds.
                boolean timestampInSeconds = timestamp.length() <= 10;
                long timestampMillis = timestampInSeconds ? ts * 1000 : ts;

                SimpleDateFormat outputSdf = new SimpleDateFormat(pattern, Locale.forLanguageTag("pt-BR"));
                outputSdf.setTimeZone(TimeZone.getDefault());
                return outputSdf.format(new Date(timestampMillis));

            } else {
                // The full date-time layout goes first because parse accepts a matching prefix, so
                // the date-only layout would take a value with a time and drop the time.
                String[] dateFormats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

                for (String format : dateFormats) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                        date = sdf.parse(timestamp);
                        if (date != null) {
                            break;
                        }
                    } catch (Exception e) {
                    }
                }

                if (date == null) {
                    // Text matching neither layout is shown as received.
                    return timestamp;
                }

                Calendar expiryCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                expiryCal.setTime(date);
                int hour = expiryCal.get(Calendar.HOUR_OF_DAY);
                int minute = expiryCal.get(Calendar.MINUTE);
                int second = expiryCal.get(Calendar.SECOND);
                // A date-only value parses as midnight UTC; moving it to noon keeps the same
                // calendar day for zones within twelve hours of UTC, whereas midnight would show
                // the previous day west of UTC.
                if (hour == 0 && minute == 0 && second == 0) {
                    expiryCal.set(Calendar.HOUR_OF_DAY, 12);
                    date = expiryCal.getTime();
                }

                SimpleDateFormat finalFormat = new SimpleDateFormat(pattern, Locale.forLanguageTag("pt-BR"));
                // Output uses the device zone, so noon UTC shows as 09:00 at UTC-3.
                finalFormat.setTimeZone(TimeZone.getDefault());

                return finalFormat.format(date);
            }

        } catch (Exception e) {
            return timestamp;
        }
    }

    public static String formatDuration(String minutes) {
        try {
            int totalMinutes = Integer.parseInt(minutes);
            // Integer division and remainder: 135 gives 2h 15m; non-numeric text is returned
            // unchanged.
            minutes = totalMinutes / 60 + "h " + totalMinutes % 60 + "m";
        } catch (Exception e) {
        }
        return minutes;
    }

    public static String formatTime(String timestamp, boolean use12h) {
        try {
            long ts = Long.parseLong(timestamp);
            String pattern = use12h ? "hh:mm a" : "HH:mm";

            // Measured on the parsed number, so leading zeros do not count, unlike
            // formatTimestamp, which measures the raw text.
            if (String.valueOf(ts).length() <= 10) {
                ts *= 1000;
            }

            // No time zone is set, so the device default applies.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            return sdf.format(new Date(ts));

        } catch (Exception e) {
            // Any non-numeric input yields an empty string.
            return "";
        }
    }
}
