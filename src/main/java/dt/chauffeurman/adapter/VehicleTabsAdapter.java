package dt.chauffeurman.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import dt.chauffeurman.R;
import dt.chauffeurman.fragments.AllVehiclesFragment;
import dt.chauffeurman.fragments.AssignedVehiclesFragment;
import dt.chauffeurman.fragments.FreeVehiclesFragment;
import dt.chauffeurman.fragments.OutsourceVehiclesFragment;

/**
 * Four fixed pages: free, all, assigned and outsource vehicles, in that order. getItem and
 * getPageTitle must use the same positions.
 */
public class VehicleTabsAdapter extends FragmentPagerAdapter {
    /**
     * Page count. Positions outside 0 to 3 return null from both getItem and getPageTitle, so this
     * must match the switch cases.
     */
    public static int int_items = 4;
    Context ctx;

    public VehicleTabsAdapter(FragmentManager FragmentManager, Context mCtx) {
        super(FragmentManager);
        ctx = mCtx;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FreeVehiclesFragment();
            case 1:
                return new AllVehiclesFragment();
            case 2:
                return new AssignedVehiclesFragment();
            case 3:
                return new OutsourceVehiclesFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return int_items;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // Without a context, English fallback titles are returned instead of resources.
                return ctx != null ? ctx.getString(R.string.label_Free_Vehicle) : "Free Vehicles";
            case 1:
                return ctx != null ? ctx.getString(R.string.label_All_Vehicle) : "All Vehicles";
            case 2:
                return ctx != null ? ctx.getString(R.string.label_Assigned_Vehicle) : "Assigned Vehicles";
            case 3:
                return ctx != null ? ctx.getString(R.string.label_OutSource_Vehicle) : "Outsource Company";
        }
        return null;
    }
}
