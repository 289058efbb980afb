package com.dt.dtprint.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.dt.dtprint.thermal.textparser.PrinterTextParserImg;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * A network printer reached over a TCP socket (usually port 9100). Every call writes its ESC/POS
 * command to the socket at once. The constructor connects, so it must not run on the main
 * thread. Text is sent as ASCII; other characters become '?'.
 */
public class DTEthernetPrintHelper {

    private static final String TAG = "DTEthernetPrintHelper";
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int ESC = 0x1B;
    private static final int GS = 0x1D;
    private static final Charset TEXT_CHARSET = Charset.forName("US-ASCII");

    private final Socket socket;
    private final OutputStream outputStream;

    public DTEthernetPrintHelper(String ipAddress, int port) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(ipAddress, port), CONNECT_TIMEOUT_MS);
        outputStream = socket.getOutputStream();
    }

    /**
     * Writes each value as one byte (its low 8 bits).
     */
    private void write(int... values) throws IOException {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        outputStream.write(bytes);
    }

    /**
     * ESC @: clears the print buffer and resets every mode to its power-on value.
     */
    public void escInit() throws IOException {
        write(ESC, 0x40);
    }

    /**
     * Character size, bold, underline, inverse, font and justification back to their defaults,
     * without clearing the print buffer.
     */
    public void resetToDefault() throws IOException {
        write(GS, 0x21, 0x00);
        write(ESC, 0x45, 0x00);
        write(ESC, 0x2D, 0x00);
        write(GS, 0x42, 0x00);
        write(ESC, 0x4D, 0x00);
        write(ESC, 0x61, 0x00);
    }

    /**
     * ESC E: emphasized (bold) characters on or off.
     */
    public void setBold(boolean bold) throws IOException {
        write(ESC, 0x45, bold ? 1 : 0);
    }

    /**
     * ESC E n: emphasized printing, on when the lowest bit of n is set.
     */
    public void setEmphasize(int emphasize) throws IOException {
        write(ESC, 0x45, emphasize);
    }

    /**
     * GS B: white-on-black characters on or off.
     */
    public void setInverse(boolean inverse) throws IOException {
        write(GS, 0x42, inverse ? 1 : 0);
    }

    /**
     * ESC - n: 0 off, 1 one-dot, 2 two-dot underline.
     */
    public void setUnderline(int underline) throws IOException {
        write(ESC, 0x2D, underline);
    }

    /**
     * ESC a n: 0 left, 1 centre, 2 right.
     */
    public void setJustification(int justification) throws IOException {
        write(ESC, 0x61, justification);
    }

    /**
     * ESC M n: 0 font A, 1 font B, 2 font C.
     */
    public void setFont(int font) throws IOException {
        write(ESC, 0x4D, font);
    }

    /**
     * GS !: double-height characters for any non-zero value, standard size for 0.
     */
    public void setDoubleHeight(int doubleHeight) throws IOException {
        write(GS, 0x21, doubleHeight != 0 ? 0x01 : 0x00);
    }

    /**
     * Sends the text as it is; it prints when a line feed follows or the line is full.
     */
    public void printString(String text) throws IOException {
        outputStream.write(text.getBytes(TEXT_CHARSET));
    }

    /**
     * Sends the text, then ESC d: prints it and feeds the given number of lines (0 to 255).
     */
    public void printAndFeed(String text, int lines) throws IOException {
        printString(text);
        write(ESC, 0x64, lines);
    }

    /**
     * GS V 65 0: feeds the paper to the cutter and cuts it.
     */
    public void cutPaper() throws IOException {
        write(GS, 0x56, 0x41, 0x00);
    }

    /**
     * ESC B n t: sounds the buzzer 3 times, 200 ms each.
     */
    public void beep() throws IOException {
        write(ESC, 0x42, 0x03, 0x02);
    }

    /**
     * Prints the bitmap as a raster image (GS v 0) at its own size; dark pixels print black. A
     * write failure is only logged.
     */
    public void printPhoto(Bitmap photo) {
        try {
            outputStream.write(PrinterTextParserImg.bitmapToBytes(photo));
        } catch (IOException e) {
            Log.e(TAG, "printPhoto", e);
        }
    }

    /**
     * A write failure is only logged.
     */
    public void flush() {
        try {
            outputStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "flush", e);
        }
    }

    /**
     * Ends the connection; a printer that takes one connection at a time can then take the next.
     */
    public void close() throws IOException {
        socket.close();
    }
}
