/*
 * Binds a list of product models to cards in a RecyclerView and keeps each card's quantity, totals
 * and the shared cart in step with taps. onBindViewHolder reads each product's stored quantity
 * from the DatabaseHandler cart. The holder's click handler changes the shown quantity, writes it
 * back with setCart or removeItemFromCart, recomputes reward, saving and total from the stored
 * quantity, and refreshes the counter on MainActivity. Tapping the image opens a full-screen
 * dialog through showProductDetail, whose add button writes to the cart and then rebinds the card
 * with notifyItemChanged. The context field is set only in onCreateViewHolder, so binding and
 * dialogs rely on a holder having been created first.
 */
package Adapter;

import Config.BaseURL;

import Model.Horizontal_Adapter_Model;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;

import today.bazaar.MainActivity;
import today.bazaar.R;

import util.DatabaseHandler;

public class Vertical_card_adapter extends RecyclerView.Adapter<Vertical_card_adapter.MyViewHolder> {

    /**
     * Backing list, assigned as given in the constructor and not copied; bind positions and click
     * positions index it directly, so its order must match what the RecyclerView shows.
     */
    private List<Horizontal_Adapter_Model> modelListtt;
    /**
     * Set from the parent in onCreateViewHolder, not in the constructor; it serves resources,
     * Glide and dialogs, and is cast to MainActivity to update the cart counter, so the parent's
     * context must be a MainActivity.
     */
    Context context;
    int mcartvalue;
    private LayoutInflater inflater;
    /**
     * Cart store built once in the constructor; onBindViewHolder reads from it and every add,
     * plus, minus and dialog-add path writes to it.
     */
    private DatabaseHandler dbcart;
    /**
     * Filled only by the dialog's add handler, from the "lan" preferences file, with "" when no
     * language is stored.
     */
    SharedPreferences preferences;
    String language;

