package com.dt.dtprint.thermal.textparser;

import android.util.Log;

import com.dt.dtprint.thermal.Printer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the receipt markup into ESC/POS bytes. The markup is line based ('\n' ends a line):
 * <ul>
 * <li>[L], [C] and [R] start a column whose text is aligned left, centred or right. A line's
 * columns share its width equally (e.g. three columns of 14 on a 42-character line); a column too
 * long for its share pushes the next ones right. Text before the first tag is a left column.</li>
 * <li>&lt;font size='normal|tall|wide|big'&gt;...&lt;/font&gt; prints normal, double-height,
 * double-width or double-size characters (wide and big count as two characters of width);
 * &lt;b&gt;...&lt;/b&gt; bold; &lt;u&gt;...&lt;/u&gt; underlined. Styles end with their line.</li>
 * <li>&lt;img&gt;hex&lt;/img&gt; prints the image made by PrinterTextParserImg, aligned by the
 * column tag before it; the rest of that line is ignored.</li>
 * </ul>
 * Text is sent as ISO-8859-1 (the printer is set to code page WPC1252 by Printer); other tags are
 * printed as they are.
 */
public class PrinterTextParser {

    private static final String TAG = "PrinterTextParser";
    private static final Charset TEXT_CHARSET = Charset.forName("ISO-8859-1");

    private static final Pattern COLUMN_TAG = Pattern.compile("\\[([LCR])\\]");
    private static final Pattern IMG_TAG = Pattern.compile("<img>(.*?)</img>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE_TAG = Pattern.compile(
            "<font\\s+size\\s*=\\s*['\"]?(\\w+)['\"]?\\s*>|</font>|<b>|</b>|<u>|</u>",
            Pattern.CASE_INSENSITIVE);

    private static final int ESC = 0x1B;
    private static final int GS = 0x1D;
    private static final int LF = 0x0A;

    // GS ! values
    private static final int SIZE_NORMAL = 0x00;
    private static final int SIZE_TALL = 0x01;
    private static final int SIZE_WIDE = 0x10;
    private static final int SIZE_BIG = 0x11;

    private final int charactersPerLine;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    // What the printer is set to now, to send only the commands that change something.
    private int currentSize = SIZE_NORMAL;
    private boolean currentBold;
    private boolean currentUnderline;

    public PrinterTextParser(Printer printer) {
        this.charactersPerLine = printer.getPrinterNbrCharactersPerLine();
    }

    /**
     * Expects the printer in its initial state (normal size, no bold, no underline, left
     * aligned) and leaves it so.
     */
    public byte[] parse(String text) {
        String[] lines = text.split("\n", -1);
        // A final '\n' ends the last line rather than starting an empty one.
        int count = text.endsWith("\n") ? lines.length - 1 : lines.length;
        for (int i = 0; i < count; i++) {
            String line = lines[i];
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            parseLine(line);
        }
        return out.toByteArray();
    }

    private void parseLine(String line) {
        List<Column> columns = splitColumns(line);
        for (Column column : columns) {
            Matcher img = IMG_TAG.matcher(column.content);
            if (img.find()) {
                printImage(column.align, img.group(1));
                return;
            }
        }

        splitRuns(columns);
        int cursor = 0;
        int count = columns.size();
        for (int c = 0; c < count; c++) {
            Column column = columns.get(c);
            int columnStart = charactersPerLine * c / count;
            int columnEnd = charactersPerLine * (c + 1) / count;
            int width = column.width();
            int start;
            if (column.align == 'C') {
                start = columnStart + (columnEnd - columnStart - width) / 2;
            } else if (column.align == 'R') {
                start = columnEnd - width;
            } else {
                start = columnStart;
            }
            start = Math.max(start, cursor);
            if (start > cursor) {
                setStyle(SIZE_NORMAL, currentBold, false);
                for (int i = cursor; i < start; i++) {
                    out.write(' ');
                }
            }
            for (Run run : column.runs) {
                setStyle(run.size, run.bold, run.underline);
                byte[] bytes = run.text.getBytes(TEXT_CHARSET);
                out.write(bytes, 0, bytes.length);
            }
            cursor = start + width;
        }
        setStyle(SIZE_NORMAL, false, false);
        out.write(LF);
    }

