/*
 * Base view plus a swipe-refresh toggle and a setter for a list of JobStatus entries.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.JobStatus;

import java.util.List;

public interface IBookingStatusFragmentView extends IBaseView {
    void showSwipeRefreshProgress(Boolean value);

    void setJobStatusList(List<JobStatus> jobStatusList);
}
