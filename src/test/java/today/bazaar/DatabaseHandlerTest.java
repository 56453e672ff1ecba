/*
 * Checks DatabaseHandler's cart table under Robolectric: storing a product with a quantity,
 * reading that quantity back as whole-number text, replacing a repeated product id, counting rows
 * and removing one. The count and not-in-cart assertions assume the table is empty when each test
 * begins.
 */
package today.bazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.DatabaseHandler;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * Opened on Robolectric's application context.
     */
    private final DatabaseHandler cart = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /**
     * Only the id and name columns are filled; setCart puts just the map's keys, so every other
     * column of the row stays null.
     */
    private static HashMap<String, String> product(String id) {
        HashMap<String, String> product = new HashMap<>();
        product.put("product_id", id);
        product.put("product_name", "Product " + id);
        return product;
    }

    @Test
    public void cartStoresQuantitiesAsWholeNumberTextAndRemovesProducts() {
        cart.setCart(product("1"), 2f);

        assertTrue(cart.isInCart("1"));
        // Quantity 2f is stored as REAL 2.0 and read back through getInt, so it comes out as "2",
        // not "2.0".
        assertEquals("2", cart.getCartItemQty("1"));
        assertEquals("2", cart.getInCartItemQty("1"));
        assertEquals(1, cart.getCartCount());

        cart.removeItemFromCart("1");
        assertFalse(cart.isInCart("1"));
        assertEquals(0, cart.getCartCount());
    }

    @Test
    public void setCartKeepsOneRowAProductWithTheLaterQuantity() {
        cart.setCart(product("1"), 2f);
        // product_id is the primary key, so CONFLICT_REPLACE swaps the 2 for a 5, and product 1
        // still takes only one row.
        cart.setCart(product("1"), 5f);
        cart.setCart(product("7"), 1f);

        assertEquals("5", cart.getCartItemQty("1"));
        assertEquals(2, cart.getCartCount());
    }

    @Test
    public void productNotInTheCartHasQuantityZero() {
        // getInCartItemQty hands off to getCartItemQty, whose empty cursor gives "0".
        assertFalse(cart.isInCart("9"));
        assertEquals("0", cart.getInCartItemQty("9"));
    }
}
