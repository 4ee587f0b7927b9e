package de.telnetec.geometry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * How numbers are shown: formats[i] shows i decimal places with a decimal point whatever the
 * locale, e.g. formats[2] shows 3.14159 as "3.14", so the text can be read back as a number.
 */
public final class NumberFormats {

    private static final DecimalFormatSymbols POINT = DecimalFormatSymbols.getInstance(Locale.ROOT);

    public static final NumberFormat[] formats = {
        new DecimalFormat("0", POINT), new DecimalFormat("0.0", POINT),
        new DecimalFormat("0.00", POINT), new DecimalFormat("0.000", POINT),
        new DecimalFormat("0.0000", POINT) };

    /** The formatting of values shown to the user where nothing else is chosen. */
    public static final NumberFormats DEFAULT = new NumberFormats();
}
