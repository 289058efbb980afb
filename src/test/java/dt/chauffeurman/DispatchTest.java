package dt.chauffeurman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dt.chauffeurman.activity.MainActivity;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The dispatch and monitor screens, reached from the drawer's Monitor item (TabsFragment). */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @Test
    public void theMonitorListsTheVehiclesFiltersThemByStatusAndReloadsEveryMinute() throws Exception {
        MainActivity main = openMonitor();
        RecyclerView list = main.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        main.findViewById(R.id.btnIdle).performClick();
        List<String> idle = texts(list, R.id.txtVehicleId);
        assertTrue(idle.toString(), idle.contains("V202") && !idle.contains("V203"));
        TextView move = main.findViewById(R.id.btnMoveTitle);
        String before = move.getText().toString();
        // V202's device reports 36 km/h; the list shows it at the next reload, a minute later.
        String fix = "{\"VehicleUno\":202,\"DriverUno\":102,\"MobLocations\":[{\"Latitude\":25.2,\"Longitude\":55.27,"
                + "\"Speed\":10,\"LocationDateTime\":" + System.currentTimeMillis() / 1000 + "}]}";
        TestSupport.component().getChauffeurApiService()
                .InsBulkMobLocation(RequestBody.create(MediaType.parse("application/json"), fix)).execute();
        ShadowLooper.idleMainLooper();
        assertEquals(before, move.getText().toString());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> !before.equals(move.getText().toString()));
        int moving = Integer.parseInt(before.replaceAll("\\D", ""));
        assertEquals("Move(" + (moving + 1) + ")", move.getText().toString());
    }

    /** Signs in the driver with the dispatch desk attached (D102) and opens the drawer's Monitor. */
    private static MainActivity openMonitor() {
        // The host creates the libraries' content providers at start; Robolectric leaves them out.
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestSupport.prepareLicensedDevice();
        MainActivity main = TestSupport.startNext(TestSupport.signIn("D102", "5678", "V202"), MainActivity.class);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_monitor).isVisible());
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_monitor));
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The given text of every row of a list, scrolling each into view. */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            out.add(((TextView) rowAt(list, i).findViewById(textId)).getText().toString());
        return out;
    }

    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
