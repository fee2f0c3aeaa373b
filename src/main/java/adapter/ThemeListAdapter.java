/*
 * Builds the grid cells for a caller-supplied list of ThemeInfo objects, held as a raw List and
 * cast in getView. Each cell is a vertical LinearLayout with the preview image at child 0 and the
 * name at child 1. Recycled cells are refilled by finding those children by index.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import model.ThemeInfo;

/**
 * The Mine tab's grid: each theme's preview (a plain tile for the built-in ones) and its name,
 * bold while it is the applied theme.
 */
public class ThemeListAdapter extends BaseAdapter {
    private Context context;
    private final List themes;

    public ThemeListAdapter(Context context, List themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view must be a cell built below, since the children are read by index 0 and
        // 1.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            ImageView preview = new ImageView(context);
            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The preview is 180 dp tall, for example 540 px at density 3.0.
            cell.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (180 * context.getResources().getDisplayMetrics().density)));
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(0xFF222222);
            cell.addView(name);
        }
        ThemeInfo theme = (ThemeInfo) themes.get(position);
        ImageView preview = (ImageView) cell.getChildAt(0);
        TextView name = (TextView) cell.getChildAt(1);
        name.setText(theme.applied ? "\u2713 " + theme.name : theme.name);
        name.setTypeface(null, theme.applied ? Typeface.BOLD : Typeface.NORMAL);
        // This colour shows behind the image while Glide loads it, and alone when there is no
        // preview URL.
        preview.setBackgroundColor(theme.isFileTheme ? 0xFF90A4AE : 0xFF4DB6AC);
        if (theme.previewUrl != null) {
            Glide.with(context).load(theme.previewUrl).into(preview);
        } else {
            // Clearing the drawable stops a recycled cell from keeping the previous theme's
            // picture.
            preview.setImageDrawable(null);
        }
        return cell;
    }

    /** Drops the context; the grid no longer shows this adapter. */
    public void release() {
        // Getting the application context lets later getView calls still build and load cells
        // without holding the original context.
        context = context.getApplicationContext();
    }
}
