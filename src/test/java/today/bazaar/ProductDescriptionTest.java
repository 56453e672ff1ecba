/*
 * Checks the product page, Product_description, shown in contentPanel. It checks that the page
 * shows the product chosen in a row, and how its add, plus and minus change the quantity, saving,
 * banner, cart row and badge. The second test gives the page its product through default
 * SharedPreferences and checks that the saving is rounded per unit.
 */
package today.bazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import Fragment.Product_description;

public class ProductDescriptionTest extends StartedApp {

    @Test
    public void pageShowsTheSavedProductAndAddPlusMinusMoveQuantitySavingBannerCartRowAndBadge() {
        click(item(R.id.rv_products, 0), R.id.iv_subcat_img);
        View page = productPage();
        assertEquals("Basmati Rice", text(page, R.id.Producttitle));
        // The page shows 150 and MRP : 200 without decimals, where the rows show 150.0 and 200.0.
        assertEquals("150", text(page, R.id.infyprice));
        assertEquals("MRP : 200", text(page, R.id.mrp_pro));
        assertTrue((((TextView) page.findViewById(R.id.mrp_pro)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("5kg", text(page, R.id.tv_quantity));
        assertEquals("Long grain aged basmati rice.", text(page, R.id.detaildes));
        assertEquals("0", text(page, R.id.tv_subcat_contetiy));
        assertEquals("50", text(page, R.id.tv_save));

        click(page, R.id.tv_subcat_add);
        assertEquals("1", text(page, R.id.tv_subcat_contetiy));
        assertEquals(View.VISIBLE, visibility(page, R.id.Quantbtn));
        // This banner has two spaces before ₹; the row's has one.
        assertEquals("You Save  ₹", text(page, R.id.savebanner));
        assertEquals("1", cart.getCartItemQty("1"));
        assertEquals("1", badge());

        click(page, R.id.iv_subcat_plus);
        assertEquals("100", text(page, R.id.tv_save));
        assertEquals("2", cart.getCartItemQty("1"));

        click(page, R.id.iv_subcat_minus);
        click(page, R.id.iv_subcat_minus);
        assertEquals("0", text(page, R.id.tv_subcat_contetiy));
        // At 0 the saving reads 50.0, one unit's saving, against the 50 shown when the page
        // opened.
        assertEquals("50.0", text(page, R.id.tv_save));
        assertEquals("Save  ₹", text(page, R.id.savebanner));
        assertFalse(cart.isInCart("1"));
        assertEquals("0", badge());
    }

    @Test
    public void savingIsRoundedPerUnitThenMultipliedAndMinusTakesOffTheRoundedSaving() {
        // The page reads its product id, price, MRP and quantity from these four keys.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("pid", "11").putString("pprice", "99.5").putString("mrp", "120").putString("pqty", "3")
                .commit();
        // executePendingTransactions attaches the fragment at once, so productPage can find its
        // view.
        activity.getFragmentManager().beginTransaction().replace(R.id.contentPanel, new Product_description()).commit();
        activity.getFragmentManager().executePendingTransactions();
        View page = productPage();
        // The saving per unit is 120 - 99.5 = 20.5, which rounds to 21, and 21 × 3 = 63.
        assertEquals("63", text(page, R.id.tv_save));

        click(page, R.id.iv_subcat_minus);
        // Minus takes off the rounded 21: 63 - 21 = 42.0, and product 11 is stored with 3 - 1 = 2.
        assertEquals("42.0", text(page, R.id.tv_save));
        assertEquals("2", cart.getCartItemQty("11"));

        click(page, R.id.iv_subcat_minus);
        click(page, R.id.iv_subcat_minus);
        // Two more minus taps reach quantity 0, yet the saving reads 21.0, one unit's rounded
        // saving, and the banner drops its "You".
        assertEquals("21.0", text(page, R.id.tv_save));
        assertEquals("Save  ₹", text(page, R.id.savebanner));
    }
}
