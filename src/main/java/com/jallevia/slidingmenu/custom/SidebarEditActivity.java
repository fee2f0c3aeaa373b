/*
 * Lets the user choose and order the sidebar cards, then saves the choice as a ';'-joined string
 * under "sidebar_list_cfg" in the "sidebar_pref_name" preferences. onCreate reads the saved string
 * into selectedItems and puts every known card not in it into unselectedItems. It then binds the
 * two lists to SelectedItemAdapter and MoreItemAdapter. Long-press drags reorder selectedItems
 * through itemTouchCallback, and moveItem shifts a card between the lists. Edits stay in memory
 * until Done writes them; Cancel drops them. The dark look is chosen once from the "isDark" intent
 * extra.
 */
package com.jallevia.slidingmenu.custom;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;
import com.jallevia.launcher.SwipeMenuRecyclerViewMostUsed;
import com.jallevia.launcher.Utilities;
import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;
import com.yanzhenjie.recyclerview.swipe.ContentViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import prefs.LauncherPrefs;
import touch.OnItemMoveListener;

public class SidebarEditActivity extends Activity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read before setTheme, which must run before setContentView for the theme to
        // reach the inflated views. A missing extra gives the light theme.
        isDark = getIntent().getBooleanExtra("isDark", false);
        setTheme(isDark ? R.style.controlCenterSettingThemeNight : R.style.controlCenterSettingTheme);

        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect with this flag set; the status bar and the
            // toolbar get the same colour for each theme.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (isDark) {
                window.setStatusBarColor(Color.parseColor("#ff222222"));
            } else {
                window.setStatusBarColor(Color.parseColor("#ff42a5f5"));
            }
        }

        setContentView(R.layout.sidebar_list_cfg_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(isDark ? Color.parseColor("#ff222222") : Color.parseColor("#ff42a5f5"));

        // Only one weather variant is offered, picked by launcher mode. The order of allItems is
        // the order in which cards appear in the unselected list.
        if (!Utilities.IS_IOS_LAUNCHER) allItems.add("weather_os14");
        else allItems.add("weather");
        allItems.add("recent");
        allItems.add("calendar");
        allItems.add("clock");
        allItems.add("text_clock");
        allItems.add("news");

        final LauncherPrefs prefs = LauncherPrefs.getInstance(this);
        final String sidebarCfg = prefs.getString(R.string.sidebar_list_cfg, "sidebar_pref_name", "sidebar_list_cfg");
        // Example: "news;clock;" splits to [news, clock] because String.split drops trailing empty
        // strings. Entries that are not in allItems stay selected and are saved back unchanged.
        String[] items = sidebarCfg.split(";");
        selectedItems.addAll(Arrays.asList(items));
        // "theme" is always taken out of the selected list, so saving drops it from the config;
        // so is the lone empty entry of an empty config.
        selectedItems.remove("theme");
        selectedItems.remove("");
        // Unselected cards keep the allItems order. With [news, clock] selected, the list reads
        // weather (or weather_os14), recent, calendar, text_clock.
        for (int i = 0; i < allItems.size(); i++) {
            String item = allItems.get(i);
            if (!selectedItems.contains(item)) {
                unselectedItems.add(allItems.get(i));
            }
        }

        allItems.toString();
        selectedItems.toString();
        unselectedItems.toString();

        selectedRecyclerView = findViewById(R.id.selected_recyclerview);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectedRecyclerView.setHasFixedSize(true);
        selectedRecyclerView.setNestedScrollingEnabled(false);
        selectedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerDecoration selectedDivider = new DividerDecoration(getApplicationContext());
        Drawable selectedDividerDrawable = getResources().getDrawable(isDark ? R.drawable.select_used_apps_divider_dark : R.drawable.select_used_apps_divider);
        // setDrawable is overridden below, so this also updates the height that getItemOffsets
        // reserves.
        selectedDivider.setDrawable(selectedDividerDrawable);
        selectedRecyclerView.addItemDecoration(selectedDivider);
        // Only the selected list can be reordered; itemTouchCallback keeps selectedItems in step
        // with each drag step.
        selectedRecyclerView.setLongPressDragEnabled();
        selectedRecyclerView.setOnItemMoveListener(itemTouchCallback);

        unselectedRecyclerView = findViewById(R.id.unselected_recyclerview);
        unselectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        unselectedRecyclerView.setHasFixedSize(true);
        unselectedRecyclerView.setNestedScrollingEnabled(false);
        unselectedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerDecoration divider = new DividerDecoration(getApplicationContext());
        Drawable dividerDrawable = getResources().getDrawable(isDark ? R.drawable.select_used_apps_divider_dark : R.drawable.select_used_apps_divider);
        divider.setDrawable(dividerDrawable);
        unselectedRecyclerView.addItemDecoration(divider);

        // Both adapters read the activity's lists directly, so they are created only after the
        // lists are filled above.
        selectedAdapter = new SelectedItemAdapter();
        selectedRecyclerView.setAdapter(selectedAdapter);

        moreAdapter = new MoreItemAdapter();
        unselectedRecyclerView.setAdapter(moreAdapter);

        View mDoneView = findViewById(R.id.select_used_done);
        View mCancelView = findViewById(R.id.select_used_cancel);

        // Finishing without writing discards every move and reorder made on this screen.
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        mDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Joins selectedItems in display order with ';' after each entry. For example,
                // [news, clock] gives "news;clock;", which onCreate splits back into the same two
                // cards.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selectedItems.size(); i++) {
                    String selectedPkg = selectedItems.get(i);
                    builder.append(selectedPkg);
                    builder.append(";");
                }

                // Writes the same preference file and key that onCreate read through
                // LauncherPrefs. commit stores the value synchronously, before the flag below is
                // set and the activity ends.
                final SharedPreferences prefs =
                        getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("sidebar_list_cfg", builder.toString());
                editor.commit();

                // This static flag on SidebarLayoutCustom is raised only here on Done, never on
                // Cancel.
                SidebarLayoutCustom.rebuildOnAttach = true;
                finish();
            }
        });
    }

    /**
     * Set once in onCreate; every bind in both adapters reads it to decide whether to apply the
     * dark colours.
     */
    private boolean isDark = false;

    /** Moves a card from one list to the other and shows both lists again. */
    void moveItem(String item, ArrayList<String> from, ArrayList<String> to) {
        // remove(Object) drops the first equal entry, and the item is appended at the end. A card
        // moved back therefore lands at the end of its list, not at its old place.
        from.remove(item);
        to.add(item);
        // Both adapters are fully refreshed because one move changes the size of both lists.
        selectedAdapter.notifyDataSetChanged();
        moreAdapter.notifyDataSetChanged();
    }
    RecyclerView unselectedRecyclerView;
    /**
     * Typed as SwipeMenuRecyclerViewMostUsed because onCreate uses its long-press drag and
     * move-listener setters.
     */
    SwipeMenuRecyclerViewMostUsed selectedRecyclerView;
    SelectedItemAdapter selectedAdapter;
    MoreItemAdapter moreAdapter;
    ArrayList<String> allItems = new ArrayList<String>();
    /**
     * The order of this list is both the on-screen order and the saved order.
     */
    ArrayList<String> selectedItems = new ArrayList<String>();
    ArrayList<String> unselectedItems = new ArrayList<String>();
    private OnItemMoveListener itemTouchCallback =
            new OnItemMoveListener() {
                @Override
                public final void onItemDismiss(RecyclerView.ViewHolder holder) {
                }

                @Override
                public final boolean onItemMove(
                        RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

                    // Positions come from the adapter binding; swapping the entries and calling
                    // notifyItemMoved keeps the data and the view in step. A swap equals a move
                    // only for neighbouring positions: [a, b, c] moved from 0 to 1 gives [b, a,
                    // c]. Returning true accepts the step.
                    int srcPos = srcHolder.getBindingAdapterPosition();
                    int targetPos = targetHolder.getBindingAdapterPosition();
                    Collections.swap(selectedItems, srcPos, targetPos);
                    selectedAdapter.notifyItemMoved(srcPos, targetPos);
                    return true;
                }
            };

    /**
     * Rows are built in two steps: onCreateContentView inflates controls_select_item, and
     * onCompatCreateViewHolder wraps that view in a SelectedViewHolder.
     */
    final class SelectedItemAdapter extends ContentViewAdapter {
        SidebarEditActivity activity() {
            return SidebarEditActivity.this;
        }

        @Override
        public final RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView) {
            return new SelectedViewHolder(realContentView);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            SelectedViewHolder holder = (SelectedViewHolder) viewHolder;
            // Dark colours are set only when isDark; otherwise the row keeps the colours from its
            // layout.
            if (isDark) {
                holder.contentView.setBackgroundColor(0xff171717);
                holder.titleView.setTextColor(0xffffffff);
            }
            String item = selectedItems.get(position);

            // Maps a card name to its title and icon; "weather" and "weather_os14" share one look.
            if (item.equals("recent")) {
                holder.titleView.setText(R.string.recent_apps);
                holder.pictureView.setImageResource(R.drawable.siri_icon);
            } else if (item.equals("weather_os14") || item.equals("weather")) {
                holder.titleView.setText(R.string.weather_widget);
                holder.pictureView.setImageResource(R.drawable.weather_icon);
            } else if (item.equals("clock")) {
                holder.titleView.setText(R.string.analog_clock_widget);
                holder.pictureView.setImageResource(R.drawable.ios_theme_clock);
            } else if (item.equals("text_clock")) {
                holder.titleView.setText(R.string.digital_clock);
                holder.pictureView.setImageResource(R.drawable.side_bar_text_color_icon);
            } else if (item.equals("calendar")) {
                holder.titleView.setText(R.string.os_calendar);
                holder.pictureView.setImageResource(R.drawable.ios_theme_calendar);
            } else if (item.equals("news")) {
                holder.titleView.setText(R.string.news);
                holder.pictureView.setImageResource(R.drawable.side_bar_news);
            } else if (item.equals("theme")) {
                holder.titleView.setText(R.string.theme);
                holder.pictureView.setImageResource(R.drawable.desktop_theme);
            }
            // The tag carries the card name so the click listener can tell which card the row
            // holds. A new listener is attached on every bind.
            holder.operationView.setTag(selectedItems.get(position));
            holder.operationView.setOnClickListener(
                    new RemoveCardClickListener(this)
            );
        }

        @Override
        public final int getItemCount() {
            return selectedItems.size();
        }

        @Override
        public final View onCreateContentView(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return inflater.inflate(R.layout.controls_select_item, parent, false);
        }
    }

    /**
     * Lists unselectedItems with the controls_more_item row. Unlike the selected list, it also
     * maps "wallpaper", and its click listener also receives the holder.
     */
    final class MoreItemAdapter extends RecyclerView.Adapter {
        SidebarEditActivity activity() {
            return SidebarEditActivity.this;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View itemView = inflater.inflate(R.layout.controls_more_item, viewGroup, false);
            return new MoreViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            MoreViewHolder holder = (MoreViewHolder) viewHolder;
            if (isDark) {
                holder.contentView.setBackgroundColor(0xff171717);
                holder.titleView.setTextColor(0xffffffff);
            }
            String item = unselectedItems.get(position);

            if (item.equals("recent")) {
                holder.titleView.setText(R.string.recent_apps);
                holder.pictureView.setImageResource(R.drawable.siri_icon);
            } else if (item.equals("weather_os14") || item.equals("weather")) {
                holder.titleView.setText(R.string.weather_widget);
                holder.pictureView.setImageResource(R.drawable.weather_icon);
            } else if (item.equals("clock")) {
                holder.titleView.setText(R.string.analog_clock_widget);
                holder.pictureView.setImageResource(R.drawable.ios_theme_clock);
            } else if (item.equals("text_clock")) {
                holder.titleView.setText(R.string.digital_clock);
                holder.pictureView.setImageResource(R.drawable.side_bar_text_color_icon);
            } else if (item.equals("calendar")) {
                holder.titleView.setText(R.string.os_calendar);
                holder.pictureView.setImageResource(R.drawable.ios_theme_calendar);
            } else if (item.equals("news")) {
                holder.titleView.setText(R.string.news);
                holder.pictureView.setImageResource(R.drawable.side_bar_news);
            } else if (item.equals("theme")) {
                holder.titleView.setText(R.string.theme);
                holder.pictureView.setImageResource(R.drawable.desktop_theme);
            } else if (item.equals("wallpaper")) {
                holder.titleView.setText(R.string.desktop_wallpaper);
                holder.pictureView.setImageResource(R.drawable.desktop_wallpaper);
            }
            holder.operationView.setTag(unselectedItems.get(position));
            holder.operationView.setOnClickListener(
                    new SettingDialogClickListener(this, holder));
        }

        @Override
        public final int getItemCount() {
            return unselectedItems.size();
        }
    }

    /**
     * Finds each row view once when the holder is created, so each bind reuses them without new
     * lookups.
     */
    public static final class SelectedViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView operationView;
        ImageView pictureView;
        public ImageView dragView;

        public Context context;

        public RelativeLayout contentView;

        public SelectedViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.controls_title);
            operationView = itemView.findViewById(R.id.controls_operation);
            pictureView = itemView.findViewById(R.id.controls_picture);
            dragView = itemView.findViewById(R.id.controls_drag);
            contentView = itemView.findViewById(R.id.view_content);
            this.context = itemView.getContext();
        }
    }

    final class MoreViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView operationView;
        public ImageView pictureView;

        public Context context;
        public RelativeLayout contentView;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.controls_title);
            operationView = itemView.findViewById(R.id.controls_operation);
            pictureView = itemView.findViewById(R.id.controls_picture);
            contentView = itemView.findViewById(R.id.view_content);
            this.context = itemView.getContext();
        }
    }

    /**
     * Reserves space under each row except the last. The drawable starts as the theme's
     * listDivider and is replaced through setDrawable.
     */
    public final class DividerDecoration extends DividerItemDecoration {

        private Drawable dividerDrawable;

        private int dividerMode;

        public DividerDecoration(Context context) {
            super(context, DividerItemDecoration.VERTICAL);

            // The TypedArray must be recycled after reading. A theme with no listDivider gives
            // null, and then getItemOffsets adds no space until setDrawable is called.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            dividerDrawable = a.getDrawable(0);
            a.recycle();
            dividerMode = DividerItemDecoration.VERTICAL;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (dividerDrawable != null) {
                // Example: with 3 items and a divider 2px high, positions 0 and 1 get 2px at the
                // bottom and position 2 gets none.
                int lastChildPosition = state.getItemCount() - 1;
                int currentPosition = parent.getChildAdapterPosition(view);
                if (dividerMode == DividerItemDecoration.VERTICAL) {
                    if (currentPosition < lastChildPosition) {
                        outRect.set(0, 0, 0, dividerDrawable.getIntrinsicHeight());
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                } else {
                    if (currentPosition < lastChildPosition) {
                        outRect.set(0, 0, dividerDrawable.getIntrinsicWidth(), 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public final void setDrawable(@NonNull Drawable drawable) {
            // Keeps the local copy in step with the base class, so the reserved space matches the
            // drawable that is drawn.
            super.setDrawable(drawable);
            dividerDrawable = drawable;
        }
    }


}
