package com.dt.dtprint.thermal;

import android.util.Log;

import com.dt.dtprint.thermal.bluetooth.BluetoothConnection;
import com.dt.dtprint.thermal.textparser.PrinterTextParser;

import java.io.IOException;

/**
 * An ESC/POS thermal printer on a Bluetooth connection, described by its resolution, paper width
 * and characters per line (e.g. 203 dpi, 48 mm, 42 characters).
 */
public class Printer {

    private static final String TAG = "Printer";

    // ESC @ (initialize), ESC t 16 (code page WPC1252 for the ISO-8859-1 text).
    private static final byte[] JOB_START = {0x1B, 0x40, 0x1B, 0x74, 0x10};
    // ESC d 4: feeds the paper past the tear bar.
    private static final byte[] JOB_END = {0x1B, 0x64, 0x04};

    private final BluetoothConnection connection;
    private final int printerNbrCharactersPerLine;
    private final int printerWidthPx;

    /**
     * connection may be null (no paired printer); nothing is printed then.
     */
    public Printer(BluetoothConnection connection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        this.connection = connection;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
        // Whole bytes of dots: 48 mm at 203 dpi gives 384.
        int dots = Math.round(printerWidthMM * printerDpi / 25.4f);
        this.printerWidthPx = dots - dots % 8;
    }

    public int getPrinterNbrCharactersPerLine() {
        return printerNbrCharactersPerLine;
    }

    /**
     * The printable width in dots.
     */
    public int getPrinterWidthPx() {
        return printerWidthPx;
    }

    /**
     * Prints text written in the receipt markup (see PrinterTextParser). The markup is turned
     * into ESC/POS bytes at once; connecting and sending run on a new thread, which opens the
     * connection when it is closed and closes it again after the job. Failures are logged.
     */
    public Printer printFormattedText(String text) {
        byte[] body = new PrinterTextParser(this).parse(text);
        final byte[] job = new byte[JOB_START.length + body.length + JOB_END.length];
        System.arraycopy(JOB_START, 0, job, 0, JOB_START.length);
        System.arraycopy(body, 0, job, JOB_START.length, body.length);
        System.arraycopy(JOB_END, 0, job, JOB_START.length + body.length, JOB_END.length);
        if (connection == null) {
            Log.e(TAG, "No Bluetooth printer to print on");
            return this;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(job);
            }
        }).start();
        return this;
    }

    private void send(byte[] job) {
        synchronized (connection) {
            boolean openedHere = !connection.isConnected();
            if (openedHere && !connection.connect()) {
                Log.e(TAG, "Cannot connect to " + connection.getDevice().getAddress());
                return;
            }
            try {
                connection.write(job);
                // The stream returns before the printer has received everything, and closing the
                // socket at once can cut the end of the job: wait about 4 KB a second.
                Thread.sleep(Math.max(500L, job.length / 4L));
            } catch (IOException e) {
                Log.e(TAG, "Printing failed", e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                if (openedHere) {
                    connection.disconnect();
                }
            }
        }
    }
}
