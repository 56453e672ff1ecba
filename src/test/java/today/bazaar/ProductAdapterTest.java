/*
 * Checks the product rows of rv_products. It covers the discount, MRP, price, unit, total, saving
 * and reward of each product, and one holder rebound across products. It drives add, plus, minus
 * and orderzero through the quantity, the totals, the saving banner, the cart row and the badge.
 * It also checks that the image opens the product page while the card itself opens a dialog that
 * its cancel button closes.
 */
package today.bazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProductAdapterTest extends StartedApp {

    @Test
    public void rowShowsDiscountPricesUnitAndTheTotalsOfTheStoredQuantity() {
        startWithOilInCart();
        View rice = item(R.id.rv_products, 0);
        View oil = item(R.id.rv_products, 1);

        assertEquals("Basmati Rice", text(rice, R.id.tv_subcat_title));
        assertEquals("25% OFF", text(rice, R.id.tvsavepercentage));
        assertEquals("MRP :₹200.0", text(rice, R.id.tv_mrp));
        assertEquals("₹150.0", text(rice, R.id.tv_subcat_price));
        assertEquals("5 kg", text(rice, R.id.tv_unit));
        // Out of the cart, the saving shows one unit's 200 - 150 = 50.00, and the total is 0 × 150
        // = 0.00.
        assertEquals("50.00", text(rice, R.id.tv_save));
        assertEquals("0.00", text(rice, R.id.tv_subcat_total));
        assertEquals("3", text(oil, R.id.tv_subcat_contetiy));
        assertEquals(View.VISIBLE, visibility(oil, R.id.ll_pbtn));
        // Oil at quantity 3 has total 3 × 160 = 480.00 and reward 3 × 3 = 9.0.
        assertEquals("480.00", text(oil, R.id.tv_subcat_total));
        assertEquals("9.0", text(oil, R.id.tv_reward_point));
        // Sugar has no discount, so its percentage label is hidden.
        assertEquals(View.GONE, visibility(item(R.id.rv_products, 2), R.id.tvsavepercentage));
    }

    @Test
    public void rowReboundFromTheCartAndFromNoDiscountShowsZeroNoStepperAndTheDiscount() {
        startWithOilInCart();
        // One holder is bound to Oil (in the cart), then Sugar (no discount), then Rice. Rice must
        // not keep Oil's stepper and quantity, nor Sugar's hidden label.
        View row = recycled(R.id.rv_products, 1, 2, 0);

        assertEquals("0", text(row, R.id.tv_subcat_contetiy));
        assertEquals(View.GONE, visibility(row, R.id.ll_pbtn));
        assertEquals("25% OFF", text(row, R.id.tvsavepercentage));
        assertEquals(View.VISIBLE, visibility(row, R.id.tvsavepercentage));
    }

    @Test
    public void addPlusMinusAndOrderZeroMoveTotalsBannerCartRowAndBadge() {
        View rice = item(R.id.rv_products, 0);

        click(rice, R.id.tv_subcat_add);
        assertEquals("1", text(rice, R.id.tv_subcat_contetiy));
        assertEquals(View.VISIBLE, visibility(rice, R.id.ll_pbtn));
        assertEquals("You save ₹", text(rice, R.id.savebanner));
        assertEquals("1", cart.getCartItemQty("1"));
        assertEquals("1", badge());

        click(rice, R.id.iv_subcat_plus);
        assertEquals("2", cart.getCartItemQty("1"));
        // At quantity 2 the total is 2 × 150 = 300.00, the saving 2 × 50 = 100.0 and the reward 2
        // × 5 = 10.0. The total has two decimals, the other two only one.
        assertEquals("300.00", text(rice, R.id.tv_subcat_total));
        assertEquals("100.0", text(rice, R.id.tv_save));
        assertEquals("10.0", text(rice, R.id.tv_reward_point));

        click(rice, R.id.iv_subcat_minus);
        click(rice, R.id.iv_subcat_minus);
        assertFalse(cart.isInCart("1"));
        // Back at 0 the banner loses its "You", and the saving reads one unit's 50.0, with one
        // decimal against the 50.00 shown at bind.
        assertEquals("Save ₹", text(rice, R.id.savebanner));
        assertEquals("50.0", text(rice, R.id.tv_save));
        assertEquals("0.00", text(rice, R.id.tv_subcat_total));
        assertEquals("0", badge());

        // At quantity 0, orderzero stores one unit and hides itself.
        click(rice, R.id.orderzero);
        assertEquals("1", text(rice, R.id.tv_subcat_contetiy));
        assertEquals("1", cart.getCartItemQty("1"));
        assertEquals(View.GONE, visibility(rice, R.id.orderzero));
        assertEquals("1", badge());
    }

    @Test
    public void imageOpensTheProductPageAndCardShowsTheLargeImageUntilCancelled() {
        View oil = item(R.id.rv_products, 1);
        click(oil, R.id.iv_subcat_img);
        assertEquals("Sunflower Oil", text(productPage(), R.id.Producttitle));
        // Popping the back stack removes the page, as in the strip's test.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertNull(activity.findViewById(R.id.Producttitle));

        // A click on the card, not the image, opens the dialog; getLatestDialog returns the last
        // dialog shown.
        click(oil, R.id.card_view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), R.id.iv_dialog_cancle);
        assertFalse(dialog.isShowing());
    }
}