    /**
     * The constructor registers this listener on tv_add, iv_plus, iv_minus and the image, and
     * onClick dispatches on the clicked view's id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_logo, iv_remove;
        public TextView tv_title, tv_price,
                tv_contetiy, tv_add, tv_unit;
        public LinearLayout ll_pbtn;
        public Double reward;
        public Button iv_plus, iv_minus;
        public TextView tv_mrp, tv_save, tv_total, tv_reward;

        /**
         * Looks up every view once per inflated card, so later binds and clicks reuse these
         * references instead of searching the layout again.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_contetiy = (TextView) view.findViewById(R.id.tv_contetiy);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
            ll_pbtn = (LinearLayout) view.findViewById(R.id.llpbtn);
            iv_logo = (ImageView) view.findViewById(R.id.iv_img);
            iv_plus = (Button) view.findViewById(R.id.iv_plus);
            tv_mrp = (TextView) view.findViewById(R.id.tv_mmrp);
            tv_save = (TextView) view.findViewById(R.id.tvsave);
            iv_minus = (Button) view.findViewById(R.id.iv_minus);
            tv_total = (TextView) view.findViewById(R.id.tv_total);
            tv_reward = (TextView) view.findViewById(R.id.tv_reward);
            tv_add.setOnClickListener(this);
            iv_plus.setOnClickListener(this);
            iv_minus.setOnClickListener(this);
            iv_logo.setOnClickListener(this);
            // A new card starts with the plus/minus row hidden, so only the add button shows until
            // a quantity is added.
            ll_pbtn.setVisibility(View.GONE);
            // The strike-through flag is OR-ed into the existing flags, so the other paint
            // settings on the MRP text are kept.
            tv_mrp.setPaintFlags(tv_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The position is read at click time, so it follows the row's current place in the
            // list rather than the one it had when bound.
            int pos = getAdapterPosition();
            if (id == R.id.iv_img) {
                showProductDetail(modelListtt.get(pos).getProduct_image(), modelListtt.get(pos).getProduct_name(),
                        modelListtt.get(pos).getProduct_description(), "", pos, tv_contetiy.getText().toString());
            } else if (id == R.id.iv_plus) {
                // The card's quantity text is the running count; it is parsed and raised by one,
                // so "2" becomes 3 and is written back before the cart is updated.
                int cartQty = Integer.valueOf(tv_contetiy.getText().toString()) + 1;
                tv_contetiy.setText(String.valueOf(cartQty));
                // The map carries every model field to setCart together with the new quantity; the
                // same set of keys is built in the minus and add branches.
                HashMap<String, String> cart = new HashMap<>();
                cart.put("product_id", modelListtt.get(pos).getProduct_id());
                cart.put("product_name", modelListtt.get(pos).getProduct_name());
                cart.put("category_id", modelListtt.get(pos).getCategory_id());
                cart.put("product_description", modelListtt.get(pos).getProduct_description());
                cart.put("deal_price", modelListtt.get(pos).getDeal_price());
                cart.put("start_date", modelListtt.get(pos).getStart_date());
                cart.put("start_time", modelListtt.get(pos).getStart_time());
                cart.put("end_date", modelListtt.get(pos).getEnd_date());
                cart.put("end_time", modelListtt.get(pos).getEnd_time());
                cart.put("price", modelListtt.get(pos).getPrice());
                cart.put("mrp", modelListtt.get(pos).getMrp());
                cart.put("product_image", modelListtt.get(pos).getProduct_image());
                cart.put("status", modelListtt.get(pos).getStatus());
                cart.put("in_stock", modelListtt.get(pos).getIn_stock());
                cart.put("unit_value", modelListtt.get(pos).getUnit_value());
                cart.put("unit", modelListtt.get(pos).getUnit());
                cart.put("increament", modelListtt.get(pos).getIncreament());
                cart.put("rewards", modelListtt.get(pos).getRewards());
                cart.put("stock", modelListtt.get(pos).getStock());
                cart.put("title", modelListtt.get(pos).getTitle());

                // A count of "0" removes the product and resets the label to add; any other count
                // is passed to setCart, and the same call is made whether or not the product is
                // already in the cart.
                if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {
                    if (dbcart.isInCart(cart.get("product_id"))) {

                        dbcart.setCart(cart, Float.valueOf(tv_contetiy.getText().toString()));
                        tv_add.setText(context.getResources().getString(R.string.tv_pro_update));

                    } else {
                        dbcart.setCart(cart, Float.valueOf(tv_contetiy.getText().toString()));
                        tv_add.setText(context.getResources().getString(R.string.tv_pro_update));
                    }
                } else {
                    dbcart.removeItemFromCart(cart.get("product_id"));
                    tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                }

                // Totals use the quantity read back from the cart, not the text. Example: price
                // "50", mrp "60", rewards "2", stored quantity 3 gives reward 6.0, "You Save
                // :30.0" and total 150.0. Price and mrp are trimmed before parsing but rewards is
                // not.
                Double inCartQty = Double.parseDouble(dbcart.getInCartItemQty(cart.get("product_id")));
                Double price = Double.parseDouble(cart.get("price").trim());
                Double unitSaving = Double.parseDouble(cart.get("mrp").trim()) - price;
                Double rewards = Double.parseDouble(cart.get("rewards"));
                tv_reward.setText("" + rewards * inCartQty);
                tv_save.setText("You Save :" + unitSaving * inCartQty);
                tv_total.setText("" + price * inCartQty);


                ((MainActivity) context).setCartCounter("" + dbcart.getCartCount());
            } else if (id == R.id.iv_minus) {
                // Empty quantity text is treated as zero, so the minus tap then does nothing.
                int cartQty = 0;
                if (!tv_contetiy.getText().toString().equalsIgnoreCase("")) {
                    cartQty = Integer.valueOf(tv_contetiy.getText().toString());
                }
                // nothing to do once the quantity has reached zero
                if (cartQty > 0) {
                    cartQty = cartQty - 1;
                    // Going from 1 to 0 swaps the plus/minus row back for the add button; any
                    // count above zero keeps the row visible.
                    if (cartQty <= 0) {
                        ll_pbtn.setVisibility(View.GONE);
                        tv_add.setVisibility(View.VISIBLE);
                    } else {
                        ll_pbtn.setVisibility(View.VISIBLE);
                        tv_add.setVisibility(View.GONE);
                    }

                    tv_contetiy.setText(String.valueOf(cartQty));
                    HashMap<String, String> cart = new HashMap<>();
                    cart.put("product_id", modelListtt.get(pos).getProduct_id());
                    cart.put("product_name", modelListtt.get(pos).getProduct_name());
                    cart.put("category_id", modelListtt.get(pos).getCategory_id());
                    cart.put("product_description", modelListtt.get(pos).getProduct_description());
                    cart.put("deal_price", modelListtt.get(pos).getDeal_price());
                    cart.put("start_date", modelListtt.get(pos).getStart_date());
                    cart.put("start_time", modelListtt.get(pos).getStart_time());
                    cart.put("end_date", modelListtt.get(pos).getEnd_date());
                    cart.put("end_time", modelListtt.get(pos).getEnd_time());
                    cart.put("price", modelListtt.get(pos).getPrice());
                    cart.put("mrp", modelListtt.get(pos).getMrp());
                    cart.put("product_image", modelListtt.get(pos).getProduct_image());
                    cart.put("status", modelListtt.get(pos).getStatus());
                    cart.put("in_stock", modelListtt.get(pos).getIn_stock());
                    cart.put("unit_value", modelListtt.get(pos).getUnit_value());
                    cart.put("unit", modelListtt.get(pos).getUnit());
                    cart.put("increament", modelListtt.get(pos).getIncreament());
                    cart.put("rewards", modelListtt.get(pos).getRewards());
                    cart.put("stock", modelListtt.get(pos).getStock());
                    cart.put("title", modelListtt.get(pos).getTitle());

                    // After a decrement from 1 the text is "0", so this branch removes the product
                    // from the cart instead of storing zero.
                    if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {
                        if (dbcart.isInCart(cart.get("product_id"))) {

                            dbcart.setCart(cart, Float.valueOf(tv_contetiy.getText().toString()));
                            tv_add.setText(context.getResources().getString(R.string.tv_pro_update));

                        } else {
                            dbcart.setCart(cart, Float.valueOf(tv_contetiy.getText().toString()));
                            tv_add.setText(context.getResources().getString(R.string.tv_pro_update));
                        }
                    } else {
                        dbcart.removeItemFromCart(cart.get("product_id"));
                        tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                    }

                    Double inCartQty = Double.parseDouble(dbcart.getInCartItemQty(cart.get("product_id")));
                    Double price = Double.parseDouble(cart.get("price").trim());
                    Double unitSaving = Double.parseDouble(cart.get("mrp").trim()) - price;
                    Double rewards = Double.parseDouble(cart.get("rewards"));
                    tv_reward.setText("" + rewards * inCartQty);
                    tv_save.setText("You Save :" + unitSaving * inCartQty);
                    tv_total.setText("" + price * inCartQty);

                    ((MainActivity) context).setCartCounter("" + dbcart.getCartCount());
                }
            } else if (id == R.id.iv_img) {
                showProductDetail(modelListtt.get(pos).getProduct_image(), modelListtt.get(pos).getProduct_name(),
                        modelListtt.get(pos).getProduct_description(), "", pos, tv_contetiy.getText().toString());
            } else if (id == R.id.tv_add) {
                // The add button counts up from the card's current text, so the first tap on a
                // card showing "0" stores 1 and swaps the add button for the plus/minus row.
                int cartQty = Integer.valueOf(tv_contetiy.getText().toString()) + 1;
                tv_contetiy.setText(String.valueOf(cartQty));
                HashMap<String, String> cart = new HashMap<>();
                tv_add.setVisibility(View.GONE);
                ll_pbtn.setVisibility(View.VISIBLE);
                cart.put("product_id", modelListtt.get(pos).getProduct_id());
                cart.put("product_name", modelListtt.get(pos).getProduct_name());
                cart.put("category_id", modelListtt.get(pos).getCategory_id());
                cart.put("product_description", modelListtt.get(pos).getProduct_description());
                cart.put("deal_price", modelListtt.get(pos).getDeal_price());
                cart.put("start_date", modelListtt.get(pos).getStart_date());
                cart.put("start_time", modelListtt.get(pos).getStart_time());
                cart.put("end_date", modelListtt.get(pos).getEnd_date());
                cart.put("end_time", modelListtt.get(pos).getEnd_time());
                cart.put("price", modelListtt.get(pos).getPrice());
                cart.put("mrp", modelListtt.get(pos).getMrp());
                cart.put("product_image", modelListtt.get(pos).getProduct_image());
                cart.put("status", modelListtt.get(pos).getStatus());
                cart.put("in_stock", modelListtt.get(pos).getIn_stock());
                cart.put("unit_value", modelListtt.get(pos).getUnit_value());
                cart.put("unit", modelListtt.get(pos).getUnit());
                cart.put("increament", modelListtt.get(pos).getIncreament());
                cart.put("rewards", modelListtt.get(pos).getRewards());
                cart.put("stock", modelListtt.get(pos).getStock());
                cart.put("title", modelListtt.get(pos).getTitle());
                // Same write rule as the plus branch: zero removes the product and any other count
                // goes to setCart.
                if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {
                    if (dbcart.isInCart(cart.get("product_id"))) {

                        dbcart.setCart(cart, Float.valueOf(tv_contetiy.getText().toString()));
                        tv_add.setText(context.getResources().getString(R.string.tv_pro_update));

                    } else {
                        dbcart.setCart(cart, Float.valueOf(tv_contetiy.getText().toString()));
                        tv_add.setText(context.getResources().getString(R.string.tv_pro_update));
                    }
                } else {
                    dbcart.removeItemFromCart(cart.get("product_id"));
                    tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                }


                // Recomputes reward, saving and total from the stored quantity, as in the plus
                // branch, and then refreshes the cart counter on MainActivity.
                Double inCartQty = Double.parseDouble(dbcart.getInCartItemQty(cart.get("product_id")));
                Double price = Double.parseDouble(cart.get("price").trim());
                Double unitSaving = Double.parseDouble(cart.get("mrp").trim()) - price;
                Double rewards = Double.parseDouble(cart.get("rewards"));
                tv_reward.setText("" + rewards * inCartQty);
                tv_save.setText("You Save :" + unitSaving * inCartQty);
                tv_total.setText("" + price * inCartQty);

                ((MainActivity) context).setCartCounter("" + dbcart.getCartCount());
            } else if (id == R.id.iv_img) {
                showProductDetail(modelListtt.get(pos).getProduct_image(), modelListtt.get(pos).getProduct_name(),
                        modelListtt.get(pos).getProduct_description(), "", pos, tv_contetiy.getText().toString());
            }
        }
    }

    /**
     * Only the list and the cart store are kept here; ctx is used to open the DatabaseHandler and
     * is not stored, so context stays unset until the first holder is created.
     */
    public Vertical_card_adapter(List<Horizontal_Adapter_Model> modelListt, Context ctx) {
        this.modelListtt = modelListt;
        dbcart = new DatabaseHandler(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_item, parent, false);
        // Captured on every call, so the adapter uses the context of the latest parent for later
        // binds, clicks and dialogs.
        this.context = parent.getContext();

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {
        Horizontal_Adapter_Model model = modelListtt.get(pos);
        // The image address is BaseURL.IMG_PRODUCT_URL followed by the model's image file name;
        // the placeholder drawable shows while loading, and every cache form is written to disk.
        Glide.with(context)
                .load(BaseURL.IMG_PRODUCT_URL + model.getProduct_image())
                .centerCrop()
                .placeholder(R.drawable.groceries)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.iv_logo);
        holder.tv_title.setText(model.getProduct_name());
        // Each of these views is set only when non-null, so binding goes on when the view is
        // absent.
        if (holder.tv_mrp != null)
            holder.tv_mrp.setText("MRP : " + model.getMrp());
        if (holder.tv_unit != null)
            holder.tv_unit.setText(model.getUnit_value() + " " + model.getUnit());
        holder.tv_price.setText(model.getPrice());

        // The quantity text is the stored one for products in the cart, and 0 otherwise, with the
        // add button shown again on a reused card. The button label shows whether the next tap
        // updates or adds.
        if (dbcart.isInCart(model.getProduct_id())) {
            // Products in the cart show the update label and their stored quantity, so a recycled
            // card never keeps another product's count.
            holder.tv_add.setText(context.getResources().getString(R.string.tv_pro_update));
            holder.tv_contetiy.setText(dbcart.getCartItemQty(model.getProduct_id()));
        } else {
            holder.tv_add.setText("ADD TO CART");
            holder.tv_contetiy.setText("0");
            holder.ll_pbtn.setVisibility(View.GONE);
            holder.tv_add.setVisibility(View.VISIBLE);
        }
        Double qty = Double.parseDouble(dbcart.getInCartItemQty(model.getProduct_id()));
    }

