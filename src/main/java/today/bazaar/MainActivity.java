package today.bazaar;

import Adapter.Horizontal_card_adapter;
import Adapter.Product_adapter;
import Adapter.Vertical_card_adapter;

import Model.Horizontal_Adapter_Model;
import Model.Product_model;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import util.DatabaseHandler;

/**
 * The start: the catalogue in three lists (a horizontal strip, vertical cards and product rows)
 * under a header whose badge shows the number of products in the cart. The product page opens in
 * contentPanel, over the lists.
 */
public class MainActivity extends Activity {

    private TextView cartBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cartBadge = (TextView) findViewById(R.id.cart_badge);

        // Parsed as Product_model so the same objects can feed Product_adapter. Gson needs the
        // TypeToken because the list's element type is erased at runtime.
        List<Product_model> products = new Gson().fromJson(new InputStreamReader(
                getResources().openRawResource(R.raw.catalogue), StandardCharsets.UTF_8),
                new TypeToken<List<Product_model>>() {}.getType());
        // A second list typed as the base class, since List<Product_model> is not a
        // List<Horizontal_Adapter_Model>. Both lists hold the same product objects.
        List<Horizontal_Adapter_Model> cards = new ArrayList<Horizontal_Adapter_Model>(products);
        showList(R.id.rv_strip, LinearLayoutManager.HORIZONTAL, new Horizontal_card_adapter(cards, this));
        showList(R.id.rv_cards, LinearLayoutManager.VERTICAL, new Vertical_card_adapter(cards, this));
        showList(R.id.rv_products, LinearLayoutManager.VERTICAL, new Product_adapter(products, this));

        // Must follow the findViewById of the badge, or cartBadge is still null. A cart stored by
        // an earlier run shows at once.
        setCartCounter("" + new DatabaseHandler(this).getCartCount());
    }

    /**
     * Every list is linear and not reversed; only the orientation differs.
     */
    private void showList(int id, int orientation, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        list.setAdapter(adapter);
    }

    /** Shows the number of products in the cart on the header's badge. */
    public void setCartCounter(String count) {
        cartBadge.setText(count);
    }
}
