/*
 * Shows a list of Product_model items as RecyclerView rows and keeps each row's quantity in step
 * with the cart held by DatabaseHandler. Binding reads the stored cart quantity to fill in the
 * quantity, total, saving, reward and discount figures. The plus, minus, add and orderzero
 * controls each copy the product's fields into a map and write it to the cart, or remove the
 * product at zero. They then re-read the stored quantity, recompute the figures and push the cart
 * count to MainActivity. Tapping the image saves the product's fields to default shared
 * preferences and opens Product_description, and tapping the card opens a full-screen image
 * dialog.
 */
package Adapter;

import Config.BaseURL;

import Fragment.Product_description;

import Model.Product_model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import today.bazaar.MainActivity;
import today.bazaar.R;

import util.DatabaseHandler;

public class Product_adapter extends RecyclerView.Adapter<Product_adapter.MyViewHolder> {

    /**
     * The adapter keeps the caller's list itself and indexes it by adapter position both when
     * binding and when handling clicks, so changes to it show only after the caller notifies the
     * adapter.
     */
    private List<Product_model> modelList;
    /**
     * Reassigned inside the click branches each time one runs; it holds no state between clicks.
     */
    SharedPreferences preferences;
    /**
     * Left unset by the constructor and assigned in onCreateViewHolder from the parent view.
     * Binding, the click handlers and showImage all use it, so they depend on at least one holder
     * having been created. It must also be a MainActivity for the cart counter casts to succeed.
     */
    Context context;
    /**
     * The cart store that every row reads its quantity from when bound and writes to after each
     * quantity click. It is built from the constructor's context.
     */
    private DatabaseHandler dbcart;
    String language;

    public Product_adapter(List<Product_model> modelList, Context context) {
        this.modelList = modelList;
        dbcart = new DatabaseHandler(context);
    }


