package today.bazaar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.DatabaseHandler;

/**
 * MainActivity started as its users start it, over the shipped catalogue: 0 Basmati Rice (MRP 200,
 * price 150, rewards 5), 1 Sunflower Oil (MRP 180, price 160, rewards 3), 2 Sugar (no saving),
 * 3 Toor Dal (stock 0).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {

    protected MainActivity activity;
    protected DatabaseHandler cart;

    @Before
    public void start() {
        // Opened on the same application as the activity, so the app reads the rows this writes.
        cart = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // setupActivity runs onCreate through onResume, so every list is bound when a test begins.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** Stores Sunflower Oil with quantity 3 and starts the app again, so that it binds in the cart. */
    protected void startWithOilInCart() {
        HashMap<String, String> product = new HashMap<>();
        // Only the id is stored; "2" is the oil, at position 1 of each list.
        product.put("product_id", "2");
        cart.setCart(product, 3f);
        // Started again because the badge and the in-cart state are read only while onCreate binds
        // the lists.
        start();
    }

    protected View item(int list, int position) {
        // Position is the child index, since each list adds one view per item and recycles none.
        return ((ViewGroup) activity.findViewById(list)).getChildAt(position);
    }

    /**
     * A new holder of the list's own adapter, bound to each of these items in turn, as a recycled
     * holder is; the stand-in RecyclerView recycles nothing itself.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected View recycled(int list, int... positions) {
        RecyclerView view = (RecyclerView) activity.findViewById(list);
        RecyclerView.Adapter adapter = view.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(view, 0);
        for (int position : positions) {
            adapter.onBindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /** The view of the product page, which opens in contentPanel over the lists. */
    protected View productPage() {
        // Throws NullPointerException when no page is open in contentPanel.
        return activity.getFragmentManager().findFragmentById(R.id.contentPanel).getView();
    }

    protected String badge() {
        return text(activity.getWindow().getDecorView(), R.id.cart_badge);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int visibility(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }
}
