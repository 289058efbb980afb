package dt.chauffeurman.view;

public interface ITripSummaryView extends IBaseView {

    /**
     * The summary is built from the order as a JSON string.
     */
    void populateTripSummary(String orderJSONString);

    void closeActivity();
}
