/*
 * Checks the printer markup that ReceiptUtils builds from an OrderDetails. The expected output is
 * a centred big title, then expense lines with their amounts right-aligned behind "AED" and a TAX
 * line after the expense that carries tax. Label/value rows follow, in which long values wrap and
 * empty values read "NA".
 */
package dt.chauffeurman;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import dt.chauffeurman.model.AdditionalExpense;
import dt.chauffeurman.model.OrderDetails;
import dt.chauffeurman.model.Receipt;
import dt.chauffeurman.utils.ReceiptUtils;

@RunWith(RobolectricTestRunner.class)
public class ReceiptTextTest {

    @Test
    public void theReceiptMarkupAlignsAmountsWrapsValuesAndSkipsEmptyParts() {
        OrderDetails details = new OrderDetails();
        // The second expense has zero tax and a label longer than fifteen characters. The expected
        // text gives it no TAX line and cuts its label to "Salik Toll Gate".
        details.setTripAdditionalExpense(new ArrayList<>(Arrays.asList(
                new AdditionalExpense(12.5, 0.63, "Parking"),
                new AdditionalExpense(8, 0, "Salik Toll Gate Dubai Marina"))));
        details.setDriverDetails(new ArrayList<>(Arrays.asList(
                new Receipt("Vehicle ID", "V201"), new Receipt("Start Time", ""))));
        details.setPassengerDetails(new ArrayList<>(Arrays.asList(new Receipt("Pick-up", "Dubai International Airport"))));
        // An empty pick-up list adds no rows, so the text must end with the passenger row followed
        // directly by the closing rule.
        details.setPickUpDetails(new ArrayList<>());

        String receipt = ReceiptUtils.getReceiptString(details);

        assertTrue(receipt, receipt.startsWith("[C]<font size='big'>CUSTOMER RECEIPT</font>\n"));
        assertTrue(receipt, receipt.contains("[L]    Parking[C]:[R]AED    12.50\n"
                + "[L]    TAX [C]:[R]AED     0.63\n"
                + "[L]    Salik Toll Gate[C]:[R]AED     8.00\n"
                + "[L]    TOTAL AMOUNT[C]:"));
        // Values wrap at thirteen characters, so "Dubai International Airport" becomes "Dubai
        // Interna", "tional Airpor" and "t". Each continuation row has a blank label and a space
        // where the colon would be.
        assertTrue(receipt, receipt.endsWith("[L]    Vehicle ID[C]:[R]V201\n"
                + "[L]    Start Time[C]:[R]NA\n"
                + "[L]    Pick-up[C]:[R]Dubai Interna\n"
                + "[L]    [C] [R]tional Airpor\n"
                + "[L]    [C] [R]t\n"
                + "[C]------------------------------------------\n"));
    }
}
