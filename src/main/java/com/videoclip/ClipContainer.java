/*
 * Shows a video as a strip of frames with two draggable handles that choose the part to keep, plus
 * a play head. setVideo comes first: it stores the duration, resets the range to the whole video,
 * grabs the frames and sets up the list. The kept range is held as two fractions of the duration;
 * touches change them, request a layout that moves the handles, and report the range in ms to the
 * listener. getStartMs and getEndMs turn the fractions into ms. The layout must hold children with
 * the ids recyclerview, frame_left, frame_right and clip_play_progress_ll.
 */
package com.videoclip;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;

import java.util.ArrayList;

/**
 * The clip bar: the video's frames side by side, a handle at each end of the part to keep (drag
 * them) and the play head over them.
 */
public class ClipContainer extends FrameLayout {
    /** Told when a handle moved: the part kept now runs from startMs to endMs. */
    public interface OnRangeChangeListener {
        void onRangeChanged(long startMs, long endMs);
    }

    /**
     * Frames taken from the video, and also the divisor for each frame's width, so the frames fill
     * the strip exactly.
     */
    private static final int FRAMES = 8;
    private final ArrayList<Bitmap> mFrames = new ArrayList<>();
    private long mDurationMs;
    /**
     * mStart and mEnd are fractions of the duration in 0..1, kept at least 0.05 apart by
     * onTouchEvent; e.g. 0.25 of 40000 ms is 10000 ms.
     */
    private float mStart = 0f;
    private float mEnd = 1f;
    /**
     * The handle being dragged from a down event to the next up; null when none is.
     */
    private View mDragging;
    private OnRangeChangeListener mListener;

    public ClipContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        mListener = listener;
    }

    /** Shows the frames of the video at path, durationMs long, and keeps the whole of it. */
    public void setVideo(String path, long durationMs) {
        mDurationMs = durationMs;
        mStart = 0f;
        mEnd = 1f;
        mFrames.clear();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            for (int i = 0; i < FRAMES; i++) {
                // Evenly spaced times in microseconds: with 8000 ms and i = 3, 8000 * 1000 * 3 / 8
                // = 3,000,000 µs, 3 s in; the nearest key frame is taken.
                mFrames.add(retriever.getFrameAtTime(durationMs * 1000 * i / FRAMES, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
            }
        } catch (RuntimeException e) {
            // A failed read keeps the frames gathered so far, and the strip shows just those.
            e.printStackTrace();
        } finally {
            try {
                // A failure to release is swallowed so the list below is still set up.
                retriever.release();
            } catch (java.io.IOException | RuntimeException ignored) {
            }
        }
        // Each call gives the list a new layout manager and adapter over the refilled frame list.
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            /** Each frame an eighth of the list's width, as the list is laid out. */
            @Override
            public void measureChildWithMargins(@NonNull View child, int widthUsed, int heightUsed) {
                // Width is set before measuring so each frame takes an eighth: an 800 px list
                // gives 100 px frames.
                child.getLayoutParams().width = getWidth() / FRAMES;
                super.measureChildWithMargins(child, widthUsed, heightUsed);
            }
        });
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView frame = new ImageView(parent.getContext());
                frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The width 0 is replaced when the layout manager measures the frame.
                frame.setLayoutParams(new RecyclerView.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(frame) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(mFrames.get(position));
            }

            @Override
            public int getItemCount() {
                return mFrames.size();
            }
        });
        // Relayout so onLayout moves the handles back to the reset ends.
        requestLayout();
    }

    public long getStartMs() {
        // e.g. mStart 0.25 of 40000 ms gives 10000; the cast drops any fraction of a ms.
        return (long) (mStart * mDurationMs);
    }

    public long getEndMs() {
        return (long) (mEnd * mDurationMs);
    }

    /** Moves the play head to positionMs. */
    public void setProgress(long positionMs) {
        View head = findViewById(R.id.clip_play_progress_ll);
        // Centres the head on the position: width 800, 10000 of 40000 ms and a 20 px head give 200
        // - 10 = 190 px. A zero duration keeps it at 0 and avoids dividing by zero.
        head.setTranslationX(mDurationMs == 0 ? 0 : getWidth() * (float) positionMs / mDurationMs - head.getWidth() / 2f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View leftHandle = findViewById(R.id.frame_left);
        View rightHandle = findViewById(R.id.frame_right);
        // The left handle moves right by the start fraction of the width.
        leftHandle.setTranslationX(mStart * getWidth());
        // The right handle moves left from where the layout puts it by (1 - mEnd) of the width:
        // mEnd 0.75 on 800 px gives -200 px, and mEnd 1 leaves it in place.
        rightHandle.setTranslationX((mEnd - 1f) * getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes every touch from the children, so the frame list never scrolls by finger and all
        // touches drive the handles.
        return true;
    }

    /** A handle follows the finger; the two never cross. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The finger's x as a fraction of the width, clamped to 0..1: x 1000 on an 800 px bar
        // gives 1.
        float at = getWidth() == 0 ? 0 : Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down picks the nearer handle, ties to the left: start 0.2, end 0.8 and finger 0.5
            // are 0.3 from each, so left.
            mDragging = Math.abs(at - mStart) <= Math.abs(at - mEnd) ? findViewById(R.id.frame_left) : findViewById(R.id.frame_right);
        } else if (mDragging != null) {
            if (mDragging.getId() == R.id.frame_left) {
                // The left handle stops 0.05 short of the end: end 0.5 and finger 0.7 give 0.45.
                mStart = Math.min(at, mEnd - 0.05f);
            } else {
                mEnd = Math.max(at, mStart + 0.05f);
            }
            // Every move and the up event re-lay out the handles and report the new range in ms.
            requestLayout();
            if (mListener != null) {
                mListener.onRangeChanged(getStartMs(), getEndMs());
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // After an up, moves do nothing until the next down picks a handle.
                mDragging = null;
            }
        }
        return true;
    }
}
