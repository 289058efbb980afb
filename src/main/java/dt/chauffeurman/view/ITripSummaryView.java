package dt.chauffeurman.view;

public interface ITripSummaryView extends IBaseView {

    /**
     * The summary is built from the order as "label:value" entries joined by '~'.
     */
    void populateTripSummary(String orderJSONString);

    void closeActivity();
}
