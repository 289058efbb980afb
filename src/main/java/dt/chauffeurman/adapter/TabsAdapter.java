package dt.chauffeurman.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import dt.chauffeurman.fragments.BookingFragment;
import dt.chauffeurman.fragments.BookingMonitorFragment;
import dt.chauffeurman.fragments.HomeFragment;
import dt.chauffeurman.fragments.MapFragment;

/**
 * The monitor pages: vehicles, vehicles on a map, booking status and bookings to dispatch, in that
 * order. A dispatched booking returns to page 3 ("PageNumber" 3), the bookings (goToBookings).
 */
public class TabsAdapter extends FragmentPagerAdapter {

    /**
     * The constructor gets no Context, so the titles are fixed here. They must stay in step with
     * the positions in getItem.
     */
    private static final String[] TITLES = {"Vehicles", "Map", "Booking Status", "Bookings"};

    public TabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new MapFragment();
            case 2:
                return new BookingMonitorFragment();
            default:
                return new BookingFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
