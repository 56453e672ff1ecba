/*
 * Shows product cards in a horizontal RecyclerView, at most nine of them, and mirrors each
 * product's cart state from a local DatabaseHandler. Binding draws the image, name, struck-through
 * MRP, price and a percent-off label. It also switches between the add control and the plus/minus
 * controls, depending on whether the product is already in the cart. Click handlers on the view
 * holder change the quantity held in the tv_contetiy text and copy every model field into a
 * HashMap. They then store or remove that cart row through dbcart and push the new cart count to
 * MainActivity. Tapping the image copies the product into default SharedPreferences and swaps a
 * Product_description fragment into contentPanel.
 */
package Adapter;

import Config.BaseURL;

import Fragment.Product_description;

import Model.Horizontal_Adapter_Model;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import today.bazaar.MainActivity;
import today.bazaar.R;

import util.DatabaseHandler;

/**
 * The adapter and its inner holder share one context, one cart handler and one model list. Every
 * click reads and writes them through the holder's current adapter position.
 */
public class Horizontal_card_adapter extends RecyclerView.Adapter<Horizontal_card_adapter.MyViewHolder> {
    /**
     * Set from the parent view in onCreateViewHolder, not from the constructor argument, so it
     * stays null until the first holder is created. Binding and all click handlers depend on it.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied. Holder positions from getAdapterPosition index straight into
     * this list, so it must not shrink while cards are on screen.
     */
    private List<Horizontal_Adapter_Model> modelList;
    /**
     * One cart store shared by every holder. Binding only reads it, and the plus, minus, add and
     * orderzero clicks write to it.
     */
    private DatabaseHandler dbcart;
    /**
     * Reassigned on each image or orderzero click rather than being set up once.
     */
    SharedPreferences preferences;
    String language;
    int mcartvalue;

    /**
     * The context here is used only to open the cart database. Views and click handlers use the
     * context captured later in onCreateViewHolder.
     */
    public Horizontal_card_adapter(List<Horizontal_Adapter_Model> modelList, Context context) {
        this.modelList = modelList;
        dbcart = new DatabaseHandler(context);
    }

    @Override
    public Horizontal_card_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the inflated product_item view to RecyclerView, which
        // adds it to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
        // Taking the context from the parent means a later cast to MainActivity or Activity works
        // only if the list is hosted in a MainActivity.
        context = parent.getContext();

