/*
 * Prints booking receipts on a built-in printer through the static printer class, and runs
 * caller-supplied print jobs on an Ethernet printer. PrintBookingReceipt moves the blocking print
 * work to an io thread and reports the result on the main thread. printReceipt opens the printer,
 * lays out a logo, a header and label/value rows, then closes it. Every row goes through
 * printLabel and then printValue, which share the static mPrinter and fixed sizes and offset so
 * that all values line up in one column. printOnEthernet works on its own: it waits for a
 * connection helper, hands the manager to the job and closes the helper in a finally block.
 */
package dt.chauffeurman.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dt.dtprint.DTPrinter;
import com.dt.dtprint.DTPrinterManager;
import com.dt.dtprint.EthernetPrinterManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import dt.chauffeurman.R;
import dt.chauffeurman.model.LastBookingInfo;
import dt.chauffeurman.print.BarcodeUtil;
import dt.chauffeurman.print.printer;
import dt.chauffeurman.view.ActionCallBack;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrinterUtils {
    static printer mPrinter = new printer();
    /**
     * Size passed to PrintLineInit when a value wraps onto a continuation row; a label row itself
     * starts with size 23.
     */
    static int mKeyTextSize = 24;
    /**
     * Text size of every value chunk written by printValue.
     */
    static int mValueTextSize = 22;
    /**
     * X position where each value chunk starts, so every value begins in the same column to the
     * right of its label.
     */
    static int mOffsetX = 152;

    /**
     * Prints count copies through printReceipt on an io thread, then calls back on the main
     * thread. A null callback is skipped. Any failure is reported with the generic printer-failure
     * string, not with the exception's text.
     */
    public static void PrintBookingReceipt(int count, final Context context, final LastBookingInfo bookingDetails, final ActionCallBack callback) {
        Completable.fromAction(() -> printReceipt(context, bookingDetails, count))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null)
                            callback.onSuccess(context.getString(R.string.message_success_print_booking_receipt));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null)
                            callback.onFailed(context.getString(R.string.message_failed_printer));
                    }
                });
    }

    /**
     * Prints the receipt on the Ethernet printer saved as "ip:port", off the main thread, over one
     * connection that is closed after it; then runs done on the main thread, after a message when
     * the printer does not answer within 5 s.
     */
    public static void printOnEthernet(Context context, String address, Consumer<DTPrinterManager> receipt, Action done) {
        // address must hold an ip and a port separated by a colon. A missing or non-numeric port
        // throws here on the calling thread, before the Completable starts, so no toast is shown
        // and done is not run.
        String[] ipAndPort = address.split(":");
        EthernetPrinterManager ethernetPrinter = (EthernetPrinterManager) new DTPrinter.Builder(context, 1)
                .ipAddress(ipAndPort[0]).portNo(Integer.parseInt(ipAndPort[1])).build();
        Completable.fromAction(() -> {
            // The helper can still be null right after build, so this polls every 100 ms, at most
            // 50 times, and stops as soon as the helper appears.
            for (int i = 0; i < 50 && ethernetPrinter.getPrintHelper() == null; i++)
                Thread.sleep(100);
            if (ethernetPrinter.getPrintHelper() == null)
                throw new IOException("No answer from " + address);
            try {
                // The caller's job does all the printing. If it throws, the finally still closes
                // the helper and the error reaches the error branch below.
                receipt.accept(ethernetPrinter);
            } finally {
                ethernetPrinter.getPrintHelper().close();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done, e -> {
                    ToastUtils.showShortMessage("Could not connect to device", context);
                    done.run();
                });
    }

    /**
     * Prints one receipt, then recurses with count - 1, so count 2 prints two copies and a count
     * of 0 or less prints nothing but still opens and closes the printer. Each level calls Open
     * and calls Close in its own finally, so the inner copies open and close inside the outer
     * level. Any Exception or Error, including a non-zero Open result, is rethrown as a plain
     * Exception that carries the printer-failure string.
     */
    private static void printReceipt(Context context, LastBookingInfo bookingDetails, int count) throws Exception {
        try {
            if (printer.Open() != 0) {
                throw new Exception(context.getString(R.string.message_failed_printer));
            }

            if (count > 0) {
                printer.SetGrayLevel((byte) 0x0A);
                printLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.test_logo));
                printHeader(context.getString(R.string.label_receipt_header));
                printLineSeparators(context.getString(R.string.label_receipt_line_separator));

                mPrinter.PrintStringEx("  Limousine Service Voucher", mValueTextSize, false, true, printer.PrintType.Centering);
                mPrinter.PrintStringEx("Cash Receipt", mValueTextSize, false, true, printer.PrintType.Centering);
                printLineSeparators(context.getString(R.string.label_receipt_line_separator_small));

                if (bookingDetails.OrderId != null) {
                    printLabel(context.getString(R.string.label_receipt_order_id));
                    printValue(bookingDetails.OrderId);
                }

                // The date row and the time row both come from selectedPickUpTime, formatted with
                // Utils.dateFmt and Utils.timeFmt.
                if (bookingDetails.selectedPickUpTime != null) {
                    printLabel(context.getString(R.string.label_receipt_pick_up_date));
                    printValue(Utils.dateFmt.print(bookingDetails.selectedPickUpTime));
                }
                if (bookingDetails.selectedPickUpTime != null) {
                    printLabel(context.getString(R.string.label_receipt_time));
                    printValue(Utils.timeFmt.print(bookingDetails.selectedPickUpTime));
                }
                if (bookingDetails.selectedVehicleType != null) {
                    printLabel(context.getString(R.string.label_receipt_vehicle_type));
                    printValue(bookingDetails.selectedVehicleType.VehicleTypeName);
                }
                if (bookingDetails.selectedVehicle != null) {
                    printLabel(context.getString(R.string.label_receipt_vehicle));
                    printValue(bookingDetails.selectedVehicle.VehicleID);
                }
                if (bookingDetails.selectedPassenger != null) {
                    printLabel(context.getString(R.string.label_receipt_guest_name));
                    printValue(bookingDetails.selectedPassenger);
                }
                if (bookingDetails.PickUpLocation != null) {
                    printLabel(context.getString(R.string.label_receipt_pickup_location));
                    printValue(removeUnnecessaryWords(bookingDetails.PickUpLocation.placeName));
                }
                if (bookingDetails.DropOffLocation != null) {
                    printLabel(context.getString(R.string.label_receipt_drop_off_location));
                    printValue(removeUnnecessaryWords(bookingDetails.DropOffLocation.placeName));
                }

                // The fare rows below always print, whatever their value, unlike the optional rows
                // above.
                printLabel(context.getString(R.string.label_receipt_base_fare));
                printValue(String.valueOf(bookingDetails.baseFare));

                printLabel(context.getString(R.string.label_receipt_tax));
                printValue(String.valueOf(bookingDetails.taxFare));

                printLabel(context.getString(R.string.label_receipt_total_fare));
                printValue(String.valueOf(bookingDetails.totalFare));

                printLabel(context.getString(R.string.label_receipt_total_currency_in_word));
                // The amount in words becomes an empty value row when conversion fails or when
                // both the dirham and fils parts are zero.
                printValue(getAmountInWord(bookingDetails.totalFare));

                // issuedBy and the support number print only when Validate.isEmpty reports them
                // non-empty, not merely non-null.
                if (!Validate.isEmpty(bookingDetails.issuedBy)) {
                    printLabel(context.getString(R.string.label_receipt_issued_by));
                    printValue(bookingDetails.issuedBy);
                }

                if (!Validate.isEmpty(bookingDetails.customerSupportNumber)) {
                    printLabel(context.getString(R.string.label_receipt_customer_support_number));
                    printValue(bookingDetails.customerSupportNumber);
                }

                printEndArea();
                printReceipt(context, bookingDetails, count - 1);
            }
        } catch (Exception e) {
            throw new Exception(context.getString(R.string.message_failed_printer));
        } catch (Error error) {
            throw new Exception(context.getString(R.string.message_failed_printer));
        } finally {
            printer.Close();
        }
    }

    /**
     * Strips the country suffix from place names, so 'Marina - United Arab Emirates' becomes
     * 'Marina'. Input that Validate.isEmpty reports as empty yields an empty string, which
     * printValue turns into a bare line end.
     */
    private static String removeUnnecessaryWords(String original) {
        String modifiedString = "";
        if (!Validate.isEmpty(original)) {
            modifiedString = original.replace(" - United Arab Emirates", "");

        }
        return modifiedString;
    }

    private static void printLogo(Bitmap logo) {
        if (logo != null) {
            // Scales the logo to 384 by 100 pixels whatever the source aspect ratio, without
            // filtering, then leaves a blank gap of 20 before the header.
            Bitmap rszImage = Bitmap.createScaledBitmap(logo, 384, 100, false);
            mPrinter.PrintBitmapAtHorizontalCenter(rszImage);
            mPrinter.printBlankLine(20);
            mPrinter.PrintLineEnd();
        }
    }

    private static void printHeader(String text) {
        mPrinter.PrintStringEx(text, 26, false, true, printer.PrintType.Centering);
    }

    /**
     * Uses the same size and centering as printHeader.
     */
    private static void printSubHeader(String text) {
        mPrinter.PrintStringEx(text, 26, false, true, printer.PrintType.Centering);
    }

    /**
     * Prints the separator as one centered line of size 18 that is opened and ended on its own, so
     * it never joins a label row.
     */
    private static void printLineSeparators(String lineSeparator) {
        mPrinter.PrintLineInit(18);
        mPrinter.PrintLineStringByType(lineSeparator, 18, printer.PrintType.Centering, false);
        mPrinter.PrintLineEnd();
    }

    /**
     * Encodes text as an 80 by 80 QR bitmap. An encoding failure leaves the bitmap null, so
     * nothing is printed and nothing is thrown.
     */
    private static void printQRCode(String text) {
        Bitmap mBitmap = null;
        try {
            mBitmap = BarcodeUtil.encodeAsBitmap(text, BarcodeFormat.QR_CODE, 80, 80);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (mBitmap != null) {
            mPrinter.PrintBitmap(mBitmap);
        }
    }

    /**
     * Ends the receipt with an empty right-aligned line, followed by a blank gap of 60 after the
     * last row.
     */
    private static void printEndArea() {
        mPrinter.PrintLineInit(60);
        mPrinter.PrintLineStringByType("", 30, printer.PrintType.Right, true);
        mPrinter.PrintLineEnd();
        mPrinter.printBlankLine(60);
    }

    /**
     * Starts a row with PrintLineInit(23) and writes the label on the left without ending the
     * line. The following printValue call completes the row, so the two must be called in this
     * order.
     */
    private static void printLabel(String text) {
        if (mPrinter != null) {
            mPrinter.PrintLineInit(23);
            mPrinter.PrintLineStringByType(text, 23, printer.PrintType.Left, true);
        }
    }

    /**
     * Writes the value in 20-character chunks at x offset mOffsetX. The first chunk shares the
     * label's row, each later chunk starts a new row, and every chunk ends its row. A 45-character
     * value therefore gives rows of 20, 20 and 5 characters. An empty value gives no chunks, so a
     * single PrintLineEnd closes the label's row.
     */
    private static void printValue(String text) {
        if (mPrinter != null) {
            List<String> lineList = getSplitLine(text);
            for (int index = 0; index < lineList.size(); index++) {
                String str = lineList.get(index);
                if (index > 0) {
                    mPrinter.PrintLineInit(mKeyTextSize);
                }
                mPrinter.PrintLineString(str, mValueTextSize, mOffsetX, false);
                mPrinter.PrintLineEnd();
            }
            if (lineList.isEmpty()) {
                mPrinter.PrintLineEnd();
            }
        }
    }

    /**
     * Cuts text into consecutive 20-character pieces, the last one shorter. Empty text gives an
     * empty list; null text throws on length().
     */
    private static List<String> getSplitLine(String text) {
        List<String> splitList = new ArrayList<>();
        int splitIndex = 20;
        for (int index = 0; index < text.length(); index = index + splitIndex) {
            String str = text.substring(index, Math.min(index + splitIndex, text.length()));
            splitList.add(str);
        }
        return splitList;
    }

    /**
     * Splits the decimal string of totalFare at the dot. The integer part becomes dirham, and the
     * first two fraction digits, padded with a zero, become fils. For 125.5 the string '125.5'
     * gives 125 and '50', so the result is the words for 125 plus ' dirham and ', then the words
     * for 50 plus ' fils'. For 0.75 only the fils part is returned. A third fraction digit is
     * dropped, and any exception yields an empty string.
     */
    private static String getAmountInWord(double totalFare) {
        String amountEngLabel = "";
        try {
            NumberToWords nw = new NumberToWords();
            String value = String.valueOf(totalFare);
            String[] parts = value.split("\\.");
            int[] amoundArr = {Integer.parseInt(parts[0]), Integer.parseInt((parts[1] + "0").substring(0, 2))};
            String mainPortionOfAmountStr = nw.convertNumberToWords(amoundArr[0]);
            if (amoundArr[0] > 0) {
                amountEngLabel = mainPortionOfAmountStr + " dirham";
            }
            if (amoundArr[1] > 0) {
                String fractionPortionOfAmountStr = nw.convertNumberToWords(amoundArr[1]);
                if (!Validate.isEmpty(fractionPortionOfAmountStr)) {
                    amountEngLabel = (amountEngLabel.isEmpty() ? "" : amountEngLabel + " and ") + fractionPortionOfAmountStr + " fils";
                }
            }
        } catch (Exception e) {
        }
        return amountEngLabel;
    }

    /**
     * Prints count small test blocks recursively with a fresh printer instance, opening and
     * closing at each level as printReceipt does.
     */
    private static void testPrint(int count) {
        printer print = new printer();
        printer.Open();
        if (count > 0) {
            print.PrintStringEx("Test", 40, false, true, printer.PrintType.Centering);
            print.PrintLineInit(18);
            print.PrintLineStringByType("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", 18, printer.PrintType.Centering, false);
            print.PrintLineEnd();

            print.PrintLineInit(24);
            print.PrintLineStringByType("Type", 24, printer.PrintType.Left, true);
            print.PrintLineString("Industrial Android ", 20, 210, false);
            print.PrintLineEnd();
            testPrint(count - 1);
        }

        printer.Close();
    }
}
