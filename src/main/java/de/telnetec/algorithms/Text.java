package de.telnetec.algorithms;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.geometry.TextElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The algorithm of a text. It shows its text with each reference @$"A" replaced by what element A
 * is: a point by its coordinates, e.g. "(2.50, -1.00)", any other element by its name. A reference
 * to an element that is not there is shown as it is.
 */
public final class Text extends Calculation {

    private static final Pattern REFERENCE = Pattern.compile("@\\$\"([^\"]*)\"");

    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public final void recalculate() {
        StringBuffer shown = new StringBuffer();
        Matcher m = REFERENCE.matcher(text);
        while (m.find()) {
            PGElement e = context == null ? null : context.construction.findByName(m.group(1));
            String value = e == null ? m.group() : e instanceof PointElement ? e.position.format() : e.name;
            m.appendReplacement(shown, Matcher.quoteReplacement(value));
        }
        m.appendTail(shown);
        ((TextElement) outputs[0]).text = shown.toString();
    }
}
