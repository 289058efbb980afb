// Stand-in for the vendor handheld printer SDK class dt.chauffeurman.print.printer (a device
// library, not available here): nothing reaches paper; what would be printed is recorded in
// memory. Each finished text line goes to printedLines (the pieces of one line joined by a
// space, a blank feed as ""), each image to printedBitmaps. Open() always succeeds.
package dt.chauffeurman.print;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class printer {

    /**
     * Horizontal placement of a string on its line.
     */
    public enum PrintType {
        Left, Centering, Right
    }

    public static final List<String> printedLines = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Bitmap> printedBitmaps = Collections.synchronizedList(new ArrayList<Bitmap>());

    private static boolean open;
    private static byte grayLevel;

    // The line opened by PrintLineInit, or null.
    private StringBuilder currentLine;

    /**
     * Returns 0 (success).
     */
    public static int Open() {
        open = true;
        return 0;
    }

    public static void Close() {
        open = false;
    }

    public static void SetGrayLevel(byte level) {
        grayLevel = level;
    }

    /**
     * Prints text as a line of its own.
     */
    public void PrintStringEx(String text, int textSize, boolean italic, boolean bold, PrintType type) {
        printedLines.add(text);
    }

    public void PrintBitmap(Bitmap bitmap) {
        printedBitmaps.add(bitmap);
    }

    public void PrintBitmapAtHorizontalCenter(Bitmap bitmap) {
        printedBitmaps.add(bitmap);
    }

    public void printBlankLine(int height) {
        printedLines.add("");
    }

    public void PrintLineInit(int height) {
        currentLine = new StringBuilder();
    }

    public void PrintLineString(String text, int textSize, int offsetX, boolean bold) {
        appendToLine(text);
    }

    public void PrintLineStringByType(String text, int textSize, PrintType type, boolean bold) {
        appendToLine(text);
    }

    /**
     * Prints the line opened by PrintLineInit; does nothing when none is open.
     */
    public void PrintLineEnd() {
        if (currentLine != null) {
            printedLines.add(currentLine.toString());
            currentLine = null;
        }
    }

    private void appendToLine(String text) {
        if (currentLine == null) {
            currentLine = new StringBuilder();
        }
        if (currentLine.length() > 0 && text.length() > 0) {
            currentLine.append(' ');
        }
        currentLine.append(text);
    }
}