    private List<Column> splitColumns(String line) {
        List<Column> columns = new ArrayList<>();
        Matcher matcher = COLUMN_TAG.matcher(line);
        int textStart = 0;
        char align = 'L';
        boolean tagged = false;
        while (matcher.find()) {
            if (tagged || matcher.start() > 0) {
                columns.add(new Column(align, line.substring(textStart, matcher.start())));
            }
            align = matcher.group(1).charAt(0);
            textStart = matcher.end();
            tagged = true;
        }
        if (tagged || textStart < line.length()) {
            columns.add(new Column(align, line.substring(textStart)));
        }
        return columns;
    }

    /**
     * Fills each column's runs. Every line starts unstyled; a style opened in one column carries
     * on into the next ones of the line.
     */
    private void splitRuns(List<Column> columns) {
        int size = SIZE_NORMAL;
        boolean bold = false;
        boolean underline = false;
        for (Column column : columns) {
            Matcher matcher = STYLE_TAG.matcher(column.content);
            int textStart = 0;
            while (matcher.find()) {
                if (matcher.start() > textStart) {
                    column.runs.add(new Run(column.content.substring(textStart, matcher.start()), size, bold, underline));
                }
                String tag = matcher.group().toLowerCase();
                if (matcher.group(1) != null) {
                    size = sizeOf(matcher.group(1));
                } else if (tag.equals("</font>")) {
                    size = SIZE_NORMAL;
                } else if (tag.equals("<b>")) {
                    bold = true;
                } else if (tag.equals("</b>")) {
                    bold = false;
                } else if (tag.equals("<u>")) {
                    underline = true;
                } else if (tag.equals("</u>")) {
                    underline = false;
                }
                textStart = matcher.end();
            }
            if (textStart < column.content.length()) {
                column.runs.add(new Run(column.content.substring(textStart), size, bold, underline));
            }
        }
    }

    private void printImage(char align, String hex) {
        byte[] image;
        try {
            image = PrinterTextParserImg.hexadecimalStringToBytes(hex);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Skipped an image that is not hexadecimal");
            return;
        }
        if (image.length == 0) {
            return;
        }
        out.write(ESC);
        out.write('a');
        out.write(align == 'C' ? 1 : align == 'R' ? 2 : 0);
        out.write(image, 0, image.length);
        out.write(ESC);
        out.write('a');
        out.write(0);
    }

    private void setStyle(int size, boolean bold, boolean underline) {
        if (size != currentSize) {
            out.write(GS);
            out.write('!');
            out.write(size);
            currentSize = size;
        }
        if (bold != currentBold) {
            out.write(ESC);
            out.write('E');
            out.write(bold ? 1 : 0);
            currentBold = bold;
        }
        if (underline != currentUnderline) {
            out.write(ESC);
            out.write('-');
            out.write(underline ? 1 : 0);
            currentUnderline = underline;
        }
    }

    private static int sizeOf(String name) {
        String lower = name.toLowerCase();
        if ("tall".equals(lower)) {
            return SIZE_TALL;
        } else if ("wide".equals(lower)) {
            return SIZE_WIDE;
        } else if ("big".equals(lower)) {
            return SIZE_BIG;
        }
        return SIZE_NORMAL;
    }

    /**
     * A piece of text printed with one style.
     */
    private static class Run {
        final String text;
        final int size;
        final boolean bold;
        final boolean underline;

        Run(String text, int size, boolean bold, boolean underline) {
            this.text = text;
            this.size = size;
            this.bold = bold;
            this.underline = underline;
        }

        int width() {
            return (size & SIZE_WIDE) != 0 ? 2 * text.length() : text.length();
        }
    }

    /**
     * The text of one [L]/[C]/[R] column and, once split, its styled runs.
     */
    private static class Column {
        final char align;
        final String content;
        final List<Run> runs = new ArrayList<>();

        Column(char align, String content) {
            this.align = align;
            this.content = content;
        }

        int width() {
            int width = 0;
            for (Run run : runs) {
                width += run.width();
            }
            return width;
        }
    }
}
