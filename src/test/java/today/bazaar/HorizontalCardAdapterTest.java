/*
 * Drives the horizontal strip's cards as users see them: the name, the struck-through MRP, the
 * price, the discount, and whether the quantity stepper shows for products in or out of the cart.
 * It checks how add, plus, orderzero and minus change the shown quantity, the cart row and the
 * header badge. It also checks that a holder bound again to another product drops the earlier
 * product's state, and that the image opens the product page.
 */
package today.bazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class HorizontalCardAdapterTest extends StartedApp {

    @Test
    public void cardShowsNameStruckMrpPriceDiscountAndTheStepperForProductsInTheCart() {
        startWithOilInCart();
        View rice = item(R.id.rv_strip, 0);

        assertEquals("Basmati Rice", text(rice, R.id.tv_title));
        assertEquals("MRP : 200.0", text(rice, R.id.tv_mmrp));
        assertTrue((((TextView) rice.findViewById(R.id.tv_mmrp)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("150.0", text(rice, R.id.tv_price));
        // MRP 200 and price 150 save 50, and 50 / 200 is 25 percent, shown with no space before
        // off.
        assertEquals("25%off", text(rice, R.id.tvsave));
        assertEquals(View.GONE, visibility(rice, R.id.llpbtn));
        // Position 1 is Sunflower Oil, stored with quantity 3, so its card shows the stepper and
        // that quantity.
        assertEquals(View.VISIBLE, visibility(item(R.id.rv_strip, 1), R.id.llpbtn));
        assertEquals("3", text(item(R.id.rv_strip, 1), R.id.tv_contetiy));
    }

    @Test
    public void cardReboundFromAProductInTheCartToOneNotInItHidesTheStepperAndShowsZero() {
        startWithOilInCart();
        // One holder is bound to Oil, which is in the cart, and then to Rice, so the stepper and
        // the quantity must be reset on rebind.
        View card = recycled(R.id.rv_strip, 1, 0);

        assertEquals("Basmati Rice", text(card, R.id.tv_title));
        assertEquals("0", text(card, R.id.tv_contetiy));
        assertEquals(View.GONE, visibility(card, R.id.llpbtn));
    }

    @Test
    public void discountLabelHidesWhenTheSavingRoundsToZero() {
        // Position 2 is Sugar, which has no saving.
        assertEquals(View.GONE, visibility(item(R.id.rv_strip, 2), R.id.tvsave));
    }

    @Test
    public void addPlusOrderZeroAndMinusMoveTheCartRowAndBadge() {
        View rice = item(R.id.rv_strip, 0);

        click(rice, R.id.tv_add);
        assertEquals("1", text(rice, R.id.tv_contetiy));
        assertEquals(View.VISIBLE, visibility(rice, R.id.llpbtn));
        assertEquals("1", cart.getCartItemQty("1"));
        assertEquals("1", badge());

        // Here orderzero adds one unit as plus does: add, plus and orderzero give 1 + 1 + 1 = 3.
        click(rice, R.id.iv_plus);
        click(rice, R.id.orderzero);
        assertEquals("3", text(rice, R.id.tv_contetiy));
        assertEquals("3", cart.getCartItemQty("1"));

        click(rice, R.id.iv_minus);
        assertEquals("2", cart.getCartItemQty("1"));
        click(rice, R.id.iv_minus);
        click(rice, R.id.iv_minus);
        // The third minus takes 1 to 0. That deletes the cart row, drops the badge to 0 and puts
        // orderzero back in place of the stepper.
        assertEquals("0", text(rice, R.id.tv_contetiy));
        assertFalse(cart.isInCart("1"));
        assertEquals("0", badge());
        assertEquals(View.VISIBLE, visibility(rice, R.id.orderzero));
        assertEquals(View.GONE, visibility(rice, R.id.llpbtn));
    }

    @Test
    public void imageOpensTheProductPageOverTheListsAndBackReturns() {
        click(item(R.id.rv_strip, 1), R.id.iv_img);
        assertEquals("Sunflower Oil", text(productPage(), R.id.Producttitle));

        // Back pops the fragment back stack, as Activity.onBackPressed does; Robolectric's own
        // onBackPressed only finishes the activity.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        // Once the page is popped, its title view is no longer among the activity's views.
        assertNull(activity.findViewById(R.id.Producttitle));
    }
}
