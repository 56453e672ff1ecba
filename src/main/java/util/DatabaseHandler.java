package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The cart, kept in SQLite: one row a product, holding the product's fields as the adapters put
 * them in their maps, and its quantity.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String CART = "cart";
    /**
     * Every lookup and delete goes by product_id, the primary key, so at most one row matches.
     */
    private static final String BY_ID = "product_id = ?";

    public DatabaseHandler(Context context) {
        // onUpgrade does nothing, so raising this version alone leaves the table unchanged.
        super(context, "cart.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Product fields are TEXT, as the model holds them; qty is REAL to take setCart's Float.
        db.execSQL("CREATE TABLE cart (product_id TEXT PRIMARY KEY, product_name TEXT, category_id TEXT,"
                + " product_description TEXT, deal_price TEXT, start_date TEXT, start_time TEXT,"
                + " end_date TEXT, end_time TEXT, price TEXT, mrp TEXT, product_image TEXT, status TEXT,"
                + " in_stock TEXT, unit_value TEXT, unit TEXT, increament TEXT, rewards TEXT, stock TEXT,"
                + " title TEXT, qty REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the product with this quantity, replacing its row if it is in the cart already. */
    public void setCart(HashMap<String, String> map, Float qty) {
        // Each map key must name a column, or insertWithOnConflict throws. A map without
        // product_id gets a NULL key, which never conflicts, so each such call adds a row.
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> field : map.entrySet()) {
            values.put(field.getKey(), field.getValue());
        }
        values.put("qty", qty);
        // REPLACE deletes the old row and inserts this one, so columns missing from the map become
        // NULL.
        getWritableDatabase().insertWithOnConflict(CART, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isInCart(String id) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), CART, BY_ID, new String[]{id}) > 0;
    }

    /** The stored quantity as whole-number text, "0" for a product not in the cart. */
    public String getCartItemQty(String id) {
        Cursor cursor = getReadableDatabase().query(CART, new String[]{"qty"}, BY_ID, new String[]{id}, null, null, null);
        try {
            // getInt truncates the REAL quantity, so 2.7 reads as "2".
            return cursor.moveToFirst() ? String.valueOf(cursor.getInt(0)) : "0";
        } finally {
            cursor.close();
        }
    }

    public String getInCartItemQty(String id) {
        return getCartItemQty(id);
    }

    public void removeItemFromCart(String id) {
        // Deleting a product that is not in the cart changes nothing.
        getWritableDatabase().delete(CART, BY_ID, new String[]{id});
    }

    public int getCartCount() {
        // Counts rows, that is distinct products, not the sum of their quantities.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), CART);
    }
}