        return new Horizontal_card_adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Horizontal_card_adapter.MyViewHolder holder, int position) {
        // Reads the model at the bound position. Each call overwrites every view the card shows,
        // so a recycled holder never keeps the previous product's text.
        final Horizontal_Adapter_Model model = modelList.get(position);
        // The image address is BaseURL.IMG_PRODUCT_URL with the model's image name appended. Glide
        // requests it at 256 by 256 pixels, centre-cropped, into iv_logo.
        Glide.with(context).load(BaseURL.IMG_PRODUCT_URL + model.getProduct_image())
                .centerCrop().override(256,256).crossFade().dontAnimate().into(holder.iv_logo);
        holder.tv_title.setText(model.getProduct_name());

        if (holder.tv_mrp != null) {
            // The model values are strings, so ".0" is appended as text to a whole number: an MRP
            // of "120" shows as "MRP : 120.0", and "120.5" stays "120.5".
            holder.tv_mrp.setText("MRP : " + model.getMrp()+(model.getMrp().contains(".") ? "" : ".0"));
        }
        if (holder.tv_unit != null) {
            holder.tv_unit.setText(model.getUnit_value() + " " + model.getUnit()+".0");
        }
        // Follows the same ".0" text rule as the MRP above, so a price of "85" shows as "85.0".
        // Unlike the MRP, this line has no null check, so the layout must contain tv_price.
        holder.tv_price.setText(model.getPrice()+(model.getPrice().contains(".") ? "" : ".0"));

        // Quantity controls are made visible only for products already in the cart. Views are
        // recycled, so the else branch hides them again and shows the add button and a quantity
        // of 0, as on a new card.
        if (dbcart.isInCart(model.getProduct_id())) {
            // The cart's stored quantity becomes the on-screen text. The plus, minus and orderzero
            // handlers later parse that text with Integer.valueOf as their starting count.
            holder.tv_contetiy.setText(dbcart.getCartItemQty(model.getProduct_id()));
            holder.tv_contetiy.setVisibility(View.VISIBLE);
            holder.iv_plus.setVisibility(View.VISIBLE);
            holder.iv_minus.setVisibility(View.VISIBLE);
            holder.ll_pbtn.setVisibility(View.VISIBLE);


        } else {
            // Restores the add label, because a click that emptied the cart for a recycled card
            // may have changed it.
            holder.tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
            holder.tv_contetiy.setText("0");
            holder.ll_pbtn.setVisibility(View.GONE);
            holder.AddButton.setVisibility(View.VISIBLE);
            holder.tv_add.setVisibility(View.VISIBLE);
        }

        Double inCartQty = Double.parseDouble(dbcart.getInCartItemQty(model.getProduct_id()));

        // Float.parseFloat throws NumberFormatException if either string is empty or not numeric,
        // so the model must carry numeric MRP and price text.
        float mrpPrice=Float.parseFloat(model.getMrp());
        float price =Float.parseFloat(model.getPrice());
        // The saving in currency units. With an MRP of 120 and a price of 90 it is 30. A price
        // above the MRP gives a negative amount.
        float amount=mrpPrice-price;

        // the discount label is shown only when the saving rounds to a non-zero amount
        int roundOff = Math.round(amount);

        if (!(roundOff==0)){
            // The percentage is taken against the MRP and the same variable is reused for it. For
            // 30 off 120, a is 25.0, which rounds to 25 and shows "25%off". An MRP of 0 with a
            // non-zero saving would divide by zero here.
            float a=amount/mrpPrice*100;
            roundOff = Math.round(a);

            holder.tv_save.setText(roundOff+"%off");
            holder.tv_save.setVisibility(View.VISIBLE);

        }
        else {
            // The label is hidden with GONE here, and the other branch shows it again on a
            // recycled holder.
            holder.tv_save.setVisibility(View.GONE);
        }
    }

    /**
     * A list of three items shows three cards, and a list of twenty shows only the first nine.
     */
    @Override
    public int getItemCount() {
        // at most nine cards are shown
        return Math.min(modelList.size(), 9);
    }

    /**
     * Both finds and holds the card's views and handles their clicks. The quantity text it shows
     * is the working value each handler reads, changes and then writes to the cart.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Double reward;


        public TextView tv_title, tv_price, tv_unit, tv_mrp, tv_contetiy, tv_add,tv_reward,tv_total,tv_save;
        public ImageView iv_logo, iv_remove;
        public Button iv_plus, iv_minus;
        public LinearLayout ll_pbtn;
        Button orderzero;


        LinearLayout AddButton;
        /**
         * Looks up each view once, so binding and clicks do not call findViewById again. Every id
         * used must exist in product_item, or the listener calls further down throw on null.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            // The layout around the add control, hidden once a product is added and shown again
            // when the quantity drops to zero.
            AddButton = (LinearLayout) convertView.findViewById(R.id.firstbutton);


            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            orderzero = (Button) convertView.findViewById(R.id.orderzero);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_contetiy = (TextView) convertView.findViewById(R.id.tv_contetiy);
            tv_add = (TextView) convertView.findViewById(R.id.tv_add);
            ll_pbtn = (LinearLayout) convertView.findViewById(R.id.llpbtn);
            iv_logo = (ImageView) convertView.findViewById(R.id.iv_img);
            iv_plus = (Button) convertView.findViewById(R.id.iv_plus);
            tv_mrp = (TextView) convertView.findViewById(R.id.tv_mmrp);
            tv_save = (TextView) convertView.findViewById(R.id.tvsave);
            iv_minus = (Button) convertView.findViewById(R.id.iv_minus);

            // All five clickable views share this holder as their listener, and onClick tells them
            // apart by view id.
            iv_minus.setOnClickListener(this);
            iv_logo.setOnClickListener(this);
            orderzero.setOnClickListener(this);
            iv_plus.setOnClickListener(this);
            tv_add.setOnClickListener(this);

            // The plus/minus group starts hidden, and onBindViewHolder shows it only for products
            // found in the cart.
            ll_pbtn.setVisibility(View.GONE);
            // Adds the strike-through flag to the existing paint flags, keeping any that the
            // layout already set, so the MRP is drawn crossed out next to the selling price.
            tv_mrp.setPaintFlags(tv_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Read at click time, not at bind time, so the handler acts on the item currently
            // shown. The position indexes modelList directly, with no check for the no-position
            // value.
            int mposition = getAdapterPosition();



            // The plus button adds one to the shown quantity and saves the new total to the cart,
            // for example turning 2 into 3.
            if(id == R.id.iv_plus){
                AddButton.setVisibility(View.GONE);

                // Integer.valueOf throws NumberFormatException if the text is not a plain integer,
                // such as "" or "2.5".
                int mcartqty = Integer.valueOf(tv_contetiy.getText().toString());

                mcartqty++;
                tv_contetiy.setText(String.valueOf(mcartqty));

                // Copies every model field under the keys that DatabaseHandler.setCart receives.
                // The minus, orderzero and add branches build the same map.
                HashMap<String, String> product = new HashMap<>();
                product.put("product_id", modelList.get(mposition).getProduct_id());
                product.put("product_name",modelList.get(mposition).getProduct_name());
                product.put("category_id", modelList.get(mposition).getCategory_id());
                product.put("product_description", modelList.get(mposition).getProduct_description());
                product.put("deal_price", modelList.get(mposition).getDeal_price());
                product.put("start_date", modelList.get(mposition).getStart_date());
                product.put("start_time",modelList.get(mposition).getStart_time());
                product.put("end_date", modelList.get(mposition).getEnd_date());
                product.put("end_time", modelList.get(mposition).getEnd_time());
                product.put("price", modelList.get(mposition).getPrice());
                product.put("mrp", modelList.get(mposition).getMrp());
                product.put("product_image", modelList.get(mposition).getProduct_image());
                product.put("status", modelList.get(mposition).getStatus());
                product.put("in_stock", modelList.get(mposition).getIn_stock());
                product.put("unit_value", modelList.get(mposition).getUnit_value());
                product.put("unit",modelList.get(mposition).getUnit());
                product.put("increament", modelList.get(mposition).getIncreament());
                product.put("rewards",modelList.get(mposition).getRewards());
                product.put("stock", modelList.get(mposition).getStock());
                product.put("title", modelList.get(mposition).getTitle());


                // After the increment the text reads at least 1 when it started at 0 or more, so
                // this branch stores the quantity. The removal path runs only when the text is
                // exactly "0".
                if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {

                    if (dbcart.isInCart(product.get("product_id"))) {
                        // The quantity is handed over as a Float parsed from the same text just
                        // written, so "3" is stored as 3.0.
                        dbcart.setCart(product, Float.valueOf(tv_contetiy.getText().toString()));
                    } else {
                        dbcart.setCart(product, Float.valueOf(tv_contetiy.getText().toString()));

                    }

                } else {
                    // Deletes the row by product id and restores the add label, so the card reads
                    // like an unadded product again.
                    dbcart.removeItemFromCart(product.get("product_id"));
                    tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                }

                Double inCartQty = Double.parseDouble(dbcart.getInCartItemQty(product.get("product_id")));



                Double price = Double.parseDouble(product.get("price").trim());
                Double mrp_price = Double.parseDouble(product.get("mrp").trim());

                Double totalreward=Double.parseDouble(product.get("rewards"));



                // The cast needs the hosting activity to be a MainActivity. The badge gets the
                // cart's item count as a string, for example "4".
                MainActivity mMainActivity = (MainActivity) context;
                mMainActivity.setCartCounter(dbcart.getCartCount() +"");


            } else if(id == R.id.iv_img){

                preferences = context.getSharedPreferences("lan", Context.MODE_PRIVATE);
                // Replaces the "lan" preferences fetched just before, so the reads and writes
                // below go to the default shared preferences.
                preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();

                // Falls back to an empty string, so Log.d always receives a non-null message.
                language = preferences.getString("language", "");

                Log.d("lang",language);
                // Writes the tapped product field by field under short keys for the detail screen.
                // pqty and pposition both get the shown quantity, and repeated writes of the same
                // key leave the same value.
                editor.putString("pimage",modelList.get(getAdapterPosition()).getProduct_image());
                editor.putString("pname",modelList.get(getAdapterPosition()).getProduct_name());
                editor.putString("pdes", modelList.get(getAdapterPosition()).getProduct_description());
                editor.putString("pposition",tv_contetiy.getText().toString());
                editor.putString("pqty",tv_contetiy.getText().toString());
                editor.putString("rewards", modelList.get(getAdapterPosition()).getRewards());

                editor.putString("dealprice",modelList.get(getAdapterPosition()).getDeal_price());

                editor.putString("punitvalue",modelList.get(getAdapterPosition()).getUnit_value());
                editor.putString("ptitle", modelList.get(getAdapterPosition()).getTitle());
                editor.putString("pid", modelList.get(getAdapterPosition()).getProduct_id());
                editor.putString("categoryid", modelList.get(getAdapterPosition()).getCategory_id());
                editor.putString("pprice", modelList.get(getAdapterPosition()).getPrice());

                editor.putString("pstartdate", modelList.get(getAdapterPosition()).getStart_date());
                editor.putString("pstarttime", modelList.get(getAdapterPosition()).getStart_time());
                editor.putString("penddate", modelList.get(getAdapterPosition()).getEnd_date());
                editor.putString("pendtime", modelList.get(getAdapterPosition()).getEnd_time());

                editor.putString("pposition",tv_contetiy.getText().toString());
                editor.putString("pqty",tv_contetiy.getText().toString());
                editor.putString("pstatus", modelList.get(getAdapterPosition()).getStatus());
                editor.putString("pqty",tv_contetiy.getText().toString());
                editor.putString("pintstock", modelList.get(getAdapterPosition()).getIn_stock());
                editor.putString("punit", modelList.get(getAdapterPosition()).getUnit());
                editor.putString("pincreament", modelList.get(getAdapterPosition()).getIncreament());
                editor.putString("pqty",tv_contetiy.getText().toString());
                editor.putString("pstock", modelList.get(getAdapterPosition()).getStock());
                editor.putString("mrp", modelList.get(getAdapterPosition()).getMrp());

                // commit writes to storage synchronously, so the values are saved before the
                // fragment transaction below starts.
                editor.commit();



                Product_description mProduct_description = new Product_description();
                FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
                // Swapping in the detail fragment and adding it to the back stack lets the Back
                // button bring the product list back.
                fragmentManager.beginTransaction()
                        .replace(R.id.contentPanel, mProduct_description)
                        .addToBackStack(null)
                        .commit();


            } else if(id == R.id.iv_minus){

                int mcartqty;
                // Empty text counts as quantity 0, so the guard below skips the decrement instead
                // of parsing an empty string.
                if (!tv_contetiy.getText().toString().equalsIgnoreCase(""))
                    mcartqty = Integer.valueOf(tv_contetiy.getText().toString());
                else
                    mcartqty = 0;


                // At zero the minus button does nothing. No text, visibility or cart change
                // happens and the badge is not updated.
                if (mcartqty > 0) {
                    mcartqty--;
                    tv_contetiy.setText(String.valueOf(mcartqty));

                    // Reaching zero shows the add controls and orderzero again and hides
                    // plus/minus. Any other result keeps plus/minus visible, for example 3 becomes
                    // 2.
                    if((mcartqty)==0)
                    {
                        AddButton.setVisibility(View.VISIBLE);
                        ll_pbtn.setVisibility(View.GONE);
                        tv_add.setVisibility(View.VISIBLE);

                        orderzero.setVisibility(View.VISIBLE);
                    }
                    else {
                        orderzero.setVisibility(View.GONE);
                        ll_pbtn.setVisibility(View.VISIBLE);
                        tv_add.setVisibility(View.GONE);
                    }


                    tv_contetiy.setText(String.valueOf(mcartqty));



                    HashMap<String, String> product = new HashMap<>();
                    product.put("product_id", modelList.get(mposition).getProduct_id());
                    product.put("product_name",modelList.get(mposition).getProduct_name());
                    product.put("category_id", modelList.get(mposition).getCategory_id());
                    product.put("product_description", modelList.get(mposition).getProduct_description());
                    product.put("deal_price", modelList.get(mposition).getDeal_price());
                    product.put("start_date", modelList.get(mposition).getStart_date());
                    product.put("start_time",modelList.get(mposition).getStart_time());
                    product.put("end_date", modelList.get(mposition).getEnd_date());
                    product.put("end_time", modelList.get(mposition).getEnd_time());
                    product.put("price", modelList.get(mposition).getPrice());
                    product.put("mrp", modelList.get(mposition).getMrp());
                    product.put("product_image", modelList.get(mposition).getProduct_image());
                    product.put("status", modelList.get(mposition).getStatus());
                    product.put("in_stock", modelList.get(mposition).getIn_stock());
                    product.put("unit_value", modelList.get(mposition).getUnit_value());
                    product.put("unit",modelList.get(mposition).getUnit());
                    product.put("increament", modelList.get(mposition).getIncreament());
                    product.put("rewards",modelList.get(mposition).getRewards());
                    product.put("stock", modelList.get(mposition).getStock());
                    product.put("title", modelList.get(mposition).getTitle());


                    // The text now holds the decreased count. At "0" the row is removed from the
                    // cart, and any other value overwrites the stored quantity, so going from 1 to
                    // 0 deletes the product.
                    if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {

                        if (dbcart.isInCart(product.get("product_id"))) {
                            dbcart.setCart(product, Float.valueOf(tv_contetiy.getText().toString()));
                        } else {
                            dbcart.setCart(product, Float.valueOf(tv_contetiy.getText().toString()));

                        }

                    } else {
                        dbcart.removeItemFromCart(product.get("product_id"));
                        tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                    }

                    Double inCartQty = Double.parseDouble(dbcart.getInCartItemQty(product.get("product_id")));



                    Double price = Double.parseDouble(product.get("price").trim());
                    Double mrp_price = Double.parseDouble(product.get("mrp").trim());

                    Double totalreward=Double.parseDouble(product.get("rewards"));


                    MainActivity mMainActivity = (MainActivity) context;
                    // The badge is refreshed after both the update case and the removal case.
                    mMainActivity.setCartCounter(dbcart.getCartCount() +"");
                }

            }else if(id == R.id.iv_img){

                preferences = context.getSharedPreferences("lan", Context.MODE_PRIVATE);
                preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();

                language = preferences.getString("language", "");

                Log.d("lang",language);
                editor.putString("pimage",modelList.get(getAdapterPosition()).getProduct_image());
                editor.putString("pname",modelList.get(getAdapterPosition()).getProduct_name());
                editor.putString("pdes", modelList.get(getAdapterPosition()).getProduct_description());
                editor.putString("pposition",tv_contetiy.getText().toString());
                editor.putString("pqty",tv_contetiy.getText().toString());
                editor.putString("rewards", modelList.get(getAdapterPosition()).getRewards());

                editor.putString("dealprice",modelList.get(getAdapterPosition()).getDeal_price());

                editor.putString("punitvalue",modelList.get(getAdapterPosition()).getUnit_value());
                editor.putString("ptitle", modelList.get(getAdapterPosition()).getTitle());
                editor.putString("pid", modelList.get(getAdapterPosition()).getProduct_id());
                editor.putString("categoryid", modelList.get(getAdapterPosition()).getCategory_id());
                editor.putString("pprice", modelList.get(getAdapterPosition()).getPrice());

                editor.putString("pstartdate", modelList.get(getAdapterPosition()).getStart_date());
                editor.putString("pstarttime", modelList.get(getAdapterPosition()).getStart_time());
                editor.putString("penddate", modelList.get(getAdapterPosition()).getEnd_date());
                editor.putString("pendtime", modelList.get(getAdapterPosition()).getEnd_time());

                editor.putString("pposition",tv_contetiy.getText().toString());
                editor.putString("pqty",tv_contetiy.getText().toString());
                editor.putString("pstatus", modelList.get(getAdapterPosition()).getStatus());
                editor.putString("pqty",tv_contetiy.getText().toString());
                editor.putString("pintstock", modelList.get(getAdapterPosition()).getIn_stock());
                editor.putString("punit", modelList.get(getAdapterPosition()).getUnit());
                editor.putString("pincreament", modelList.get(getAdapterPosition()).getIncreament());
                editor.putString("pqty",tv_contetiy.getText().toString());
                editor.putString("pstock", modelList.get(getAdapterPosition()).getStock());
                editor.putString("mrp", modelList.get(getAdapterPosition()).getMrp());

                editor.commit();



                Product_description mProduct_description = new Product_description();
                FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.contentPanel, mProduct_description)
                        .addToBackStack(null)
                        .commit();

            } else if(id == R.id.orderzero){
                // Parses the current text, which is "0" after binding an unadded product or after
                // minus reaches zero, so a tap stores a quantity of 1.
                int mcartqty = Integer.valueOf(tv_contetiy.getText().toString());

                mcartqty++;

                tv_contetiy.setText(String.valueOf(mcartqty));


                HashMap<String, String> product = new HashMap<>();

                preferences = context.getSharedPreferences("lan", Context.MODE_PRIVATE);
                language = preferences.getString("language", "");
                tv_add.setVisibility(View.GONE);
                ll_pbtn.setVisibility(View.VISIBLE);
                orderzero.setVisibility(View.GONE);

                product.put("product_id", modelList.get(mposition).getProduct_id());
                product.put("product_name",modelList.get(mposition).getProduct_name());
                product.put("category_id", modelList.get(mposition).getCategory_id());
                product.put("product_description", modelList.get(mposition).getProduct_description());
                product.put("deal_price", modelList.get(mposition).getDeal_price());
                product.put("start_date", modelList.get(mposition).getStart_date());
                product.put("start_time",modelList.get(mposition).getStart_time());
                product.put("end_date", modelList.get(mposition).getEnd_date());
                product.put("end_time", modelList.get(mposition).getEnd_time());
                product.put("price", modelList.get(mposition).getPrice());
                product.put("mrp", modelList.get(mposition).getMrp());
                product.put("product_image", modelList.get(mposition).getProduct_image());
                product.put("status", modelList.get(mposition).getStatus());
                product.put("in_stock", modelList.get(mposition).getIn_stock());
                product.put("unit_value", modelList.get(mposition).getUnit_value());
                product.put("unit",modelList.get(mposition).getUnit());
                product.put("increament", modelList.get(mposition).getIncreament());
                product.put("rewards",modelList.get(mposition).getRewards());
                product.put("stock", modelList.get(mposition).getStock());
                product.put("title", modelList.get(mposition).getTitle());


                // After the increment the text cannot be "0" for a non-negative start, so the cart
                // row is written rather than removed.
                if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {

                    if (dbcart.isInCart(product.get("product_id"))) {
                        dbcart.setCart(product, Float.valueOf(tv_contetiy.getText().toString()));
                    } else {
                        dbcart.setCart(product, Float.valueOf(tv_contetiy.getText().toString()));

                    }

                } else {
                    dbcart.removeItemFromCart(product.get("product_id"));
                    tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                }

                Double inCartQty = Double.parseDouble(dbcart.getInCartItemQty(product.get("product_id")));



                Double price = Double.parseDouble(product.get("price").trim());
                Double mrp_price = Double.parseDouble(product.get("mrp").trim());

                Double totalreward=Double.parseDouble(product.get("rewards"));



                MainActivity mMainActivity = (MainActivity) context;
                // Keeps the activity's cart badge in step with the row just written.
                mMainActivity.setCartCounter(dbcart.getCartCount() +"");


            } else if(id == R.id.tv_add){
                // The add text always sets the quantity to 1, whatever was shown before, and swaps
                // the add controls for plus/minus.
                AddButton.setVisibility(View.GONE);

                int mcartqty = Integer.valueOf(tv_contetiy.getText().toString());

                // The forced value of "1" means the check below always takes the setCart path, so
                // one tap stores exactly one unit for this product.
                tv_contetiy.setText(String.valueOf(1));


                HashMap<String, String> product = new HashMap<>();

                tv_add.setVisibility(View.GONE);
                ll_pbtn.setVisibility(View.VISIBLE);

                product.put("product_id", modelList.get(mposition).getProduct_id());
                product.put("product_name",modelList.get(mposition).getProduct_name());
                product.put("category_id", modelList.get(mposition).getCategory_id());
                product.put("product_description", modelList.get(mposition).getProduct_description());
                product.put("deal_price", modelList.get(mposition).getDeal_price());
                product.put("start_date", modelList.get(mposition).getStart_date());
                product.put("start_time",modelList.get(mposition).getStart_time());
                product.put("end_date", modelList.get(mposition).getEnd_date());
                product.put("end_time", modelList.get(mposition).getEnd_time());
                product.put("price", modelList.get(mposition).getPrice());
                product.put("mrp", modelList.get(mposition).getMrp());
                product.put("product_image", modelList.get(mposition).getProduct_image());
                product.put("status", modelList.get(mposition).getStatus());
                product.put("in_stock", modelList.get(mposition).getIn_stock());
                product.put("unit_value", modelList.get(mposition).getUnit_value());
                product.put("unit",modelList.get(mposition).getUnit());
                product.put("increament", modelList.get(mposition).getIncreament());
                product.put("rewards",modelList.get(mposition).getRewards());
                product.put("stock", modelList.get(mposition).getStock());
                product.put("title", modelList.get(mposition).getTitle());


                if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {

                    if (dbcart.isInCart(product.get("product_id"))) {
                        // Stores the product with a quantity of 1.0 through the same setCart call
                        // the other branches use.
                        dbcart.setCart(product, Float.valueOf(tv_contetiy.getText().toString()));
                    } else {
                        dbcart.setCart(product, Float.valueOf(tv_contetiy.getText().toString()));

                    }

                } else {
                    dbcart.removeItemFromCart(product.get("product_id"));
                    tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                }

                Double inCartQty = Double.parseDouble(dbcart.getInCartItemQty(product.get("product_id")));



                Double price = Double.parseDouble(product.get("price").trim());
                Double mrp_price = Double.parseDouble(product.get("mrp").trim());

                Double totalreward=Double.parseDouble(product.get("rewards"));


                MainActivity mMainActivity = (MainActivity) context;
                // Updates the badge once the product has been stored, as the other cart-changing
                // branches do.
                mMainActivity.setCartCounter(dbcart.getCartCount() +"");

            }

        }
    }

}