    /**
     * Row holder that also serves as the single click listener for its row's controls, telling
     * them apart by view id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title,savebanner, tv_unit, tv_price, tv_total, tv_contetiy, tv_add,tv_percentage,tv_reward;
        public TextView tv_mrp, tv_save;
        public ImageView iv_logo, iv_remove;
        public LinearLayout ll_pbtn, iv_plus, iv_minus;
        public Float reward;
        Button orderzero;


        /**
         * Looks up the row's views once, so binding and clicks reuse the same references. The
         * quantity panel starts hidden, and binding shows it only for products already in the
         * cart.
         */
        public MyViewHolder(View view) {
            super(view);

            tv_title = (TextView) view.findViewById(R.id.tv_subcat_title);
            orderzero = (Button) view.findViewById(R.id.orderzero);
            tv_percentage=(TextView)view.findViewById(R.id.tvsavepercentage);
            savebanner=(TextView)view.findViewById(R.id.savebanner);
            tv_price = (TextView) view.findViewById(R.id.tv_subcat_price);
            tv_reward=(TextView)view.findViewById(R.id.tv_reward_point) ;
            tv_total = (TextView) view.findViewById(R.id.tv_subcat_total);
            tv_contetiy = (TextView) view.findViewById(R.id.tv_subcat_contetiy);
            tv_add = (TextView) view.findViewById(R.id.tv_subcat_add);
            ll_pbtn = (LinearLayout) view.findViewById(R.id.ll_pbtn);
            iv_logo = (ImageView) view.findViewById(R.id.iv_subcat_img);
            iv_plus = (LinearLayout) view.findViewById(R.id.iv_subcat_plus);
            tv_mrp = (TextView) view.findViewById(R.id.tv_mrp);
            tv_save = (TextView) view.findViewById(R.id.tv_save);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            iv_minus = (LinearLayout) view.findViewById(R.id.iv_subcat_minus);
            iv_remove = (ImageView) view.findViewById(R.id.iv_subcat_remove);
            // Hidden here, and nothing in this adapter shows it again.
            iv_remove.setVisibility(View.GONE);

            // The same listener is registered on six views: minus, orderzero, plus, add, the image
            // and the card. onClick switches on getId() to pick the branch.
            iv_minus.setOnClickListener(this);
            orderzero.setOnClickListener(this);
            iv_plus.setOnClickListener(this);
            tv_add.setOnClickListener(this);

            iv_logo.setOnClickListener(this);
            CardView cardview=((CardView) view.findViewById(R.id.card_view));
            cardview.setOnClickListener(this);

            ll_pbtn.setVisibility(View.GONE);
            // OR-ing keeps the paint flags the text already has and adds strike-through, so the
            // MRP shows crossed out next to the selling price.
            tv_mrp.setPaintFlags(tv_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void onClick(View v) {


            // A click on the image reaches the image branch rather than the card branch, because
            // onClick compares the id of the clicked view itself.
            int id = v.getId();
            // Read at click time so it follows rows that have moved since binding. Every branch
            // indexes modelList with it directly, so a click must come from a bound row with a
            // valid position.
            final int pos = getAdapterPosition();

            // Plus: raises the shown quantity by one, stores it, then refreshes the row's figures
            // from the stored quantity.
            if (id == R.id.iv_subcat_plus) {
                orderzero.setVisibility(View.GONE);
                // Assumes the quantity text is a plain integer; it is "0" for a row not in the
                // cart and the stored quantity otherwise.
                int qty = Integer.valueOf((tv_contetiy.getText().toString()));
                tv_contetiy.setText(String.valueOf(qty + 1));
                HashMap<String, String> map = new HashMap<>();
                // Reads the language setting from the "lan" preferences into the shared field.
                preferences= context.getSharedPreferences("lan", Context.MODE_PRIVATE);
                language=preferences.getString("language","");
                // Copies every product field under the keys setCart receives. The same map is
                // built in each quantity branch.
                map.put("product_id", modelList.get(pos).getProduct_id());
                map.put("product_name", modelList.get(pos).getProduct_name());
                map.put("category_id", modelList.get(pos).getCategory_id());
                map.put("product_description", modelList.get(pos).getProduct_description());
                map.put("deal_price", modelList.get(pos).getDeal_price());
                map.put("start_date", modelList.get(pos).getStart_date());
                map.put("start_time", modelList.get(pos).getStart_time());
                map.put("end_date", modelList.get(pos).getEnd_date());
                map.put("end_time", modelList.get(pos).getEnd_time());
                map.put("price", modelList.get(pos).getPrice());
                map.put("mrp", modelList.get(pos).getMrpPrice());
                map.put("product_image", modelList.get(pos).getProduct_image());
                map.put("status", modelList.get(pos).getStatus());
                map.put("in_stock", modelList.get(pos).getIn_stock());
                map.put("unit_value", modelList.get(pos).getUnit_value());
                map.put("unit", modelList.get(pos).getUnit());
                map.put("increament", modelList.get(pos).getIncreament());
                map.put("rewards", modelList.get(pos).getRewards());
                map.put("stock", modelList.get(pos).getStock());
                map.put("title", modelList.get(pos).getTitle());

                // A nonzero quantity is written with setCart as a float, whether or not the
                // product is already in the cart. A "0" removes the product and resets the add
                // label.
                if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {
                    if (dbcart.isInCart(map.get("product_id"))) {
                        dbcart.setCart(map, Float.valueOf(tv_contetiy.getText().toString()));
                    } else {
                        dbcart.setCart(map, Float.valueOf(tv_contetiy.getText().toString()));
                    }
                } else {

                    dbcart.removeItemFromCart(map.get("product_id"));
                    tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                }
                // The figures use the quantity read back from the cart rather than the text. For
                // example, price "100", mrp "120", rewards "2" and a stored quantity of 3 give a
                // unit saving of 20, a saving of "60.0", a total of "300.00" and a reward of
                // "6.0".
                Float inCartQty = Float.parseFloat(dbcart.getInCartItemQty(map.get("product_id")));
                Float price=Float.parseFloat(map.get("price").trim());
                Float mrp=Float.parseFloat(map.get("mrp").trim());
                Float unitSaving = mrp - price;
                Float reward=Float.parseFloat(map.get("rewards"));
                // String concatenation of a Float prints it with at least one decimal, so 6 reward
                // points show as "6.0".
                tv_reward.setText(""+reward*inCartQty);
                Float saving=unitSaving*inCartQty;
                tv_save.setText(String.valueOf(saving));
                // %.2f rounds the total to two decimals, so 3 × 33.335 shows as "100.00" or
                // "100.01", depending on float rounding.
                tv_total.setText(String.format("%.2f",price*inCartQty));

                // After a plus the quantity is at least 1, so only the "You Save" wording is set
                // here.
                if (Float.parseFloat(tv_contetiy.getText().toString()) > 0) {
                    savebanner.setText("You Save  \u20b9");

                }

                ((MainActivity) context).setCartCounter("" + dbcart.getCartCount());
            } else if (id == R.id.iv_subcat_img) {

                // The second assignment replaces the first. The language value and the editor
                // below both come from the default shared preferences.
                preferences = context.getSharedPreferences("lan", Context.MODE_PRIVATE);
                preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                language = preferences.getString("language", "");
                Log.d("lang", language);
                // Each field goes under a short key, and the Product_description fragment opened
                // below can read them from the same default preferences.
                editor.putString("pimage",modelList.get(pos).getProduct_image());
                editor.putString("pname",modelList.get(pos).getProduct_name());
                editor.putString("pdes",modelList.get(pos).getProduct_description());
                // pposition and pqty both hold the row's shown quantity text, not its list index.
                // Repeated puts to the same key keep the last value, and every one of them here is
                // the same text.
                editor.putString("pposition", tv_contetiy.getText().toString());
                editor.putString("pqty", tv_contetiy.getText().toString());
                editor.putString("rewards",modelList.get(pos).getRewards());
                editor.putString("dealprice",modelList.get(pos).getDeal_price());
                editor.putString("punitvalue",modelList.get(pos).getUnit_value());
                editor.putString("ptitle",modelList.get(pos).getTitle());
                editor.putString("pid",modelList.get(pos).getProduct_id());
                editor.putString("categoryid",modelList.get(pos).getCategory_id());
                editor.putString("pprice",modelList.get(pos).getPrice());
                editor.putString("pstartdate",modelList.get(pos).getStart_date());
                editor.putString("pstarttime",modelList.get(pos).getStart_time());
                editor.putString("penddate",modelList.get(pos).getEnd_date());
                editor.putString("pendtime",modelList.get(pos).getEnd_time());
                editor.putString("pposition", tv_contetiy.getText().toString());

                editor.putString("pqty", tv_contetiy.getText().toString());
                editor.putString("pstatus",modelList.get(pos).getStatus());
                editor.putString("pqty", tv_contetiy.getText().toString());
                editor.putString("pintstock",modelList.get(pos).getIn_stock());
                editor.putString("punit",modelList.get(pos).getUnit());
                editor.putString("pincreament",modelList.get(pos).getIncreament());
                editor.putString("pqty", tv_contetiy.getText().toString());
                editor.putString("pstock",modelList.get(pos).getStock());
                editor.putString("mrp",modelList.get(pos).getMrpPrice());
                // commit() writes synchronously, so every key is saved before the fragment
                // transaction below is started.
                editor.commit();

                // Replaces whatever is in contentPanel and adds the change to the back stack, so
                // Back returns to the list. This needs context to be an Activity.
                Product_description productdescription = new Product_description();
                ((Activity) context).getFragmentManager().beginTransaction().replace(R.id.contentPanel, productdescription).addToBackStack(null).commit();

            } else if (id == R.id.iv_subcat_minus) {
                // Minus: lowers the shown quantity by one and mirrors the change in the cart.
                // Nothing changes when the quantity is already 0.
                orderzero.setVisibility(View.GONE);
                int qty = 0;
                int newQty=0;
                // Empty text is treated as a quantity of 0, which makes the branch below do
                // nothing.
                if (!tv_contetiy.getText().toString().equalsIgnoreCase("")) {

                    qty = Integer.valueOf(tv_contetiy.getText().toString());
                }


                // Guarding on qty > 0 keeps the quantity from going negative. With qty 0, neither
                // the cart nor the counter is touched.
                if (qty > 0) {
                    tv_contetiy.setText(String.valueOf(qty - 1));
                    newQty=(qty-1);
                    // At zero the row goes back to its idle look: the panel is hidden and add is
                    // shown. Otherwise the panel stays and add is hidden. orderzero is made
                    // visible in both cases.
                    if(newQty==0) {
                        ll_pbtn.setVisibility(View.GONE);
                        tv_add.setVisibility(View.VISIBLE);
                        orderzero.setVisibility(View.VISIBLE);

                    }
                    else{
                        ll_pbtn.setVisibility(View.VISIBLE);
                        tv_add.setVisibility(View.GONE);
                        orderzero.setVisibility(View.VISIBLE);
                    }
                    tv_contetiy.setText(String.valueOf(newQty));
                    // The banner reads "You Save" while some quantity remains and "Save" at zero.
                    if(Float.parseFloat(tv_contetiy.getText().toString())>0){
                        savebanner.setText("You Save \u20b9");
                    }
                    else {
                        savebanner.setText("Save \u20b9");
                    }

                    HashMap<String, String> map = new HashMap<>();
                    preferences      = context.getSharedPreferences("lan", Context.MODE_PRIVATE);
                    language         = preferences.getString("language","");
                    map.put("product_id",modelList.get(pos).getProduct_id());
                    map.put("product_name", modelList.get(pos).getProduct_name());
                    map.put("category_id", modelList.get(pos).getCategory_id());
                    map.put("product_description", modelList.get(pos).getProduct_description());
                    map.put("deal_price", modelList.get(pos).getDeal_price());
                    map.put("start_date", modelList.get(pos).getStart_date());
                    map.put("start_time", modelList.get(pos).getStart_time());
                    map.put("end_date", modelList.get(pos).getEnd_date());
                    map.put("end_time", modelList.get(pos).getEnd_time());
                    map.put("price", modelList.get(pos).getPrice());
                    map.put("mrp", modelList.get(pos).getMrpPrice());
                    map.put("product_image", modelList.get(pos).getProduct_image());
                    map.put("status", modelList.get(pos).getStatus());
                    map.put("in_stock", modelList.get(pos).getIn_stock());
                    map.put("unit_value", modelList.get(pos).getUnit_value());
                    map.put("unit", modelList.get(pos).getUnit());
                    map.put("increament", modelList.get(pos).getIncreament());
                    map.put("rewards", modelList.get(pos).getRewards());
                    map.put("stock", modelList.get(pos).getStock());
                    map.put("title", modelList.get(pos).getTitle());

                    // Reaching "0" here is the path by which the minus control removes a product
                    // from the cart.
                    if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {
                        if (dbcart.isInCart(map.get("product_id"))) {
                            dbcart.setCart(map, Float.valueOf(tv_contetiy.getText().toString()));
                        } else {
                            dbcart.setCart(map, Float.valueOf(tv_contetiy.getText().toString()));
                        }
                    } else {

                        dbcart.removeItemFromCart(map.get("product_id"));
                        tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                    }
                    Float inCartQty = Float.parseFloat(dbcart.getInCartItemQty(map.get("product_id")));
                    Float price=Float.parseFloat(map.get("price").trim());
                    Float mrp=Float.parseFloat(map.get("mrp").trim());
                    Float unitSaving = mrp - price;
                    Float reward=Float.parseFloat(map.get("rewards"));
                    tv_reward.setText(""+reward*inCartQty);
                    // Above zero, the saving is the unit saving times the stored quantity, with
                    // two decimals (mrp 120, price 100, quantity 2 gives "40.00"). At zero it
                    // shows the per-unit saving "20.0", as an idle row does.
                    if (qty-1>0) {
                        Float saving=unitSaving*inCartQty;
                        tv_save.setText(String.format("%.2f", saving));
                    }
                    else if (qty - 1 == 0) {
                        tv_save.setText(String.valueOf(unitSaving));
                    }

                    // Uses the quantity read back after the update or removal, so the total
                    // follows the cart.
                    tv_total.setText(String.format("%.2f",price*inCartQty));

                    ((MainActivity) context).setCartCounter("" + dbcart.getCartCount());
                }
            } else if (id == R.id.orderzero) {
                // orderzero: works like add, raising the quantity by one, showing the panel and
                // hiding both add and orderzero, but it leaves the banner text unchanged.
                int qty = Integer.valueOf((tv_contetiy.getText().toString()));
                tv_contetiy.setText(String.valueOf(qty + 1));
                HashMap<String, String> map = new HashMap<>();
                preferences      = context.getSharedPreferences("lan", Context.MODE_PRIVATE);
                language         = preferences.getString("language","");

                tv_add.setVisibility(View.GONE);
                ll_pbtn.setVisibility(View.VISIBLE);
                orderzero.setVisibility(View.GONE);
                map.put("product_id", modelList.get(pos).getProduct_id());
                map.put("product_name", modelList.get(pos).getProduct_name());
                map.put("category_id", modelList.get(pos).getCategory_id());
                map.put("product_description", modelList.get(pos).getProduct_description());
                map.put("deal_price", modelList.get(pos).getDeal_price());
                map.put("start_date", modelList.get(pos).getStart_date());
                map.put("start_time", modelList.get(pos).getStart_time());
                map.put("end_date", modelList.get(pos).getEnd_date());
                map.put("end_time", modelList.get(pos).getEnd_time());
                map.put("price", modelList.get(pos).getPrice());
                map.put("mrp", modelList.get(pos).getMrpPrice());
                map.put("product_image", modelList.get(pos).getProduct_image());
                map.put("status", modelList.get(pos).getStatus());
                map.put("in_stock", modelList.get(pos).getIn_stock());
                map.put("unit_value", modelList.get(pos).getUnit_value());
                map.put("unit", modelList.get(pos).getUnit());
                map.put("increament", modelList.get(pos).getIncreament());
                map.put("rewards", modelList.get(pos).getRewards());
                map.put("stock", modelList.get(pos).getStock());
                map.put("title", modelList.get(pos).getTitle());

                if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {
                    if (dbcart.isInCart(map.get("product_id"))) {
                        dbcart.setCart(map, Float.valueOf(tv_contetiy.getText().toString()));
                    } else {
                        dbcart.setCart(map, Float.valueOf(tv_contetiy.getText().toString()));
                    }
                } else {

                    dbcart.removeItemFromCart(map.get("product_id"));
                    tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                }
                Float inCartQty = Float.parseFloat(dbcart.getInCartItemQty(map.get("product_id")));
                Float price=Float.parseFloat(map.get("price").trim());
                Float mrp=Float.parseFloat(map.get("mrp").trim());
                Float unitSaving = mrp - price;
                Float reward=Float.parseFloat(map.get("rewards"));
                tv_reward.setText(""+reward*inCartQty);
                Float saving=unitSaving*inCartQty;
                tv_save.setText(String.valueOf(saving));
                tv_total.setText(String.format("%.2f",price*inCartQty));

                ((MainActivity) context).setCartCounter("" + dbcart.getCartCount());
            } else if (id == R.id.tv_subcat_add) {
                // Add: the first step from 0 to 1. It switches the row to the panel, updates the
                // banner, stores the product and refreshes the figures.
                int qty = Integer.valueOf((tv_contetiy.getText().toString()));
                tv_contetiy.setText(String.valueOf(qty + 1));
                HashMap<String, String> map = new HashMap<>();
                preferences      = context.getSharedPreferences("lan", Context.MODE_PRIVATE);
                language         = preferences.getString("language","");

                tv_add.setVisibility(View.GONE);
                ll_pbtn.setVisibility(View.VISIBLE);
                orderzero.setVisibility(View.GONE);
                // After the increment the shown quantity is at least 1, so this always sets the
                // "You save" wording.
                if(Float.parseFloat(tv_contetiy.getText().toString())>0){
                    savebanner.setText("You save \u20b9");
                }
                map.put("product_id", modelList.get(pos).getProduct_id());
                map.put("product_name", modelList.get(pos).getProduct_name());
                map.put("category_id", modelList.get(pos).getCategory_id());
                map.put("product_description", modelList.get(pos).getProduct_description());
                map.put("deal_price", modelList.get(pos).getDeal_price());
                map.put("start_date", modelList.get(pos).getStart_date());
                map.put("start_time", modelList.get(pos).getStart_time());
                map.put("end_date", modelList.get(pos).getEnd_date());
                map.put("end_time", modelList.get(pos).getEnd_time());
                map.put("price", modelList.get(pos).getPrice());
                map.put("mrp", modelList.get(pos).getMrpPrice());
                map.put("product_image", modelList.get(pos).getProduct_image());
                map.put("status", modelList.get(pos).getStatus());
                map.put("in_stock", modelList.get(pos).getIn_stock());
                map.put("unit_value", modelList.get(pos).getUnit_value());
                map.put("unit", modelList.get(pos).getUnit());
                map.put("increament", modelList.get(pos).getIncreament());
                map.put("rewards", modelList.get(pos).getRewards());
                map.put("stock", modelList.get(pos).getStock());
                map.put("title", modelList.get(pos).getTitle());

                if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {
                    if (dbcart.isInCart(map.get("product_id"))) {
                        dbcart.setCart(map, Float.valueOf(tv_contetiy.getText().toString()));
                    } else {
                        dbcart.setCart(map, Float.valueOf(tv_contetiy.getText().toString()));
                    }
                } else {

                    dbcart.removeItemFromCart(map.get("product_id"));
                    tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                }
                Float inCartQty = Float.parseFloat(dbcart.getInCartItemQty(map.get("product_id")));
                Float price=Float.parseFloat(map.get("price").trim());
                Float mrp=Float.parseFloat(map.get("mrp").trim());
                Float unitSaving = mrp - price;
                Float reward=Float.parseFloat(map.get("rewards"));
                tv_reward.setText(""+reward*inCartQty);
                Float saving=unitSaving*inCartQty;
                tv_save.setText(String.valueOf(saving));
                tv_total.setText(String.format("%.2f",price*inCartQty));

                ((MainActivity) context).setCartCounter("" + dbcart.getCartCount());

            } else if (id == R.id.card_view) {
                // A tap elsewhere on the card opens the product image in a full-screen dialog.
                showImage(modelList.get(pos).getProduct_image());
            }

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_rv, parent, false);
        // This is where the shared context field is set, before any binding or click can use it.
        context = parent.getContext();
        return new MyViewHolder(itemView);

    }

    /**
     * Fills a reused holder for one product and resets every view whose state depends on whether
     * the product is in the cart.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Product_model model = modelList.get(position);
        // Loads the image from the product image base URL plus the file name, scaled to 256×256,
        // with both the original and resized forms cached on disk.
        Glide.with(context).load(BaseURL.IMG_PRODUCT_URL + model.getProduct_image())
                .centerCrop().override(256, 256).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.iv_logo);
        holder.tv_title.setText(model.getProduct_name());
        // Per-unit saving, for example mrp "120" and price "100" give 20.0.
        float unitSaving=Float.parseFloat(model.getMrpPrice())-Float.parseFloat(model.getPrice());
        // Discount relative to MRP, rounded to a whole percent: 120 and 100 give 20/120 × 100 =
        // 16.67, which shows as "17% OFF". MRP and price both 0 give 0/0, which is NaN, and
        // Math.round turns that into 0, so the label is hidden.
        int percent = Math.round(((Float.parseFloat(model.getMrpPrice())-Float.parseFloat(model.getPrice()))/Float.parseFloat(model.getMrpPrice()))*100);
        // A percentage of 0 hides the label. Rows are reused, so the other branch shows it again.
        if((Integer.toString(percent).equalsIgnoreCase("0"))){
            holder.tv_percentage.setVisibility(View.GONE);
        }
        else {
            holder.tv_percentage.setText(percent+"% OFF");
            holder.tv_percentage.setVisibility(View.VISIBLE);
        }
        // ".0" is appended to the MRP only when it has no decimal part, as to the price below.
        holder.tv_mrp.setText("MRP :" + context.getResources().getString(R.string.currency) + model.getMrpPrice() + (model.getMrpPrice().contains(".") ? "" : ".0"));
        // findViewById returns null when the layout lacks this id, so the unit line is set only
        // when the view exists.
        if (holder.tv_unit != null) {

            holder.tv_unit.setText(model.getUnit_value() + " " + model.getUnit());
        }
        holder.tv_reward.setText(model.getRewards());
        // A price with no decimal point gets ".0" appended, so "100" shows as the currency sign
        // followed by "100.0".
        if(model.getPrice().contains(".")) {
            holder.tv_price.setText(context.getResources().getString(R.string.currency) + model.getPrice());
        }
        else{
            holder.tv_price.setText(context.getResources().getString(R.string.currency) + model.getPrice() + ".0");
        }
        // DecimalDigitsInputFilter(5,1) allows an integer part of up to four digits and a bare dot
        // with no fraction digits.
        holder.tv_save.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5,1)});
        // Rows are reused, so the else branch hides the panel again and shows the add label and a
        // quantity of 0, as on a new row.
        if (dbcart.isInCart(model.getProduct_id())) {
            // The quantity text comes from getCartItemQty, while the totals below use
            // getInCartItemQty.
            holder.tv_contetiy.setText(dbcart.getCartItemQty(model.getProduct_id()));
            holder.tv_contetiy.setVisibility(View.VISIBLE);
            holder.iv_plus.setVisibility(View.VISIBLE);
            holder.iv_minus.setVisibility(View.VISIBLE);
            holder.ll_pbtn.setVisibility(View.VISIBLE);
        } else {
            holder.tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
            holder.tv_contetiy.setText("0");
            holder.ll_pbtn.setVisibility(View.GONE);
            holder.tv_add.setVisibility(View.VISIBLE);
        }
        // Parsed for every row, including products that are not in the cart, so the total and
        // reward match the stored quantity.
        Float qty = Float.parseFloat(dbcart.getInCartItemQty(model.getProduct_id()));
        Float price=Float.parseFloat(model.getPrice());
        Float reward=Float.parseFloat(model.getRewards());
        // For example, price "100" with a stored quantity of 3 shows "300.00".
        holder.tv_total.setText(String.format("%.2f",price*qty));
        holder.tv_save.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5,1)});
        // Binding shows the per-unit saving to two decimals (20 gives "20.00") even for a row with
        // several in the cart. The click handlers replace it with the saving times the quantity.
        String formattedNumber = String.format("%.02f",unitSaving);
        holder.tv_save.setText(formattedNumber);
        // Reward points times the stored quantity; "2" with quantity 3 shows "6.0".
        holder.tv_reward.setText(""+reward*qty);
    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Input filter that allows an edit only while the text already in the view matches a
     * digits-and-dot pattern.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;


        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // With the arguments (5,1) the pattern becomes "[0-9]{0,4}+((\.[0-9]{0,0})?)||(\.)?".
            // That is up to four digits, optionally followed by a dot with no fraction digits, or
            // an empty match, or a single optional dot.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


            // The match is against dest, the current text, not the incoming source. matches() must
            // cover the whole text.
            Matcher matcher = mPattern.matcher(dest);
            // Returning "" drops the incoming text. Returning null accepts it unchanged, as the
            // InputFilter contract defines.
            if (!matcher.matches())
                return "";
            return null;
        }

    }

    /**
     * Shows the given image file in a title-less dialog that fills the screen, with a cancel image
     * that dismisses it.
     */
    private void showImage(String url) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.product_image_dialog);
        // Set after setContentView so the window fills both dimensions rather than wrapping the
        // layout.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        ImageView iv_cancle = (ImageView) dialog.findViewById(R.id.iv_dialog_cancle);
        ImageView iv_image = (ImageView) dialog.findViewById(R.id.iv_dialog_img);

        // The app icon shows as a placeholder until the image at the product image base URL plus
        // the file name has loaded.
        Glide.with(context).load(BaseURL.IMG_PRODUCT_URL + url).centerCrop()
                .placeholder(R.drawable.app_iconlight).crossFade().into(iv_image);

        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


}
