/*
 * Holds one catalogue product as twenty text fields that Gson fills by matching each JSON key to
 * the field of the same name, so renaming a field breaks the parse for that key. A key missing
 * from the JSON leaves its field null. There are only getters, so nothing shown changes a product
 * after parsing. The same twenty names are the column names of DatabaseHandler's cart table.
 */
package Model;

/**
 * One product of the catalogue, filled by Gson from res/raw/catalogue.json. Every value is text,
 * as the adapters expect.
 */
public class Horizontal_Adapter_Model {

    /**
     * Prices, MRP, rewards and stock are kept as the JSON text, so turning them into numbers, and
     * any failure in doing so, happens in the code that reads them.
     */
    private String product_id, product_name, category_id, product_description, deal_price,
            start_date, start_time, end_date, end_time, price, mrp, product_image, status, in_stock,
            unit_value, unit, increament, rewards, stock, title;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getProduct_description() {
        return product_description;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Product_model's getMrpPrice returns this same value.
     */
    public String getMrp() {
        return mrp;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getStatus() {
        return status;
    }

    public String getIn_stock() {
        return in_stock;
    }

    public String getUnit_value() {
        return unit_value;
    }

    public String getUnit() {
        return unit;
    }

    public String getIncreament() {
        return increament;
    }

    public String getRewards() {
        return rewards;
    }

    public String getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }
}
