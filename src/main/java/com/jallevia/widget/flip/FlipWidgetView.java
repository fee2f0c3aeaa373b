/*
 * Keeps a list of text cards for each widget item as a JSON array in private preferences and shows
 * one card at a time. A tap moves to the next card with a flip animation, or opens the editor when
 * there are no cards. The editor adds or deletes cards, and each change is written back and then
 * read again through refresh.
 */
package com.jallevia.widget.flip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jallevia.launcher.databinding.FlipWidgetAddBinding;
import com.jallevia.launcher.databinding.FlipWidgetConfigItemBinding;
import com.jallevia.launcher.databinding.FlipWidgetConfigLayoutBinding;
import com.jallevia.launcher.databinding.FlipWidgetItemEditLayoutBinding;
import com.model.x.launcher.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import calendar.widget.BaseWidgetView;

/**
 * The flip widget (style 0, 1 and 2: 2x2, 4x1 and 4x2): cards the user writes, one at a time; a
 * tap flips to the next. Edit opens the list of cards, where a card is added or deleted. The
 * cards of each widget are kept by its item id.
 */
public class FlipWidgetView extends BaseWidgetView implements View.OnClickListener {
    private static final String PREFS = "flip_widget_prefs";
    private final int mItemId;
    private final ArrayList<String> mCards = new ArrayList<>();
    private FlipWidgetAddBinding mFace;
    private int mCurrent;

    public FlipWidgetView(Context context, int itemId, int style) {
        super(context);
        mItemId = itemId;
        // mFace is assigned only in initView and has no field initializer, so initView must
        // already have run during super(context) for this line to work. Style 2 gets size 22,
        // style 1 gets 16 and any other style 18; only style 1 is single-line.
        mFace.cardText.setTextSize(style == 2 ? 22 : style == 1 ? 16 : 18);
        mFace.cardText.setSingleLine(style == 1);
        mFace.cardText.setOnClickListener(this);
        mFace.cardEdit.setOnClickListener(v -> showConfig());
        refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        mFace = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.flip_widget_add, container, true);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, 0);
    }

    @Override
    public void refresh() {
        mCards.clear();
        try {
            // A missing key reads as an empty array; on bad JSON, the cards read before the error
            // stay loaded.
            JSONArray cards = new JSONArray(prefs().getString("flip_cards_" + mItemId, "[]"));
            for (int i = 0; i < cards.length(); i++) {
                mCards.add(cards.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keeps the index in range after a delete: with 5 cards at index 4, deleting down to 3
        // gives index 2; no cards gives 0.
        mCurrent = Math.min(mCurrent, Math.max(0, mCards.size() - 1));
        showCard();
    }

    private void save() {
        // The whole list is rewritten and then read again, so the card shown and the index match
        // what was stored.
        prefs().edit().putString("flip_cards_" + mItemId, new JSONArray(mCards).toString()).apply();
        refresh();
    }

    private void showCard() {
        if (mCards.isEmpty()) {
            mFace.cardText.setText(R.string.flip_widget_empty);
        } else {
            mFace.cardText.setText(mCards.get(mCurrent));
        }
    }

    @Override
    public void onClick(View v) {
        if (mCards.isEmpty()) {
            showConfig();
            return;
        }
        // Wraps to the first card: with 3 cards, index 2 goes to 0.
        mCurrent = (mCurrent + 1) % mCards.size();
        showCard();
        // Starting edge-on at -90 degrees and rotating to 0 over 250 ms makes the flip.
        mFace.cardText.setRotationX(-90);
        mFace.cardText.animate().rotationX(0).setDuration(250).start();
    }

    /** The list of cards, each with Delete, and a line to add one. */
    void showConfig() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        FlipWidgetConfigLayoutBinding config = DataBindingUtil.inflate(inflater, R.layout.flip_widget_config_layout, null, false);
        for (String card : mCards) {
            FlipWidgetConfigItemBinding item = DataBindingUtil.inflate(inflater, R.layout.flip_widget_config_item, config.itemList, true);
            item.itemText.setText(card);
            item.itemDelete.setOnClickListener(v -> {
                // With duplicate texts, the first equal card in the list is removed, which may not
                // be at this row's position.
                mCards.remove(card);
                save();
                config.itemList.removeView(item.getRoot());
            });
        }
        FlipWidgetItemEditLayoutBinding edit = DataBindingUtil.inflate(inflater, R.layout.flip_widget_item_edit_layout, config.editContainer, true);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(getTitle()).setView(config.getRoot())
                .setPositiveButton(R.string.ok, null).show();
        edit.itemAdd.setOnClickListener(v -> {
            String text = edit.itemEdit.getText().toString().trim();
            // Input that is blank after trimming is ignored, and the dialog stays open.
            if (!TextUtils.isEmpty(text)) {
                mCards.add(text);
                save();
                dialog.dismiss();
            }
        });
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.flip_widget);
    }
}
