/*
 * Checks that starting MainActivity fills all three lists from the catalogue and shows the stored
 * cart count on the badge.
 */
package today.bazaar;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;

public class MainActivityTest extends StartedApp {

    @Test
    public void startShowsTheCatalogueInThreeListsUnderTheStoredCartCount() {
        startWithOilInCart();

        assertEquals("1", badge());
        // The strip shows one item fewer than the cards and the rows, although all three are built
        // from the same parsed list.
        assertEquals(9, ((ViewGroup) activity.findViewById(R.id.rv_strip)).getChildCount());
        assertEquals(10, ((ViewGroup) activity.findViewById(R.id.rv_cards)).getChildCount());
        assertEquals(10, ((ViewGroup) activity.findViewById(R.id.rv_products)).getChildCount());
        assertEquals("Basmati Rice", text(item(R.id.rv_strip, 0), R.id.tv_title));
        assertEquals("Sunflower Oil", text(item(R.id.rv_cards, 1), R.id.tv_title));
        // Position 9 is the last of the ten rows.
        assertEquals("Coffee", text(item(R.id.rv_products, 9), R.id.tv_subcat_title));
    }
}
