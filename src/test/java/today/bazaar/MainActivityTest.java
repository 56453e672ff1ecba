package today.bazaar;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.DatabaseHandler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheCatalogueInThreeListsUnderTheStoredCartCount() {
        HashMap<String, String> product = new HashMap<>();
        product.put("product_id", "2");
        new DatabaseHandler(RuntimeEnvironment.getApplication()).setCart(product, 3f);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("1", ((TextView) activity.findViewById(R.id.cart_badge)).getText().toString());
        ViewGroup strip = activity.findViewById(R.id.rv_strip);
        ViewGroup cards = activity.findViewById(R.id.rv_cards);
        ViewGroup rows = activity.findViewById(R.id.rv_products);
        assertEquals(9, strip.getChildCount());
        assertEquals(10, cards.getChildCount());
        assertEquals(10, rows.getChildCount());
        assertEquals("Basmati Rice", title(strip, 0, R.id.tv_title));
        assertEquals("Sunflower Oil", title(cards, 1, R.id.tv_title));
        assertEquals("Coffee", title(rows, 9, R.id.tv_subcat_title));
    }

    private static String title(ViewGroup list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
