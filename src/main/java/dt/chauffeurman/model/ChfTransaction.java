/*
 * Database-backed record of one transaction: its type, text body and the data and status keys it
 * concerns.
 */
package dt.chauffeurman.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ChfTransaction extends BaseModel {

    /**
     * The no-argument constructor lets the persistence library create empty instances when loading
     * rows.
     */
    public ChfTransaction(){}

    /**
     * Fills every field except TransactionUno, which stays 0 here.
     */
    public ChfTransaction(long transactionID,
                          int trnType,
                          String trnBody,
                          long dataUno,
                          long dataStatusUno) {
        TransactionID = transactionID;
        TrnType = trnType;
        TrnBody = trnBody;
        DataUno = dataUno;
        DataStatusUno = dataStatusUno;
    }

    public long TransactionUno;

    public long TransactionID;

    public int TrnType;

    public String TrnBody;

    public long DataUno;

    public long DataStatusUno;

}
