package Model;

/**
 * A product row of Product_adapter: the same catalogue entry, whose MRP that adapter reads as
 * getMrpPrice.
 */
public class Product_model extends Horizontal_Adapter_Model {

    /**
     * Another name for getMrp; both return the catalogue's mrp field.
     */
    public String getMrpPrice() {
        return getMrp();
    }
}
