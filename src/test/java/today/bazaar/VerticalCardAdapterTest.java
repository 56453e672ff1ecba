/*
 * Checks the vertical cards of rv_cards: the name, MRP and price, and the ADD TO CART or UPDATE
 * label chosen by whether the product is in the cart. It drives add, plus and minus through the
 * quantity, saving, total, reward, cart row and badge. It also drives the product dialog opened
 * from a card's image. The dialog's stepper changes only the shown quantity until its add button
 * stores it, and for a product with stock 0 its buttons are disabled.
 */
package today.bazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VerticalCardAdapterTest extends StartedApp {

    @Test
    public void cardShowsNameMrpPriceAndUpdateWithTheStoredQuantityForProductsInTheCart() {
        startWithOilInCart();
        View rice = item(R.id.rv_cards, 0);
        View oil = item(R.id.rv_cards, 1);

        assertEquals("Basmati Rice", text(rice, R.id.tv_title));
        // These cards show MRP and price without decimals, where the strip shows 200.0 and 150.0.
        assertEquals("MRP : 200", text(rice, R.id.tv_mmrp));
        assertEquals("150", text(rice, R.id.tv_price));
        assertEquals("ADD TO CART", text(rice, R.id.tv_add));
        // Oil is in the cart with quantity 3, so its button reads UPDATE and its quantity shows
        // the stored 3.
        assertEquals("UPDATE", text(oil, R.id.tv_add));
        assertEquals("3", text(oil, R.id.tv_contetiy));
    }

    @Test
    public void cardReboundFromAProductInTheCartToOneNotInItShowsZeroAndAddToCart() {
        startWithOilInCart();
        // After Oil and then Rice on one holder, the label must go back to ADD TO CART and the
        // quantity to 0.
        View card = recycled(R.id.rv_cards, 1, 0);

        assertEquals("0", text(card, R.id.tv_contetiy));
        assertEquals("ADD TO CART", text(card, R.id.tv_add));
    }

    @Test
    public void addPlusAndMinusMoveQuantitySavingTotalRewardCartRowAndBadge() {
        View rice = item(R.id.rv_cards, 0);

        click(rice, R.id.tv_add);
        assertEquals("1", text(rice, R.id.tv_contetiy));
        // Add hides itself and shows the stepper in its place.
        assertEquals(View.GONE, visibility(rice, R.id.tv_add));
        assertEquals(View.VISIBLE, visibility(rice, R.id.llpbtn));
        assertEquals("1", cart.getCartItemQty("1"));
        assertEquals("1", badge());

        click(rice, R.id.iv_plus);
        assertEquals("2", text(rice, R.id.tv_contetiy));
        assertEquals("2", cart.getCartItemQty("1"));
        // At quantity 2 the saving is 2 × (200 - 150) = 100.0, the total 2 × 150 = 300.0 and the
        // reward 2 × 5 = 10.0.
        assertEquals("You Save :100.0", text(rice, R.id.tvsave));
        assertEquals("300.0", text(rice, R.id.tv_total));
        assertEquals("10.0", text(rice, R.id.tv_reward));

        click(rice, R.id.iv_minus);
        assertEquals("1", cart.getCartItemQty("1"));
        click(rice, R.id.iv_minus);
        // At 0 the cart row is gone, the total reads 0.0 and the add button is back.
        assertEquals("0", text(rice, R.id.tv_contetiy));
        assertFalse(cart.isInCart("1"));
        assertEquals("0.0", text(rice, R.id.tv_total));
        assertEquals(View.VISIBLE, visibility(rice, R.id.tv_add));
        assertEquals("0", badge());
    }

    @Test
    public void imageOpensTheProductDialogWhoseAddStoresTheShownQuantityPlusOneAndRebindsTheCard() {
        View rice = item(R.id.rv_cards, 0);
        click(rice, R.id.iv_img);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View page = dialog.getWindow().getDecorView();
        assertEquals("Basmati Rice", text(page, R.id.tv_product_detail_title));
        assertEquals("Long grain aged basmati rice.", text(page, R.id.tv_product_detail));
        assertEquals("0", text(page, R.id.tv_subcat_contetiy));

        // The dialog's plus and minus move only its shown quantity, 0 to 1 to 2 to 1, and nothing
        // is written to the cart.
        click(page, R.id.iv_subcat_plus);
        click(page, R.id.iv_subcat_plus);
        click(page, R.id.iv_subcat_minus);
        assertEquals("1", text(page, R.id.tv_subcat_contetiy));
        assertFalse(cart.isInCart("1"));

        // Add stores the shown quantity plus one, 1 + 1 = 2, and shows that 2. The badge counts
        // one product, and the card beneath is bound again to UPDATE with 2.
        click(page, R.id.tv_subcat_add);
        assertEquals("2", text(page, R.id.tv_subcat_contetiy));
        assertEquals("2", cart.getCartItemQty("1"));
        assertEquals("1", badge());
        assertEquals("UPDATE", text(rice, R.id.tv_add));
        assertEquals("2", text(rice, R.id.tv_contetiy));
    }

    @Test
    public void productDialogOfAProductOutOfStockDisablesAddPlusAndMinus() {
        // Position 3 is Toor Dal, whose stock is 0.
        click(item(R.id.rv_cards, 3), R.id.iv_img);
        View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        assertEquals("OUT OF STOCK", text(page, R.id.tv_subcat_add));
        assertFalse(page.findViewById(R.id.tv_subcat_add).isEnabled());
        assertFalse(page.findViewById(R.id.iv_subcat_plus).isEnabled());
        assertFalse(page.findViewById(R.id.iv_subcat_minus).isEnabled());
    }
}
