package dt.chauffeurman.model;

/**
 * Kinds of queued offline transaction. The number from getValue() is what ChfTransaction.TrnType
 * stores, so a constant keeps its number even if the constants are reordered.
 */
public enum TransactionType {
    UpdateOrderStatus(1),
    AckPendingCommand(2),
    CompleteOrderDetails(3),
    UploadAttachments(4),
    CompleteOrder(5),
    AddExpense(6),
    AddFuel(7),
    NRMOrderStatusUpdate(8),
    ReplyMessageFromVehicle(9),
    DveMessageFromDevice(10);

    private final int value;

    TransactionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
