/*
 * Taps minus on Rice, which is not in the cart, in each of the four places it can be tapped: strip
 * card, vertical card, product row and product page. It then checks that no cart row was written
 * and that the badge still reads 0.
 */
package today.bazaar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** Minus at 0, or on empty quantity text, changes nothing and writes nothing, wherever it is tapped. */
public class MinusAtZeroTest extends StartedApp {

    @Test
    public void minusAtZeroOrOnEmptyTextChangesNothingAndWritesNothing() {
        View strip = item(R.id.rv_strip, 0);
        click(strip, R.id.iv_minus);
        assertEquals("0", text(strip, R.id.tv_contetiy));
        ((TextView) strip.findViewById(R.id.tv_contetiy)).setText("");
        // The quantity text was just forced empty; minus must leave it empty rather than turn it
        // into a number.
        click(strip, R.id.iv_minus);
        assertEquals("", text(strip, R.id.tv_contetiy));

        View card = item(R.id.rv_cards, 0);
        click(card, R.id.iv_minus);
        assertEquals("0", text(card, R.id.tv_contetiy));

        View row = item(R.id.rv_products, 0);
        click(row, R.id.iv_subcat_minus);
        assertEquals("0", text(row, R.id.tv_subcat_contetiy));
        // The row shows one unit's saving, 200 - 150, as 50.00 and the page shows it as 50; minus
        // at 0 must leave both as they were.
        assertEquals("50.00", text(row, R.id.tv_save));

        click(row, R.id.iv_subcat_img);
        click(productPage(), R.id.iv_subcat_minus);
        assertEquals("0", text(productPage(), R.id.tv_subcat_contetiy));
        assertEquals("50", text(productPage(), R.id.tv_save));

        assertEquals(0, cart.getCartCount());
        assertEquals("0", badge());
    }
}