    @Override
    public int getItemCount() {
        // One card per model, so an empty list shows no cards.
        return modelListtt.size();
    }

    /**
     * The dialog always fills the window; tv_unit first gets unit and then desc, so the
     * description is what shows, and qty is the card's current text.
     */
    private void showProductDetail(String img, String title, String desc, String unit, final int pos, String qty) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_product_detail);
        // The layout is sized after setContentView so the full-screen size applies to the dialog
        // window that holds the inflated content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        ImageView iv_img = (ImageView) dialog.findViewById(R.id.iv_product_detail_img);
        ImageView iv_minus = (ImageView) dialog.findViewById(R.id.iv_subcat_minus);
        ImageView iv_plus = (ImageView) dialog.findViewById(R.id.iv_subcat_plus);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_product_detail_title);
        TextView tv_unit = (TextView) dialog.findViewById(R.id.tv_product_detail);
        final TextView tv_contetiy = (TextView) dialog.findViewById(R.id.tv_subcat_contetiy);
        TextView tv_add = (TextView) dialog.findViewById(R.id.tv_subcat_add);

        tv_title.setText(title);
        tv_unit.setText(unit);
        // The card's quantity is shown first; it is replaced below by the stored cart quantity
        // when the product is in stock and already in the cart.
        tv_contetiy.setText(qty);
        tv_unit.setText(desc);
        Glide.with(context)
                .load(BaseURL.IMG_PRODUCT_URL + img)
                .centerCrop()
                .crossFade()
                .into(iv_img);
        // Stock is parsed as an integer; zero or less shows the out-of-stock label, greys the
        // button and disables add, plus and minus, so the dialog cannot change the cart.
        if (Integer.valueOf(modelListtt.get(pos).getStock()) <= 0) {
            tv_add.setText(R.string.tv_out);
            tv_add.setTextColor(context.getResources().getColor(R.color.black));
            tv_add.setBackgroundColor(context.getResources().getColor(R.color.gray));
            tv_add.setEnabled(false);
            iv_minus.setEnabled(false);
            iv_plus.setEnabled(false);
        } else {
            if (dbcart.isInCart(modelListtt.get(pos).getProduct_id())) {
                tv_contetiy.setText(dbcart.getCartItemQty(modelListtt.get(pos).getProduct_id()));
            }
        }
        // Captures pos and the dialog's quantity view; each tap stores the dialog count plus one.
        // Example: starting at 0, two plus taps show 2 and add then stores 3.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> cart = new HashMap<>();

                // Preferences are read again on every tap, so the latest stored language is used.
                preferences = context.getSharedPreferences("lan",Context.MODE_PRIVATE);
                language = preferences.getString("language","");
                // Unlike the card's map, this one carries no "mrp" key.
                cart.put("product_id", modelListtt.get(pos).getProduct_id());
                cart.put("product_name", modelListtt.get(pos).getProduct_name());
                cart.put("category_id", modelListtt.get(pos).getCategory_id());
                cart.put("product_description", modelListtt.get(pos).getProduct_description());
                cart.put("deal_price", modelListtt.get(pos).getDeal_price());
                cart.put("start_date", modelListtt.get(pos).getStart_date());
                cart.put("start_time", modelListtt.get(pos).getStart_time());
                cart.put("end_date", modelListtt.get(pos).getEnd_date());
                cart.put("end_time", modelListtt.get(pos).getEnd_time());
                cart.put("price", modelListtt.get(pos).getPrice());
                cart.put("product_image", modelListtt.get(pos).getProduct_image());
                cart.put("status", modelListtt.get(pos).getStatus());
                cart.put("in_stock", modelListtt.get(pos).getIn_stock());
                cart.put("unit_value", modelListtt.get(pos).getUnit_value());
                cart.put("unit", modelListtt.get(pos).getUnit());
                cart.put("increament", modelListtt.get(pos).getIncreament());
                cart.put("rewards", modelListtt.get(pos).getRewards());
                cart.put("stock", modelListtt.get(pos).getStock());
                cart.put("title", modelListtt.get(pos).getTitle());

                int cartQty = Integer.valueOf(tv_contetiy.getText().toString()) + 1;
                tv_contetiy.setText(String.valueOf(cartQty));
                // A resulting "0" removes the product; otherwise setCart stores the count, and the
                // label is set to the add text in every branch.
                if (!tv_contetiy.getText().toString().equalsIgnoreCase("0")) {
                    if (dbcart.isInCart(cart.get("product_id"))) {

                        dbcart.setCart(cart, Float.valueOf(tv_contetiy.getText().toString()));
                        tv_add.setText(context.getResources().getString(R.string.tv_pro_add));

                    } else {
                        dbcart.setCart(cart, Float.valueOf(tv_contetiy.getText().toString()));
                        tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                    }
                } else {
                    dbcart.removeItemFromCart(cart.get("product_id"));
                    tv_add.setText(context.getResources().getString(R.string.tv_pro_add));
                }

                Double inCartQty = Double.parseDouble(dbcart.getInCartItemQty(cart.get("product_id")));
                Double price = Double.parseDouble(cart.get("price"));
                ((MainActivity) context).setCartCounter("" + dbcart.getCartCount());
                // Rebinds only this card so it shows the new stored quantity and label; binding
                // does not set the reward, saving or total texts.
                notifyItemChanged(pos);
            }
        });
        // Dialog plus only raises the number shown; nothing is written until the add button is
        // tapped.
        iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int q = Integer.valueOf(tv_contetiy.getText().toString()) + 1;
                tv_contetiy.setText(String.valueOf(q));
            }
        });
        // Dialog minus treats empty text as zero and stops at zero, and like plus it changes only
        // the dialog's number.
        iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int q = 0;
                if (!tv_contetiy.getText().toString().equalsIgnoreCase(""))
                    q = Integer.valueOf(tv_contetiy.getText().toString());
                if (q > 0) {
                    q = q - 1;
                    tv_contetiy.setText(String.valueOf(q));
                }
            }
        });
    }

}
