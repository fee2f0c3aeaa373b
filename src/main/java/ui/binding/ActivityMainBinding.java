/*
 * Inflates activity_main and keeps its root plus two text views in final fields. inflate checks
 * three required children by id inside a labeled block. The first lookup that returns null breaks
 * out, and the code after the block throws a NullPointerException naming that id's resource, so
 * callers get either a complete binding or an exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.model.x.launcher.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvLocalVideoEdit;

    @NonNull
    public final TextView tvStartVideoClip;

    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLocalVideoEdit, @NonNull TextView tvStartVideoClip) {
        this.rootView = rootView;
        this.tvLocalVideoEdit = tvLocalVideoEdit;
        this.tvStartVideoClip = tvStartVideoClip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, not yet attached to
        // any parent.
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        int id;
        // Each step stores its id before the lookup, so after a break the variable id holds
        // exactly the one that failed.
        missingId: {
            id = R.id.tv_camera_preview;
            TextView tvCameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraPreview == null) {
                break missingId;
            }

            id = R.id.tv_local_video_edit;
            TextView tvLocalVideoEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalVideoEdit == null) {
                break missingId;
            }

            id = R.id.tv_start_video_clip;
            TextView tvStartVideoClip = ViewBindings.findChildViewById(rootView, id);
            if (tvStartVideoClip == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityMainBinding((RelativeLayout) rootView, tvLocalVideoEdit,
                    tvStartVideoClip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
