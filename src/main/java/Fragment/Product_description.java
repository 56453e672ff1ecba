/*
 * Shows one product's detail screen from values that an earlier screen left in the app's default
 * SharedPreferences, and keeps that product's cart quantity in a local database in step with an
 * Add button and a minus/plus stepper. onCreateView reads the values into fields once, fills the
 * views, computes the per-unit saving as MRP minus price, and wires three click handlers. Each
 * handler builds a product map from those fields, writes the shown quantity to the cart through
 * DatabaseHandler or removes the item at zero, updates the saving text, and then asks the hosting
 * MainActivity to refresh its cart counter. The quantity TextView is the only record of the count
 * on this screen, and all handlers read and write it as shared state.
 */
package Fragment;

import Config.BaseURL;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import today.bazaar.MainActivity;
import today.bazaar.R;

import util.DatabaseHandler;

public class Product_description extends Fragment{

    /**
     * tv_contetiy holds the current quantity as text, tv_save holds the saving figure, and
     * savebanner holds the label shown before that figure.
     */
    TextView tv_title, tv_price, tv_proprice, tv_detail, tv_contetiy, tv_add, tv_save,tv_Quanty,savebanner;
    /**
     * Addll and Quantll take turns on screen: the Add button shows while the quantity is zero, and
     * the minus/plus stepper shows otherwise.
     */
    LinearLayout iv_minus, iv_plus,Addll,Quantll;

    /**
     * Created in onCreateView before any listener is set, so every click handler can rely on it
     * being non-null.
     */
    private DatabaseHandler dbcart;

    /**
     * Copies of the preference strings, each an empty string when its key is absent; Product_qty
     * and pqty both come from "pqty", and MRP_Price and pmrp both come from "mrp".
     */
    String Product_name, MRP_Price, Product_image, Product_description_2, Product_qty, pposition,ppid,pcategory,pprice,prewards,pdealprice,
            pstartdate,pstarttime,penddate,pendtime,pqty,pmrp,pstatus,pinstock,punit,pincrement,pstock,punitvalue,ptitle;

    SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs each time the view is rebuilt and re-reads the preferences, so coming back to this
     * screen picks up whatever product was stored last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_product_description, container, false);

        dbcart = new DatabaseHandler(getActivity());

        Addll = (LinearLayout) view.findViewById(R.id.Addbtn);
        savebanner = (TextView) view.findViewById(R.id.savebanner);
        tv_Quanty = (TextView) view.findViewById(R.id.tv_quantity);
        tv_save = (TextView)view.findViewById(R.id.tv_save);
        Quantll = (LinearLayout) view.findViewById(R.id.Quantbtn);

        ImageView producttv = (ImageView) view.findViewById(R.id.producttv);
        iv_minus = (LinearLayout) view.findViewById(R.id.iv_subcat_minus);
        iv_plus = (LinearLayout) view.findViewById(R.id.iv_subcat_plus);
        tv_title = (TextView) view.findViewById(R.id.Producttitle);
        tv_price = (TextView) view.findViewById(R.id.infyprice);
        tv_proprice = (TextView) view.findViewById(R.id.mrp_pro);
        tv_detail = (TextView) view.findViewById(R.id.detaildes);
        tv_contetiy = (TextView) view.findViewById(R.id.tv_subcat_contetiy);
        tv_add = (TextView) view.findViewById(R.id.tv_subcat_add);

        // The keys read below must match those the caller wrote before opening this fragment; the
        // values are not read again until the view is rebuilt.
        preferences= PreferenceManager.getDefaultSharedPreferences(getActivity());
        Product_name=preferences.getString("pname","");
        MRP_Price=preferences.getString("mrp","");
        Product_image=preferences.getString("pimage","");
        Product_description_2=preferences.getString("pdes","");
        Product_qty=preferences.getString("pqty","");
        ppid=preferences.getString("pid","");
        pcategory=preferences.getString("categoryid","");
        pprice=preferences.getString("pprice","");
        prewards=preferences.getString("rewards","");
        pdealprice=preferences.getString("dealprice","");
        pstartdate=preferences.getString("pstartdate","");
        pstarttime=preferences.getString("pstarttime","");
        penddate=preferences.getString("penddate","");
        pendtime=preferences.getString("pendtime","");
        pposition=preferences.getString("pposition","");
        pqty=preferences.getString("pqty","");
        pmrp=preferences.getString("mrp","");
        pstatus=preferences.getString("pstatus","");
        pinstock=preferences.getString("pintstock","");
        punit=preferences.getString("punit","");
        pincrement=preferences.getString("pincreament","");
        pstock=preferences.getString("pstock","");
        punitvalue=preferences.getString("punitvalue","");
        ptitle=preferences.getString("ptitle","");

        tv_title.setText(Product_name);
        tv_price.setText(pprice);
        // Unit value and unit are joined with no separator, so "500" and "g" show as "500g".
        tv_Quanty.setText(punitvalue+punit);
        tv_proprice.setText("MRP : "+MRP_Price);
        // OR-ing keeps the existing paint flags and adds strike-through, so the MRP appears
        // crossed out next to the selling price.
        tv_proprice.setPaintFlags(tv_proprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_detail.setText(Product_description_2);
        // The quantity starts from the stored "pqty" value; the stepper handlers then count from
        // this text.
        tv_contetiy.setText(Product_qty);


        // pprice and mrp must be numeric strings; an empty or non-numeric value makes parseFloat
        // throw and no view is returned.
        float price =Float.parseFloat(pprice);
        float mrp =Float.parseFloat(pmrp);
        float unitSaving = mrp - price;

        // Math.round on a float gives an int, rounding halves up: MRP 120 and price 99.5 give
        // 20.5, shown as 21.
        int roundedSaving = Math.round(unitSaving);
        tv_save.setText(String.valueOf(roundedSaving));


        // A positive starting quantity shows the total saving, so quantity 3 with a per-unit
        // saving of 21 shows 63; a quantity of zero keeps the per-unit figure.
        if(Integer.parseInt(tv_contetiy.getText().toString()) > 0) {
            int totalSaving = roundedSaving*Integer.parseInt(tv_contetiy.getText().toString());
            tv_save.setText(String.valueOf(totalSaving));
        }

        else if(Integer.parseInt(tv_contetiy.getText().toString()) == 0) {
            tv_save.setText(String.valueOf(roundedSaving));
        }

        else if(tv_contetiy.getText().toString().equalsIgnoreCase("")){
            tv_save.setText(String.valueOf(roundedSaving));
        }

        // Add turns a zero quantity into 1, swaps the Add button for the stepper, stores the
        // product with that quantity, and refreshes the cart counter.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int prd_count= Integer.valueOf(tv_contetiy.getText().toString());

                if(tv_contetiy.getText().toString().equalsIgnoreCase(""))
                {
                    tv_contetiy.setText("1");
                }
                else if(tv_contetiy.getText().toString().equalsIgnoreCase("0")){
                    tv_contetiy.setText("1");
                }

                Quantll.setVisibility(view.VISIBLE);
                Addll.setVisibility(view.GONE);

                // The map carries every stored product field under the key names passed to
                // setCart, together with the quantity.
                HashMap<String, String> wishListMap = new HashMap<String, String>();

                wishListMap.put("product_id", ppid);
                wishListMap.put("product_name", Product_name);
                wishListMap.put("category_id", pcategory);
                wishListMap.put("product_description", Product_description_2);
                wishListMap.put("deal_price", pdealprice);
                wishListMap.put("start_date", pstartdate);
                wishListMap.put("start_time", pstarttime);
                wishListMap.put("end_date", penddate);
                wishListMap.put("end_time", pendtime);
                wishListMap.put("price", pprice);
                wishListMap.put("mrp", pmrp);
                wishListMap.put("product_image", Product_image);
                wishListMap.put("status", pstatus);
                wishListMap.put("in_stock", pinstock);
                wishListMap.put("unit_value", punitvalue);
                wishListMap.put("unit", punit);
                wishListMap.put("increament", pincrement);
                wishListMap.put("rewards",prewards );
                wishListMap.put("stock", pstock);
                wishListMap.put("title",ptitle );

                // Once the quantity is above zero, the label changes to the "You Save" wording.
                if(Float.parseFloat(tv_contetiy.getText().toString())>0){
                    savebanner.setText("You Save  ₹");
                }

                if (!tv_contetiy.getText().toString().equalsIgnoreCase("0"))
                {
                    // Both branches make the same setCart call with the quantity as a float, so a
                    // new item and one already in the cart are written the same way.
                    if (dbcart.isInCart(ppid))
                    {
                        dbcart.setCart(wishListMap, Float.valueOf(tv_contetiy.getText().toString()));
                    }
                    else
                    {
                        dbcart.setCart(wishListMap, Float.valueOf(tv_contetiy.getText().toString()));
                    }
                }
                else
                {
                    dbcart.removeItemFromCart(ppid);
                    tv_add.setText(getActivity().getResources().getString(R.string.tv_pro_add));
                }

                // Update cart count here (Method is in MainActivity)
                ((MainActivity)getActivity())
                        .setCartCounter("" + dbcart.getCartCount());

            }
        });

        // Minus lowers the quantity by one only when it is above zero; at zero or empty it changes
        // nothing except refreshing the cart counter.
        iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = 0;
                if (!tv_contetiy.getText().toString().equalsIgnoreCase(""))
                {
                    qty = Integer.valueOf(tv_contetiy.getText().toString());
                }
                if (qty > 0)
                {
                    qty--;
                    tv_contetiy.setText(String.valueOf(qty));
                    // At zero the Add button is shown again in place of the stepper.
                    if (qty == 0)
                    {
                        Addll.setVisibility(v.VISIBLE);
                        Quantll.setVisibility(v.GONE);
                    }
                    else
                        {
                        Addll.setVisibility(v.GONE);
                    }

                    tv_contetiy.setText(String.valueOf(qty));

                    HashMap<String, String> wishListMap = new HashMap<String, String>();

                    wishListMap.put("product_id", ppid);
                    wishListMap.put("product_name", Product_name);
                    wishListMap.put("category_id", pcategory);
                    wishListMap.put("product_description", Product_description_2);
                    wishListMap.put("deal_price", pdealprice);
                    wishListMap.put("start_date", pstartdate);
                    wishListMap.put("start_time",  pstarttime);
                    wishListMap.put("end_date", penddate);
                    wishListMap.put("end_time", pendtime);
                    wishListMap.put("price", pprice);
                    wishListMap.put("mrp", pmrp);
                    wishListMap.put("product_image", Product_image);
                    wishListMap.put("status", pstatus);
                    wishListMap.put("in_stock", pinstock);
                    wishListMap.put("unit_value",punitvalue );
                    wishListMap.put("unit", punit);
                    wishListMap.put("increament", pincrement);
                    wishListMap.put("rewards", prewards);
                    wishListMap.put("stock", pstock);
                    wishListMap.put("title",ptitle );

                    if(Float.parseFloat(tv_contetiy.getText().toString())>0){
                        savebanner.setText("You Save  ₹");
                    }

                    // Reaching zero removes the product from the cart and resets the Add label
                    // from resources instead of storing a zero quantity.
                    if (!tv_contetiy.getText().toString().equalsIgnoreCase("0"))
                    {
                        if (dbcart.isInCart(ppid))
                        {
                            dbcart.setCart(wishListMap, Float.valueOf(tv_contetiy.getText().toString()));
                        }
                        else
                        {
                            dbcart.setCart(wishListMap, Float.valueOf(tv_contetiy.getText().toString()));
                        }
                    }

                    else
                    {
                        dbcart.removeItemFromCart(ppid);
                        tv_add.setText(getActivity().getResources().getString(R.string.tv_pro_add));
                    }

                    // Like the plus handler, minus works with the per-unit saving rounded to whole
                    // units and subtracts it from the shown total: "63" with 20.5 becomes "42.0".
                    float roundedUnitSaving = Math.round(unitSaving);

                    // With a per-unit saving of 21, stepping down from 3 turns 63 into 42.0, then
                    // 42.0 into 21.0; at 21.0 the figure equals one unit's saving, so it stays
                    // 21.0 and the label drops back to "Save".
                    if(Float.parseFloat(tv_save.getText().toString())!=roundedUnitSaving){
                        float newSaving = Float.parseFloat(tv_save.getText().toString())-roundedUnitSaving;

                        tv_save.setText(String.valueOf(newSaving));
                    }
                    else {

                        tv_save.setText(String.valueOf(roundedUnitSaving));
                        savebanner.setText("Save  ₹");
                    }
                }

                // Update cart count here (Method is in MainActivity)
                ((MainActivity)getActivity())
                        .setCartCounter("" + dbcart.getCartCount());
            }
        });

        // Plus adds one to the shown quantity, recomputes the total saving from scratch, stores
        // the new quantity in the cart, and refreshes the counter.
        iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The quantity text must hold an integer here; Integer.valueOf throws on empty or
                // decimal text.
                int qty = Integer.valueOf(tv_contetiy.getText().toString());
                qty++;
                tv_contetiy.setText(String.valueOf(qty));
                tv_contetiy.setText(String.valueOf(qty));

                HashMap<String, String> wishListMap = new HashMap<String, String>();

                wishListMap.put("product_id", ppid);
                wishListMap.put("product_name", Product_name);
                wishListMap.put("category_id", pcategory);
                wishListMap.put("product_description", Product_description_2);
                wishListMap.put("deal_price", pdealprice);
                wishListMap.put("start_date", pstartdate);
                wishListMap.put("start_time", pstarttime);
                wishListMap.put("end_date", penddate);
                wishListMap.put("end_time", pendtime);
                wishListMap.put("price", pprice);
                wishListMap.put("mrp", pmrp);
                wishListMap.put("product_image", Product_image);
                wishListMap.put("status", pstatus);
                wishListMap.put("in_stock", pinstock);
                wishListMap.put("unit_value", punitvalue);
                wishListMap.put("unit", punit);
                wishListMap.put("increament", pincrement);
                wishListMap.put("rewards",prewards );
                wishListMap.put("stock", pstock);
                wishListMap.put("title",ptitle );

                // Multiplying the rounded per-unit saving by the new quantity replaces any float
                // text left by minus, so "42.0" becomes "63" at quantity 3.
                int totalSaving = roundedSaving*Integer.parseInt(tv_contetiy.getText().toString());

                tv_save.setText(String.valueOf(totalSaving));

                if(Float.parseFloat(tv_contetiy.getText().toString())>0){
                    savebanner.setText("You Save  ₹");
                }

                // A quantity of "0" still takes the removal path here, so the cart never holds a
                // zero count written by this handler.
                if (!tv_contetiy.getText().toString().equalsIgnoreCase("0"))
                {
                    if (dbcart.isInCart(ppid))
                    {
                        dbcart.setCart(wishListMap,  Float.valueOf(tv_contetiy.getText().toString()));
                    }
                    else
                    {
                        dbcart.setCart(wishListMap,  Float.valueOf(tv_contetiy.getText().toString()));
                    }
                }
                else
                {
                    dbcart.removeItemFromCart(ppid);
                    tv_add.setText(getActivity().getResources().getString(R.string.tv_pro_add));
                }

                // Update cart count here (Method is in MainActivity)
                ((MainActivity)getActivity())
                        .setCartCounter("" + dbcart.getCartCount());


            }
        });

        // Glide loads the image from the product image base URL plus the stored file name,
        // center-crops it, fades it in, and ties the request to the hosting activity.
        Glide.with(getActivity())
                .load(BaseURL.IMG_PRODUCT_URL + Product_image)
                .centerCrop()
                .crossFade()
                .into(producttv);

        HashMap<String, String> wishListMap = new HashMap<String, String>();

        wishListMap.put("product_id", ppid);
        wishListMap.put("product_name", Product_name);
        wishListMap.put("category_id", pcategory);
        wishListMap.put("product_description", Product_description_2);
        wishListMap.put("price", "565");
        wishListMap.put("start_date", pstartdate);
        wishListMap.put("start_time", pstarttime);
        wishListMap.put("end_date", penddate);
        wishListMap.put("end_time", pendtime);
        wishListMap.put("price", pprice);
        wishListMap.put("product_image", Product_image);
        wishListMap.put("status", pstatus);
        wishListMap.put("in_stock", pinstock);
        wishListMap.put("unit_value", punitvalue);
        wishListMap.put("unit", punit);
        wishListMap.put("increament", pincrement);
        wishListMap.put("stock", pstock);
        wishListMap.put("title",ptitle );

        // Parsing and writing back normalizes the quantity text, so a stored "03" shows as "3"
        // before the first click.
        int qty = Integer.valueOf(tv_contetiy.getText().toString());

        tv_contetiy.setText(String.valueOf(qty));

        // The inflated view is returned with all listeners attached; the framework attaches it to
        // the container.
        return view;
    }
}
