/*
 * Shows the distinct category names of either the wallpaper list or the parsed theme feed as a
 * grid of coloured text cells. The constructor picks the source once, and load() rebuilds the list
 * from it on construction and on every notifyDataSetChanged(). Each cell takes its colour by
 * position.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.view.ThemeFeedView;

import java.util.ArrayList;
import java.util.List;

import model.StoreItem;
import model.ThemeInfo;
import store.StorePathConfig;

/**
 * The category grid: each category of the theme catalogue (or of the wallpaper catalogue) once,
 * in the order first met; a cell's tag is its category.
 */
public class ThemeCategoryAdapter extends BaseAdapter {
    /**
     * Six colours cycled by position: position 7 gets 7 % 6 = 1, the second colour.
     */
    private static final int[] COLORS = {0xFF5C6BC0, 0xFF26A69A, 0xFFEF6C00, 0xFF8D6E63, 0xFFAB47BC, 0xFF546E7A};
    private final Context context;
    private final ArrayList<String> categories = new ArrayList<>();
    private final boolean wallpapers;

    public ThemeCategoryAdapter(Context context) {
        this(context, false);
    }

    public ThemeCategoryAdapter(Context context, boolean wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
        load();
    }

    private void load() {
        // Clearing first keeps a reload from notifyDataSetChanged from doubling every name.
        categories.clear();
        if (wallpapers) {
            for (StoreItem item : StorePathConfig.loadWallpapers()) {
                add(item.categoryTags);
            }
            return;
        }
        for (ThemeInfo theme : ThemeFeedView.parseThemes(ThemeConfigService.getThemeData())) {
            add(theme.categories);
        }
    }

    private void add(List<?> names) {
        for (Object category : names) {
            // The contains check drops repeats and keeps first-seen order: themes tagged [a, b]
            // then [b, c] give a, b, c.
            if (!categories.contains(category)) categories.add((String) category);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloading before super means the grid asks for counts and cells only after the list is
        // rebuilt.
        load();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(0xFFFFFFFF);
            cell.setTextSize(18);
            // The cell is 96 dp tall, converted to pixels: at density 2.0 it is 192 px.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (96 * context.getResources().getDisplayMetrics().density)));
        }
        cell.setText(categories.get(position));
        cell.setBackgroundColor(COLORS[position % COLORS.length]);
        // The tag holds the same name as the text, so code that gets the cell can read the
        // category without its position.
        cell.setTag(categories.get(position));
        return cell;
    }
}
